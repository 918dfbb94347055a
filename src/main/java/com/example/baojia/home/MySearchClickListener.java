/*
 * Passes the trimmed search text to activity.searchUser when clicked.
 */
package com.example.baojia.home;

import android.view.View;

import com.example.baojia.widget.DeletableEditText;

class MySearchClickListener implements View.OnClickListener {

    final MyActivity activity;

    private final DeletableEditText searchInput;

    MySearchClickListener(MyActivity activity, DeletableEditText searchInput) {
        this.activity = activity;
        this.searchInput = searchInput;
    }

    @Override
    public void onClick(View view) {
        // The text is read at click time and only surrounding spaces are removed; blank input is
        // passed on with no check here.
        String id = searchInput.getText().toString().trim();
        activity.searchUser(id);
    }
}

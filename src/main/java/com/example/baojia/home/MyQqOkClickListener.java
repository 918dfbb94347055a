package com.example.baojia.home;

import android.view.View;

import com.example.baojia.widget.DeletableEditText;

class MyQqOkClickListener implements View.OnClickListener {

    final MyActivity activity;

    private final DeletableEditText qqInput;

    MyQqOkClickListener(MyActivity activity, DeletableEditText qqInput) {
        this.activity = activity;
        this.qqInput = qqInput;
    }

    @Override
    public void onClick(View view) {
        // The QQ number is trimmed before updateQq; blank input is passed on with no check here.
        String qq = qqInput.getText().toString().trim();
        activity.updateQq(qq);
    }


}

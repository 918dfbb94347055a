package com.example.baojia.home;

import android.view.View;

import com.example.baojia.widget.DeletableEditText;

class MyKeywordClickListener implements View.OnClickListener {

    final MyActivity activity;

    private final DeletableEditText keywordInput;

    MyKeywordClickListener(MyActivity activity, DeletableEditText keywordInput) {
        this.activity = activity;
        this.keywordInput = keywordInput;
    }

    @Override
    public void onClick(View view) {
        // The keyword is trimmed before updateQq; blank input is passed on with no check here.
        String keyword = keywordInput.getText().toString().trim();
        activity.updateQq(keyword);
    }


}

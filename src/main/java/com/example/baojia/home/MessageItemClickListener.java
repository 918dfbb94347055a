package com.example.baojia.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class MessageItemClickListener implements AdapterView.OnItemClickListener {

    final MessageActivity activity;

    MessageItemClickListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

        Intent intent = new Intent(activity.getApplicationContext(),
                SystemMsgDetailsActivity.class);
        Bundle bundle = new Bundle();
        // arg2 is the tapped position. The detail screen must read the item back under the same
        // "DetailsInfo" key.
        bundle.putSerializable("DetailsInfo", activity.adapter.getItemAt(arg2));
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

}

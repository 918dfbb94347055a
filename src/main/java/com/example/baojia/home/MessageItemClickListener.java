/*
 * Opens SystemMsgDetailsActivity for a tapped message, passing the adapter's item at that position
 * as a Serializable extra.
 */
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
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The intent is built from the application context, but the activity itself starts it.
        Intent intent = new Intent(activity.getApplicationContext(),
                SystemMsgDetailsActivity.class);
        Bundle bundle = new Bundle();
        // The detail screen must read the item back under the same "DetailsInfo" key.
        bundle.putSerializable("DetailsInfo", activity.adapter.getItemAt(position));
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

}

/*
 * Opens UserMessageActivity for the tapped message, passing its adapter entry as a Serializable
 * extra under the key "DetailsInfo".
 */
package com.example.baojia.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

/**
 * 用途：跳转用户信息。
 */
class RouteNeedDetailsItemClickListener implements AdapterView.OnItemClickListener{
    final RouteNeedDetailsActivity activity;

    RouteNeedDetailsItemClickListener(RouteNeedDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity.getApplicationContext(), UserMessageActivity.class);
        Bundle bundle = new Bundle();
        // The position indexes the adapter directly, and that adapter exists only after the
        // first-page message has been handled.
        bundle.putSerializable("DetailsInfo", activity.adapter.getEntry(position));
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}

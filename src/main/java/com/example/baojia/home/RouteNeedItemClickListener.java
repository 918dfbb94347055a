/*
 * Opens RouteNeedDetailsActivity for the tapped route need, passing its adapter entry as a
 * Serializable extra under "DetailsInfo".
 */
package com.example.baojia.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

/**
 * 用途：跳转到具体的行程需求；
 */
class RouteNeedItemClickListener implements AdapterView.OnItemClickListener{
    final RouteNeedActivity activity;

    RouteNeedItemClickListener(RouteNeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity.getApplicationContext(), RouteNeedDetailsActivity.class);
        Bundle bundle = new Bundle();
        // position is used as the adapter index unchanged, and the adapter comes from the
        // first-page load.
        bundle.putSerializable("DetailsInfo", activity.adapter.getEntry(position));
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}

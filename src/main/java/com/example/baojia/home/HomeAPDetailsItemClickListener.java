/*
 * Opens UserMessageActivity for a tapped message on the AP detail screen and passes the adapter
 * entry at that position as a Serializable extra under the "DetailsInfo" key.
 */
package com.example.baojia.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class HomeAPDetailsItemClickListener implements AdapterView.OnItemClickListener {
    final HomeAPDetailsActivity activity;

    HomeAPDetailsItemClickListener(HomeAPDetailsActivity homeAPDetailsActivity) {
        this.activity = homeAPDetailsActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(this.activity.getApplicationContext(), UserMessageActivity.class);
        Bundle bundle = new Bundle();
        // The entry comes from messageAdapter, which is the adapter HomeAPDetailsHandler sets on
        // innerListView.
        bundle.putSerializable("DetailsInfo", this.activity.messageAdapter.getEntry(position));
        intent.putExtras(bundle);
        this.activity.startActivity(intent);
    }
}

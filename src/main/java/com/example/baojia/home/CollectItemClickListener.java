/*
 * Opens the detail screen for a tapped collection entry, chosen by the entry's attribute.
 * Attributes 1, 2, 3 and 4 map to the AN, AP, RN and RP detail activities. Each branch passes the
 * entry's bj_id under the "bjid" key. Any other attribute value leaves the tap without effect.
 */
package com.example.baojia.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.example.baojia.entity.CollContentInfo;

class CollectItemClickListener implements AdapterView.OnItemClickListener {
    final CollectActivity activity;

    CollectItemClickListener(CollectActivity collectActivity) {
        this.activity = collectActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The tapped position indexes the adapter directly, and the cast requires that the
        // adapter's entries be CollContentInfo objects.
        CollContentInfo info = (CollContentInfo) this.activity.adapter.getEntry(position);
        Intent intent;
        Bundle bundle;
        if (info.getAttribute() == 1) {
            intent = new Intent(this.activity.getApplicationContext(), HomeANDetailsActivity.class);
            bundle = new Bundle();
            // Concatenating with "" turns the id into a String, so 57 becomes "57", and the detail
            // activity must read the extra back as a String.
            bundle.putSerializable("bjid", info.getBj_id() + "");
            intent.putExtras(bundle);
            this.activity.startActivity(intent);
        } else if (info.getAttribute() == 2) {
            intent = new Intent(this.activity.getApplicationContext(), HomeAPDetailsActivity.class);
            bundle = new Bundle();
            bundle.putSerializable("bjid", info.getBj_id() + "");
            intent.putExtras(bundle);
            this.activity.startActivity(intent);
        } else if (info.getAttribute() == 3) {
            intent = new Intent(this.activity.getApplicationContext(), HomeRNDetailsActivity.class);
            bundle = new Bundle();
            bundle.putSerializable("bjid", info.getBj_id() + "");
            intent.putExtras(bundle);
            this.activity.startActivity(intent);
        } else if (info.getAttribute() == 4) {
            intent = new Intent(this.activity.getApplicationContext(), HomeRPDetailsActivity.class);
            bundle = new Bundle();
            bundle.putSerializable("bjid", info.getBj_id() + "");
            intent.putExtras(bundle);
            this.activity.startActivity(intent);
        }
    }
}

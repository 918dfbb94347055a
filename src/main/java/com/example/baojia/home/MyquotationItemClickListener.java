/*
 * Opens the detail screen for a tapped offer, choosing one of four activities by the offer's
 * attribute value and passing its id as an extra.
 */
package com.example.baojia.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.example.baojia.entity.UserOfferContentInfo;

class MyquotationItemClickListener implements AdapterView.OnItemClickListener {

    final MyquotationActivity activity;

    MyquotationItemClickListener(MyquotationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The tapped item is cast to UserOfferContentInfo.
        UserOfferContentInfo info = (UserOfferContentInfo) activity.adapter.getItemAt(position);
        // Attribute 1 opens HomeANDetailsActivity, 2 opens HomeAPDetailsActivity, 3 opens
        // HomeRNDetailsActivity and 4 opens HomeRPDetailsActivity; any other value opens nothing.
        if(info.getAttribute() == 1) {
            // Each branch builds its own Intent and Bundle, and only the target class differs
            // between them.
            Intent intent = new Intent(activity.getApplicationContext(),
                    HomeANDetailsActivity.class);
            Bundle bundle = new Bundle();
            // bj_id + "" turns the id into a String, so the "bjid" extra is a String; for example,
            // id 42 is stored as "42". Every detail screen must read it back under "bjid" as a
            // String.
            bundle.putSerializable("bjid", info.getBj_id()+"");
            intent.putExtras(bundle);
            activity.startActivity(intent);
        } else if(info.getAttribute() == 2){
            Intent intent = new Intent(activity.getApplicationContext(),
                    HomeAPDetailsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("bjid",info.getBj_id()+"");
            intent.putExtras(bundle);
            activity.startActivity(intent);
        } else if(info.getAttribute() == 3){
            Intent intent = new Intent(activity.getApplicationContext(),
                    HomeRNDetailsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("bjid",info.getBj_id()+"");
            intent.putExtras(bundle);
            activity.startActivity(intent);
        } else if(info.getAttribute() == 4){
            Intent intent = new Intent(activity.getApplicationContext(),
                    HomeRPDetailsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("bjid",info.getBj_id()+"");
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }


    }

}

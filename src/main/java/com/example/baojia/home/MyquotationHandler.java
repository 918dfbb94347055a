package com.example.baojia.home;

import android.os.Handler;
import android.os.Message;

import com.example.baojia.adapter.UserOfferAdapter;
import com.example.baojia.util.ToastUtils;

class MyquotationHandler extends Handler {

    final MyquotationActivity activity;

    MyquotationHandler(MyquotationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // 展示全部数据
                activity.adapter = new UserOfferAdapter(activity.getApplicationContext(),
                        activity.userOfferInfo.getContent());
                activity.listView.setAdapter(activity.adapter);

                activity.refreshList.onPullDownRefreshComplete();
                // Page 1 is shown, so the next pull-up requests page 2.
                activity.currentPage = 2;
                break;
            case 9:
                if (activity.userOfferInfo.getContent() == null) {
                    activity.refreshList.onPullUpRefreshComplete();
                    // Returning skips the completion check below, so a null page ends loading
                    // without a message.
                    return;
                } else {
                    // 拼接每页数据
                    activity.adapter.appendPage(
                            activity.userOfferInfo.getContent(),
                            activity.currentPage);
                    // 通知listview改变
                    activity.adapter.notifyDataSetChanged();
                    activity.refreshList.onPullUpRefreshComplete();
                    activity.currentPage = activity.currentPage + 1;
                    break;
                }
        }
        // 判断数据是否加载完成
        int number = activity.adapter.getCount()
                - ((activity.currentPage - 2) * 15);
        // number is the size of the page just shown. Right after a reload it is the full count,
        // and at currentPage 3 with 22 items it is 7. Under 15 means done (no offers at all when
        // the list is empty), and 15 or more keeps loading on. Any msg.what other than 0 or 9 also
        // reaches this check.
        if( 15 > number && activity.adapter.getCount() > 0){
            ToastUtils.showToast(activity.getApplicationContext(), "数据已全部加载！");
        } else if(activity.adapter.getCount()
                - ((activity.currentPage - 2) * 15) == 0){
            ToastUtils.showToast(activity.getApplicationContext(), "未发布过报价单！");
        }else {
            activity.refreshList.setHasMoreData(true);
        }
    }
}

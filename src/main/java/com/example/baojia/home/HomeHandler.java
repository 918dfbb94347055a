/*
 * Applies parsed offer pages to the home list on the thread whose Looper was current when the
 * handler was built. It reads activity.offerInfo, which is filled before FIRST_PAGE_WHAT or
 * NEXT_PAGE_WHAT arrives. A first page builds a new HomeOfferAdapter, and following pages append
 * to it. Unlike the other list handlers, each branch returns from inside the switch, and only the
 * next-page branch runs the page-size check.
 */
package com.example.baojia.home;

import android.os.Handler;
import android.os.Message;

import com.example.baojia.adapter.HomeOfferAdapter;
import com.example.baojia.util.ToastUtils;

class HomeHandler extends Handler {
    final HomeActivity activity;

    HomeHandler(HomeActivity homeActivity) {
        super();
        this.activity = homeActivity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            // 0: first page loaded, 9: next page loaded
            case HomeActivity.FIRST_PAGE_WHAT:
                this.activity.offerAdapter = new HomeOfferAdapter(this.activity.getApplicationContext(), this.activity.offerInfo.getContent());
                this.activity.listView.setAdapter(this.activity.offerAdapter);
                this.activity.refreshList.onPullDownRefreshComplete();
                this.activity.currentPage = 2;
                // Returning here skips the page-size check, so a pull-down shows no all-loaded
                // toast and does not call setHasMoreData.
                return;
            case HomeActivity.NEXT_PAGE_WHAT:
                if (this.activity.offerInfo.getContent() == null) {
                    this.activity.refreshList.onPullUpRefreshComplete();
                    // Null content leaves currentPage unchanged and shows no toast.
                    return;
                } else {
                    this.activity.offerAdapter.addItems(this.activity.offerInfo.getContent(), this.activity.currentPage);
                    this.activity.offerAdapter.notifyDataSetChanged();
                    this.activity.refreshList.onPullUpRefreshComplete();
                    this.activity.currentPage++;
                    // Pages hold 15 items; a shorter last page means everything is loaded
                    if (this.activity.offerAdapter.getCount() - ((this.activity.currentPage - 2) * 15) < 15) {
                        ToastUtils.showToast(this.activity.getApplicationContext(), "数据已全部加载！");
                        return;
                    } else {
                        this.activity.refreshList.setHasMoreData(true);
                        return;
                    }
                }
            default:
                return;
        }
    }
}

/*
 * Maps pull-down on the offer list to loadOffers(1), and pull-up to
 * loadOffers(activity.currentPage), the next page the handler recorded after the last append.
 */
package com.example.baojia.home;

import android.widget.ListView;

import com.example.baojia.LoadMoreListView.PullToRefreshBase;

class MyquotationPullRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final MyquotationActivity activity;

    MyquotationPullRefreshListener(MyquotationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // 下拉加载数据
        activity.loadOffers(1);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadOffers(activity.currentPage);
    }
}

/*
 * Maps the two pull gestures on the message list to loads. Pulling down always reloads page 1, and
 * pulling up requests activity.currentPage, which the handler advances after each appended page.
 */
package com.example.baojia.home;

import android.widget.ListView;

import com.example.baojia.LoadMoreListView.PullToRefreshBase;

class MessagePullRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final MessageActivity activity;

    MessagePullRefreshListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // 下拉加载数据
        activity.loadMessages(1);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadMessages(activity.currentPage);
    }
}

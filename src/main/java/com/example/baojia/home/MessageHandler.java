/*
 * Applies fetched system messages to the MessageActivity list. Message what 0 rebuilds the adapter
 * from the full reply, and what 9 appends a page. It shares currentPage, adapter and systemMsgInfo
 * with the activity and the response listener, which must set systemMsgInfo before sending the
 * message. Pages are taken to hold 15 items.
 */
package com.example.baojia.home;

import android.os.Handler;
import android.os.Message;

import com.example.baojia.adapter.SystemMsgAdapter;
import com.example.baojia.util.ToastUtils;

class MessageHandler extends Handler {

    final MessageActivity activity;

    MessageHandler(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // 展示全部数据
                activity.adapter = new SystemMsgAdapter(activity.getApplicationContext(),
                        activity.systemMsgInfo.getContent());
                activity.listView.setAdapter(activity.adapter);
                activity.refreshList.onPullDownRefreshComplete();
                // After a reload the next page to request is 2, because the pull-up listener
                // passes currentPage straight to loadMessages.
                activity.currentPage = 2;
                // With currentPage at 2 this is just the item count; for example, 0 items gives 0
                // and shows the no-messages toast.
                int firstPageSize = activity.adapter.getCount()
                        - ((activity.currentPage - 2) * 15);
                if(firstPageSize == 0){
                    ToastUtils.showToast(activity.getApplicationContext(),"暂无消息！");
                }

                break;
            case 9:
                // A reply without content only stops the pull-up indicator; currentPage stays as
                // it is, so the next pull asks for the same page again.
                if (activity.systemMsgInfo.getContent() == null) {
                    activity.refreshList.onPullUpRefreshComplete();
                } else {
                    // 拼接每页数据
                    activity.adapter.appendPage(
                            activity.systemMsgInfo.getContent(),
                            activity.currentPage);
                    // 通知listview改变
                    activity.adapter.notifyDataSetChanged();
                    activity.refreshList.onPullUpRefreshComplete();
                    // Incremented only after a page was appended, so currentPage always names the
                    // next page to fetch.
                    activity.currentPage = activity.currentPage + 1;
                    // 判断数据是否加载完成
                    int number = activity.adapter.getCount()
                            - ((activity.currentPage - 2) * 15);
                    // This is the size of the page just added. For example, 22 items at
                    // currentPage 3 give 22 - 15 = 7, a short page, so loading ends; so does an empty
                    // page (0) after full ones. A full page of 15 keeps more data enabled.
                    if( 15 > number && activity.adapter.getCount() > 0){
                        ToastUtils.showToast(activity.getApplicationContext(), "消息已全部加载！");
                    } else {
                        activity.refreshList.setHasMoreData(true);
                    }
                }
                break;
        }
    }
}

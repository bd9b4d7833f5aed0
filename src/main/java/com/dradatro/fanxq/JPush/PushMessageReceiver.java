/*
 * Handles JPush broadcasts, acting only on a notification-received action while a user is logged
 * in. The notification title and alert text become a Message row for that user, stored through
 * MessageDao with the current time. Only after a successful insert does it set the global unread
 * flag and post a MessageEvent; on a SQLException it logs and returns, so no unread marker is
 * raised for an unsaved message.
 */
package com.dradatro.fanxq.JPush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.dradatro.fanxq.FanXQApplication;
import com.dradatro.fanxq.bean.MessageEvent;
import com.dradatro.fanxq.model.contact.Message;
import com.dradatro.fanxq.orm.MessageDao;
import com.dradatro.fanxq.util.MyLogger;

import de.greenrobot.event.EventBus;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 接收 JPush 通知：为当前登录用户保存消息（未读 status "1"），并通知界面有新消息
 */
public class PushMessageReceiver extends BroadcastReceiver {

    private static final String TAG = "JPush";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())
                || FanXQApplication.getUserInfo() == null) {
            return;
        }
        Message message = new Message();
        message.user_id = FanXQApplication.getUserInfo().userName;
        message.title = intent.getStringExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE);
        message.text = intent.getStringExtra(JPushInterface.EXTRA_ALERT);
        message.status = "1";
        // Minute precision in the device's default time zone, so two notifications in the same
        // minute get the same time string.
        message.time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        try {
            new MessageDao(context).getDao().create(message);
        } catch (SQLException e) {
            MyLogger.d(TAG, "save message failed " + e);
            return;
        }
        FanXQApplication.isNewMessage = 1;
        // 广播在主线程接收，事件也在主线程发出
        EventBus.getDefault().post(new MessageEvent());
    }
}

/*
 * Registers the signed-in user's name as the JPush alias and a fixed tag, and reads that user's
 * stored messages while keeping the application-wide new-message flag up to date. Registration
 * requests are posted to mHandler, so each setAliasAndTags call runs later from handleMessage. Two
 * callbacks receive the outcome and show it as a toast. On the timeout code they post the same
 * request back to mHandler after a minute. The message methods set FanXQApplication.isNewMessage
 * to 0 first and raise it to 1 only when a query returns rows, so callers should read the flag
 * after the call.
 */
package com.dradatro.fanxq.JPush;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.dradatro.fanxq.FanXQApplication;
import com.dradatro.fanxq.orm.MessageDao;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class JPushUtil {
	
    private static final String TAG = "JPush";

    /**
     * Message.what values that handleMessage dispatches on; msg.obj carries the alias String for
     * MSG_SET_ALIAS and the tag Set for MSG_SET_TAGS, and the casts in handleMessage rely on that
     * pairing.
     */
    private static final int MSG_SET_ALIAS = 1001;
    private static final int MSG_SET_TAGS = 1002;

    /**
     * Used through getApplicationContext() for JPush calls and toasts, and passed directly to
     * MessageDao in the query methods.
     */
    private Context mContext;

    @SuppressLint("HandlerLeak") private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case MSG_SET_ALIAS:
                    Log.d(TAG, "Set alias in handler.");
                    // Tags are passed as null so this request carries only the alias; the result
                    // goes to mAliasCallback, which may post this same message again.
                    JPushInterface.setAliasAndTags(mContext.getApplicationContext(), (String) msg.obj, null, mAliasCallback);
                    break;

                case MSG_SET_TAGS:
                    Log.d(TAG, "Set tags in handler.");
                    // Alias is passed as null so this request carries only the tag set;
                    // mTagsCallback handles the result.
                    JPushInterface.setAliasAndTags(mContext.getApplicationContext(), null, (Set<String>) msg.obj, mTagsCallback);
                    break;

                default:
                    Log.i(TAG, "Unhandled msg - " + msg.what);
            }
        }
    };

    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs ;
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    Log.e(TAG, logs);
                    break;
                // On code 6002, which the log text reports as a timeout, the alias from the result
                // is posted again as MSG_SET_ALIAS with a delay of 1000 * 60 = 60000 ms. This
                // happens only while the network is connected; otherwise the failure is logged and
                // no retry is scheduled.
                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    Log.e(TAG, logs);
                    if (ExampleUtil.isConnected(mContext.getApplicationContext())) {
                        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    } else {
                        Log.e(TAG, "No network");
                    }
                    break;
                default:
                    logs = "Failed with errorCode = " + code;
                    Log.e(TAG, logs);
            }

            // Every outcome, success and retry included, reaches the user as a toast.
            ExampleUtil.showToast(logs, mContext.getApplicationContext());
        }

    };

    private final TagAliasCallback mTagsCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs ;
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    Log.i(TAG, logs);
                    break;
                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    Log.i(TAG, logs);
                    if (ExampleUtil.isConnected(mContext.getApplicationContext())) {
                        // The retry resends the tag set returned in the result, not the set that
                        // was originally posted.
                        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_TAGS, tags), 1000 * 60);
                    } else {
                        Log.i(TAG, "No network");
                    }
                    break;
                default:
                    logs = "Failed with errorCode = " + code;
                    Log.e(TAG, logs);
            }
            ExampleUtil.showToast(logs, mContext.getApplicationContext());
        }

    };

    public JPushUtil(Context context){
        mContext=context;
    }
    /**
     * Returns every stored message of the current user that has a non-null title. It returns null
     * when no user is signed in or when the query throws SQLException, which is only printed.
     * isNewMessage ends at 1 if the list is non-empty and at 0 otherwise; for example, three
     * titled messages leave it at 1.
     */
    public List<com.dradatro.fanxq.model.contact.Message> getALLMessageListByUser() {
    	List<com.dradatro.fanxq.model.contact.Message> messageList = null;
        if (FanXQApplication.getUserInfo() != null) {
        	FanXQApplication.isNewMessage = 0;

            try {
                //获取所有信息
                Map<String, Object> args = new HashMap<String, Object>();
                args.put("status", "1");
				args.put("user_id", FanXQApplication.getUserInfo().userName);
				// Matches rows whose user_id equals the user's userName and whose title is not
				// null, with no condition on status.
				messageList = new MessageDao(mContext).getDao()
						.queryBuilder()
						.where()
						.eq("user_id",
							FanXQApplication.getUserInfo().userName).and()
						.isNotNull("title")
						.query();
                if (messageList != null && messageList.size() > 0) {
                	FanXQApplication.isNewMessage = 1;
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return messageList;
    }
    /**
     * Same contract as getALLMessageListByUser, except that rows whose status is "3" are excluded.
     * For example, five titled messages of which two have status "3" give a list of three, and
     * isNewMessage becomes 1.
     */
    public List<com.dradatro.fanxq.model.contact.Message> getNotReadMessageListByUser() {
    	List<com.dradatro.fanxq.model.contact.Message> messageList = null;
        if (FanXQApplication.getUserInfo() != null) {
        	FanXQApplication.isNewMessage = 0;
            
            try {
                Map<String, Object> args = new HashMap<String, Object>();
                args.put("status", "1");
				args.put("user_id", FanXQApplication.getUserInfo().userName);
				messageList = new MessageDao(mContext).getDao()
						.queryBuilder()
						.where()
						.notIn("status",
								"3").and()
						.eq("user_id",
								FanXQApplication.getUserInfo().userName).and()
						.isNotNull("title")
						.query();
                if (messageList != null && messageList.size() > 0) {
                	FanXQApplication.isNewMessage = 1;
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return messageList;
    }
    /**
     * Does nothing unless a user is signed in. Otherwise it queues the alias and tag
     * registrations, which run later on mHandler. It then recomputes isNewMessage from
     * MessageDao's map-based query, using status "1" and the user's name.
     */
    public void settingJPushAlias() {
    	if (FanXQApplication.getUserInfo() != null) {
	        // 调用 Handler 来异步设置别名
	        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, FanXQApplication.getUserInfo().userName));

			// LinkedHashSet keeps insertion order; the set holds the single tag "fanxq".
			Set<String> tag = new LinkedHashSet<String>();
			tag.add("fanxq");
	        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_TAGS, tag));
	        
	        // Reset before the query so that an empty or failed query leaves the flag at 0.
	        FanXQApplication.isNewMessage = 0;
	        
	        try {
	            Map<String, Object> args = new HashMap<String, Object>();
	            args.put("status", "1");
				args.put("user_id", FanXQApplication.getUserInfo().userName);
	            List<com.dradatro.fanxq.model.contact.Message> messageList = new MessageDao(mContext).query(args);
	            
	            if (messageList != null && messageList.size() > 0) {
	            	FanXQApplication.isNewMessage = 1;
	            }
	            Log.e(TAG, messageList.size() + "----");
	        } catch (SQLException e) {
	            e.printStackTrace();
	        }
		}
    }
}

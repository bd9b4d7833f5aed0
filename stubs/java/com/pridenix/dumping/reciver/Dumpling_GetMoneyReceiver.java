// Stand-in for the Dumpling SDK's login receiver (sign-in SDK, which can't be had here): on its login
// broadcast it builds the user from the intent's extras and hands it to the observer.
package com.pridenix.dumping.reciver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pridenix.dumping.bean.Dumpling_UserInfoVo;

public class Dumpling_GetMoneyReceiver extends BroadcastReceiver {

    /** The login broadcast (declared in the manifest). */
    public static final String ACTION_LOGIN = "com.pridenix.dumping.action.LOGIN";
    /** String extras of the login broadcast, named as the fields of Dumpling_UserInfoVo (e.g. "phone"). */
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_USER_NAME = "userName";
    public static final String EXTRA_NICKNAME = "nickname";

    public interface OnLogInReceiverObserver {
        void onLoginObserver(Dumpling_UserInfoVo user);
    }

    private static OnLogInReceiverObserver observer;

    public static void setOnLoginReceiverObserver(OnLogInReceiverObserver observer) {
        Dumpling_GetMoneyReceiver.observer = observer;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ACTION_LOGIN.equals(intent.getAction())) {
            return;
        }
        JsonObject fields = new JsonObject();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                fields.addProperty(key, value == null ? null : String.valueOf(value));
            }
        }
        Dumpling_UserInfoVo user = new Gson().fromJson(fields, Dumpling_UserInfoVo.class);
        Log.d("DumplingStandIn", "login broadcast " + fields);
        if (observer != null) {
            observer.onLoginObserver(user);
        }
    }
}

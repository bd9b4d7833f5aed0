/*
 * Saves the logged-in user's name, password, quick-login json and quick-login flag in the private
 * preferences file "fanxq_user". Each setter commits its own key at once.
 */
package com.dradatro.fanxq.setting;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 用户登录信息的本地保存（SharedPreferences "fanxq_user"）
 */
public class UserPreHelper {

    public static final String PREF_NAME = "fanxq_user";

    private SharedPreferences sp;

    private UserPreHelper(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Builds a new helper on every call; all of them open the same named preferences file, so a
     * value written through one helper is read by the others.
     */
    public static UserPreHelper getInstance(Context context) {
        return new UserPreHelper(context);
    }

    public void setUserName(String userName) {
        // Each setter commits separately, so saving a name and a password takes two writes.
        sp.edit().putString("userName", userName).commit();
    }

    public void setUserPwd(String pwd) {
        sp.edit().putString("userPwd", pwd).commit();
    }

    /** 快速登录用户的 json，null 清除 */
    public void setQuickUserInfo(String json) {
        sp.edit().putString("quickUserInfo", json).commit();
    }

    public void setUserQuick(boolean quick) {
        sp.edit().putBoolean("userQuick", quick).commit();
    }
}

// Stand-in for the Dumpling SDK's DumplingInterface (sign-in/marketing SDK, which can't be had here).
package com.pridenix.dumping;

import android.content.Context;
import android.util.Log;

public class DumplingInterface {

    private static String userName;
    private static String userId;

    /** Records the signed-in user. */
    public static void login(Context context, String userName, String userId) {
        DumplingInterface.userName = userName;
        DumplingInterface.userId = userId;
        Log.d("DumplingStandIn", "login " + userName + " " + userId);
    }

    public static String getUserName() {
        return userName;
    }

    public static String getUserId() {
        return userId;
    }
}

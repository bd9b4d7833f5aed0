// Stand-in for the Dumpling SDK's DumplingInterface (sign-in/marketing SDK, which can't be had here).
package com.pridenix.dumping;

import android.content.Context;
import android.util.Log;

public class DumplingInterface {

    /** Records the signed-in user in the log. */
    public static void login(Context context, String userName, String userId) {
        Log.d("DumplingStandIn", "login " + userName + " " + userId);
    }
}

// Stand-in for the JPush SDK's JPushInterface (push service, which can't be had here).
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Set;

public class JPushInterface {

    private static final String TAG = "JPushStandIn";

    /** Broadcast of a received notification (the app's push receiver handles it). */
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    /** The notification's title. */
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    /** The notification's text. */
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";

    private static int nextResultCode = 0;
    private static String alias;
    private static Set<String> tags;

    /**
     * Keeps the alias and tags (null leaves the kept one as it is) and answers the callback later on
     * the main looper, with 0 or the code set by {@link #setNextResultCode(int)} (6002: timeout).
     */
    public static void setAliasAndTags(Context context, final String alias, final Set<String> tags,
            final TagAliasCallback callback) {
        final int code = nextResultCode;
        nextResultCode = 0;
        if (code == 0) {
            if (alias != null) {
                JPushInterface.alias = alias;
            }
            if (tags != null) {
                JPushInterface.tags = tags;
            }
        }
        Log.d(TAG, "setAliasAndTags " + alias + " " + tags + " -> " + code);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.gotResult(code, alias, tags);
                }
            }
        });
    }

    /** The code the next setAliasAndTags answers with (once), e.g. 6002 for a timeout. */
    public static void setNextResultCode(int code) {
        nextResultCode = code;
    }

    public static String getAlias() {
        return alias;
    }

    public static Set<String> getTags() {
        return tags;
    }

    /** Forgets the kept alias and tags and the next code. */
    public static void reset() {
        nextResultCode = 0;
        alias = null;
        tags = null;
    }
}

// Stand-in for Baidu's analytics SDK (com.baidu.mobstat.StatService): it records and logs each call.
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class StatService {

    private static final String TAG = "StatServiceStandIn";
    private static final List<String> records = new ArrayList<String>();

    public static void onPageStart(Context context, String pageName) {
        record("onPageStart " + pageName);
    }

    public static void onPageEnd(Context context, String pageName) {
        record("onPageEnd " + pageName);
    }

    public static void onEvent(Context context, String eventId, String label) {
        record("onEvent " + eventId + " " + label);
    }

    /** What was recorded so far, one line a call, e.g. "onEvent id label". */
    public static synchronized List<String> getRecords() {
        return new ArrayList<String>(records);
    }

    private static synchronized void record(String line) {
        records.add(line);
        Log.d(TAG, line);
    }
}

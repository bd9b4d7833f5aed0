/*
 * Callback that an adapter calls with the clicked View, a boolean flag and an int named isItme.
 */
package com.dradatro.fanxq.inter;

import android.view.View;

public interface OnAdapterCallBack {
    void onAdapterClick(View v ,boolean isCallBack,int isItme);
}

/*
 * Maps a Volley error to a localized message by its class, checking in the order shown. Any other
 * value, including null, gets the generic text.
 */
package com.dradatro.fanxq.network;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.dradatro.fanxq.R;

/**
 * 按错误类别给出可读的提示
 */
public class VolleyErrorHelper {

	public static String getMessage(Object error, Context context) {
		if (error instanceof TimeoutError) {
			return context.getString(R.string.volley_error_timeout);
		} else if (error instanceof NetworkError) {
			return context.getString(R.string.volley_error_no_connection);
		} else if (error instanceof ServerError || error instanceof AuthFailureError) {
			return context.getString(R.string.volley_error_server);
		} else if (error instanceof ParseError) {
			return context.getString(R.string.volley_error_parse);
		}
		return context.getString(R.string.volley_error_generic);
	}
}

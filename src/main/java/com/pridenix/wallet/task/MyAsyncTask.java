/*
 * Runs before on a new thread, then posts the outcome to the main looper. There the optional
 * progress dialog is dismissed, and after or exception runs. A thrown exception is logged and
 * turned into a call to exception, so after only ever sees a normal return, which may be null.
 */
package com.pridenix.wallet.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.pridenix.wallet.R;
import com.pridenix.wallet.util.LogUtils;

/**
 * 异步任务：before 在子线程执行，然后在主线程执行 after（before 抛出异常时执行 exception）
 * @param <T> before 的结果
 */
public abstract class MyAsyncTask<T> {

	private final Context context;
	private final boolean showDialog;
	private ProgressDialog dialog;

	/**
	 * @param showDialog 执行期间是否显示加载框
	 */
	public MyAsyncTask(Context context, boolean showDialog) {
		this.context = context;
		this.showDialog = showDialog;
	}

	public abstract T before(Void... params) throws Exception;

	public abstract void after(T result);

	public abstract void exception();

	public void execute() {
		if (showDialog) {
			dialog = ProgressDialog.show(context, null, context.getString(R.string.wallet_loading));
		}
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				T result = null;
				Exception error = null;
				try {
					result = before();
				} catch (Exception e) {
					LogUtils.v("MyAsyncTask: " + e);
					error = e;
				}
				final T done = result;
				// Only a flag crosses to the main thread, so exception receives no details of the
				// error.
				final boolean failed = error != null;
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (dialog != null && dialog.isShowing()) {
							dialog.dismiss();
						}
						if (failed) {
							exception();
						} else {
							after(done);
						}
					}
				});
			}
		}).start();
	}
}

/*
 * ImageView whose content is clipped to a rectangle with rounded corners.
 */
package com.dradatro.fanxq.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 类描述：圆角图片
 */
public class RoundedImageView extends ImageView {

	private Path path = new Path();
	private RectF rect = new RectF();
	private float radius;

	public RoundedImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The corner radius is 6 dp in pixels, e.g. 18 px at density 3.0.
		radius = 6 * context.getResources().getDisplayMetrics().density;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		path.reset();
		// The rectangle is rebuilt from the current size on each draw, so the clip follows layout
		// changes.
		rect.set(0, 0, getWidth(), getHeight());
		path.addRoundRect(rect, radius, radius, Path.Direction.CW);
		canvas.clipPath(path);
		super.onDraw(canvas);
	}
}

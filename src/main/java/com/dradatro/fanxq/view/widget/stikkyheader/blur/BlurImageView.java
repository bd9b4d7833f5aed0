/*
 * An image view that, each time a bitmap-backed drawable is set, builds a blurred copy and keeps
 * it for getBlurredBitmap. It also hands the copy to the listener if one is set. Drawables of
 * other kinds, or ones without a bitmap, are shown but not blurred, so the last blurred copy stays
 * in place.
 */
package com.dradatro.fanxq.view.widget.stikkyheader.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 图片变化时生成一张模糊的副本（盒式模糊），交给监听者
 */
public class BlurImageView extends ImageView {

	public interface BlurListener {
		void onBlurFinish(Bitmap bitmap);
	}

	private static final int RADIUS = 2;

	private BlurListener listener;
	private Bitmap blurredBitmap;
	private float interpolation;

	public BlurImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setListener(BlurListener listener) {
		this.listener = listener;
	}

	public void setInterpolation(float interpolation) {
		this.interpolation = interpolation;
	}

	public Bitmap getBlurredBitmap() {
		return blurredBitmap;
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
			blurredBitmap = blur(((BitmapDrawable) drawable).getBitmap());
			if (listener != null) {
				listener.onBlurFinish(blurredBitmap);
			}
		}
	}

	/** 缩小后做一次盒式模糊 */
	static Bitmap blur(Bitmap source) {
		// Each side is divided by 4 but kept at least 1 pixel: for example, 801x3 becomes 200x1.
		int w = Math.max(1, source.getWidth() / 4);
		int h = Math.max(1, source.getHeight() / 4);
		Bitmap small = Bitmap.createScaledBitmap(source, w, h, true);
		int[] in = new int[w * h];
		int[] out = new int[w * h];
		small.getPixels(in, 0, w, 0, 0, w, h);
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				int a = 0, r = 0, g = 0, b = 0, n = 0;
				// Averages a 5x5 window (RADIUS 2) for each channel. Neighbours outside the image
				// are clamped to the nearest edge pixel, so n is always 25.
				for (int dy = -RADIUS; dy <= RADIUS; dy++) {
					for (int dx = -RADIUS; dx <= RADIUS; dx++) {
						int sx = Math.min(w - 1, Math.max(0, x + dx));
						int sy = Math.min(h - 1, Math.max(0, y + dy));
						int c = in[sy * w + sx];
						// The unsigned shift keeps alpha in 0..255 even for colours whose top bit
						// is set.
						a += c >>> 24;
						r += (c >> 16) & 0xff;
						g += (c >> 8) & 0xff;
						b += c & 0xff;
						n++;
					}
				}
				out[y * w + x] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
			}
		}
		Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		result.setPixels(out, 0, w, 0, 0, w, h);
		return result;
	}
}

/*
 * Wraps Universal Image Loader. init must run once with a context before any setImage call; it
 * sets a disk cache with no size limit. setImage then loads a URL into an ImageView, with
 * placeholder images and both caches on.
 */
package com.dradatro.fanxq.util;

import android.content.Context;
import android.widget.ImageView;

import com.dradatro.fanxq.util.file.FilePathManager;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;

/**
 * 类描述：图片加载（Universal Image Loader），磁盘缓存在 FilePathManager.getImageLoaderPath()
 */
public class ImageRender {

	private static ImageRender instance;

	public static ImageRender getInstance() {
		if (instance == null) {
			instance = new ImageRender();
		}
		return instance;
	}

	public void init(Context context) {
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
				.diskCache(new UnlimitedDiskCache(new File(FilePathManager.getImageLoaderPath())))
				.build();
		ImageLoader.getInstance().init(config);
	}

	public void setImage(ImageView imageView, String url, int loadingRes) {
		// Uses the loading image also for an empty URL and for a failed load.
		setImage(imageView, url, loadingRes, loadingRes);
	}

	public void setImage(ImageView imageView, String url, int loadingRes, int failRes) {
		// Options are rebuilt on every call; an empty URL and a failed load both show failRes.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(loadingRes)
				.showImageForEmptyUri(failRes)
				.showImageOnFail(failRes)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.build();
		// Loading is asynchronous; the view shows loadingRes until the image arrives.
		ImageLoader.getInstance().displayImage(url, imageView, options);
	}
}

/*
 * Builds absolute directory paths for the app by appending fixed relative paths to the root that
 * DeviceUtils.getRootFilePath returns for the application context. The public constants hold only
 * the part below that root, so callers need the getters for full paths. The root is looked up
 * again on every getter call.
 */
package com.dradatro.fanxq.util.file;

import com.dradatro.fanxq.FanXQApplication;
import com.dradatro.fanxq.util.DeviceUtils;

/**   
 * 类描述：文件目录管理类
 */
public class FilePathManager {

	/**
	 * 主目录
	 */
	private static final String softMainPath = "/fanXQ/";
	
	/**
	 * 下载目录
	 */
	public static final String downloadPath = "/fanXQ/.download/";
	
	/**
	 * 更新目录
	 */
	public static final String updatePath = "/fanXQ/update/";
	
	/**
	 * ImageLoader 缓存保存的路径
	 */
	public static final String imageLoaderPath = "/fanXQ/image/cache/";
	
	/**
	 * 获取主目录
	 * @return
	 */
	public static String  getSoftMainPath() {
		
		// Because the root is fetched on each call, the result follows whatever DeviceUtils
		// returns at that moment. The constant is appended as is: a root R gives R + "/fanXQ/".
		return DeviceUtils.getRootFilePath(FanXQApplication.getContext()) + softMainPath;
	}
	
	/**
	 * 获取下载目录
	 * @return
	 */
	public static String getDownloadPath() {
		// The download folder name starts with a dot, which hides it from ordinary listings on
		// Unix-like file systems.
		return DeviceUtils.getRootFilePath(FanXQApplication.getContext()) + downloadPath;
	}
	
	
	/**
	 * 获取更新目录
	 * @return
	 */
	public static String getUpdatePath() {
		return DeviceUtils.getRootFilePath(FanXQApplication.getContext()) + updatePath;
	}
	
	/**
	 * 获取ImageLoader 的 缓存目录
	 * @return
	 */
	public static String getImageLoaderPath() {
		return DeviceUtils.getRootFilePath(FanXQApplication.getContext()) + imageLoaderPath;
	}
	
}

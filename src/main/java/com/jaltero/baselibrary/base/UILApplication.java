/*
 * Keeps a static reference to the running application object and builds the process-wide Universal
 * Image Loader setup: caching in memory and on disc, a five-thread pool that loads the newest
 * requests first, and debug logging. The static instance is set only once onCreate runs, so
 * getInstance returns null before that. initImageLoader has to be called before any ImageLoader
 * display call.
 */
package com.jaltero.baselibrary.base;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public class UILApplication extends Application {
	public static UILApplication instance = null;

	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}


	/**
	 * 初始化ImageLoader
	 * 
	 */
	public static void initImageLoader(Context context) {

		// Default options for each display call: images are kept in memory and on disc, and scaled
		// down to the exact target size.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
			
				// 设置下载的图片是否缓存在内存中
				.imageScaleType(ImageScaleType.EXACTLY)
				// 设置图片的缩放方式
				.cacheOnDisc(true)
				// 设置下载的图片是否缓存在SD卡中
				.build();

		// Thread priority is NORM_PRIORITY - 2, that is 5 - 2 = 3, so loads run below normal
		// priority. LIFO means the most recently queued image is fetched first.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context)
				.threadPoolSize(5)
				// 线程池内加载的数量
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				// 将保存的时候的URI名称用MD5 加密
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.denyCacheImageMultipleSizesInMemory()
				.memoryCache(new WeakMemoryCache())
				.memoryCacheSize(2 * 1024 * 1024)
				.memoryCacheSizePercentage(13)	//占用内存缓存的最大值（13%内存）
				.discCacheSize(50 * 1024 * 1024)
				.discCacheFileCount(100)
				.discCacheFileNameGenerator(new HashCodeFileNameGenerator())// 将保存的时候的URI名称用HASHCODE加密
				.defaultDisplayImageOptions(options).writeDebugLogs() // 打印debug
																		// log
				.build();
		// 全局初始化此配置
		ImageLoader.getInstance().init(config);

	}
	
	public static Application getInstance() {
		return instance;
	}
}

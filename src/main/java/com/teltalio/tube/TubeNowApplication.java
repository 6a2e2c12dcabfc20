package com.teltalio.tube;

import android.app.Application;

import com.teltalio.util.AppConfig;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Sets up process-wide services when the application starts. It first sets up the image loader
 * singleton with memory and disk caching as its default display options, then calls
 * AppConfig.initialize. Each step has its own try block, so a failure in image loader setup still
 * lets the configuration step run.
 */
public class TubeNowApplication extends Application {

	public TubeNowApplication() {

	}

	@Override
	public void onCreate() {
		super.onCreate();

		try {

			DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder()

			.cacheInMemory(true).cacheOnDisk(true).build();

			ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext()).defaultDisplayImageOptions(displayImageOptions).build();
			// The ImageLoader singleton has to be initialised before any other code displays
			// images through it; doing it in onCreate puts it ahead of every activity.
			ImageLoader.getInstance().init(config);

		}
		catch (Exception ex) {
			try {
				ex.printStackTrace();
			}
			catch (Exception e) {
				e.printStackTrace();
				return;
			}
		}

		try {

			AppConfig.initialize();
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}

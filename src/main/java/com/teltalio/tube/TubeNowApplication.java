package com.teltalio.tube;

import android.app.Application;

import com.teltalio.util.AppConfig;
import com.nostra13.universalimageloader.core.d_2;

public class TubeNowApplication extends Application {

	public TubeNowApplication() {

	}

	@Override
	public void onCreate() {
		super.onCreate();

		try {

			d_2 displayImageOptions = new com.nostra13.universalimageloader.core.e()

			.b().a().c().d().e().f();

			com.nostra13.universalimageloader.core.g config = new com.nostra13.universalimageloader.core.h(getApplicationContext()).a(displayImageOptions).a();
			com.nostra13.universalimageloader.core.f.a().a(config);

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

package com.teltalio.tube;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltalio.config.AppConstants;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import standin.YouTubeServer;

/**
 * The host's part for the start and the tests: the YouTube stand-in, the media its streams hold,
 * and the app's activity run until its work is done.
 */
public final class Host {

	/** Points the app at the stand-in and registers its streams with the player, 90 s each. */
	public static void standIn() {
		// This must run before the activity is built, so the app only ever sees the local server's
		// addresses.
		String base = YouTubeServer.start();
		AppConstants.youtubeRoot = base;
		AppConstants.suggestUrl = base + "complete/search";
		AppConstants.watchUrl = base + "watch?v=";
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
			@Override
			public ShadowMediaPlayer.MediaInfo get(DataSource source) {
				// Every stream lasts 90000 ms and is prepared with no delay.
				return new ShadowMediaPlayer.MediaInfo(90000, 0);
			}
		});
	}

	public static ActivityController<MainActivity> start() {
		standIn();
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		idle();
		return controller;
	}

	/** Runs the main looper while background threads work, for about a second. */
	public static void idle() {
		// The condition never holds, so all 20 rounds run: 20 × 50 ms, about 1 s.
		until(new BooleanSupplier() {
			@Override
			public boolean getAsBoolean() {
				return false;
			}
		}, 20);
	}

	/** Runs the main looper until the condition holds, for at most rounds * 50 ms. */
	public static boolean until(BooleanSupplier condition, int rounds) {
		for (int i = 0; i < rounds; i++) {
			// Idling runs queued main-thread work without moving the clock; the real sleep gives
			// background threads time to finish.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return true;
			}
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				return false;
			}
		}
		// One last idle after the final sleep, so work posted during that sleep still counts.
		shadowOf(Looper.getMainLooper()).idle();
		return condition.getAsBoolean();
	}

	/** Taps the row showing this text in the popup shown last. */
	public static void tapPopupRow(String text) {
		View row = find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), text);
		// The matching TextView may have no listener of its own, so this climbs to the nearest
		// ancestor that has one. If no view shows the text, row is null and this throws.
		while (!row.hasOnClickListeners()) {
			row = (View) row.getParent();
		}
		row.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The TextView showing text, under view. */
	public static View find(View view, String text) {
		// The whole text must match exactly. The search is depth-first and the first match wins.
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}

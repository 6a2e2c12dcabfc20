/*
 * Checks the sharing paths of MainActivity: the plain share chooser, Facebook login and posting,
 * Google+ sign-in and sharing, shares requested by intent extras at start, the rating prompt and
 * store link, and when the ad banner hides. Facebook state sits in statics (the active Session and
 * FacebookDialog.lastPresented) and the pending popout share in WidgetsWindow.sharedVideo, so
 * loggedOut resets all three before each test. Sent shares are read from the activity shadow's
 * queue of started activities, which getNextStartedActivity empties one intent at a time.
 */
package com.teltalio.tube;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.Session;
import com.facebook.widget.FacebookDialog;
import com.facebook.widget.LoginButton;
import com.google.android.gms.ads.AdView;
import com.sweettube.data.VideoData;
import com.teltalio.enginepopout.WidgetsWindow;
import com.teltalio.util.AppUtils;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Issue 12: sharing, Facebook, Google+, rating the app and the banner, driven through MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class SharingTest {

	/**
	 * The link each share of the fox video must carry.
	 */
	private static final String LINK = AppUtils.buildYoutubeUrl("nat1Fox0001");

	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	@Before
	public void loggedOut() {
		// Closing and clearing the token makes the test start logged out.
		if (Session.getActiveSession() != null) {
			Session.getActiveSession().closeAndClearTokenInformation();
		}
		FacebookDialog.lastPresented = null;
		WidgetsWindow.sharedVideo = null;
	}

	private void start() {
		controller = Host.start();
		activity = controller.get();
	}

	private static VideoData fox() {
		VideoData video = new VideoData();
		video.setVideo_Id("nat1Fox0001");
		video.setTitle("Red Fox Cubs Playing at Dawn");
		return video;
	}

	/** Opens the left menu and taps the view. */
	private void tapMenu(int id) {
		activity.findViewById(R.id.imagebutton_menu).performClick();
		activity.leftMenu.findViewById(id).performClick();
	}

	private View menuRow(int position) {
		return ((ViewGroup) activity.leftMenu.findViewById(R.id.layout_menu_items)).getChildAt(position);
	}

	/** The ACTION_SEND intent inside the chooser the activity started last. */
	private Intent sentShare() {
		// getNextStartedActivity removes the intent it returns, so each share is read once; null
		// means nothing further was started.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		return share;
	}

	private void playUntilPlaying() {
		activity.playVideo(fox(), false);
		assertTrue(Host.until(new BooleanSupplier() {
			@Override
			public boolean getAsBoolean() {
				// Playback must really be running, since the banner rules depend on it.
				return activity.videoView.isPlaying();
			}
		}, 200));
	}

	@Test
	public void shareSendsTheAppAndTheVideoLink() {
		start();
		// With no video, the share row sends the app's own subject and text.
		tapMenu(R.id.textview_menu_share);
		Intent share = sentShare();
		assertEquals(AppUtils.shareSubject, share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(AppUtils.freeAppText, share.getStringExtra(Intent.EXTRA_TEXT));

		// With a video playing, the menu's share button sends its link.
		activity.playVideo(fox(), false);
		// With the fox playing, this button sends the video title as subject and its link with
		// shareText as text.
		tapMenu(R.id.imagebutton_menu_gplus);
		share = sentShare();
		assertEquals("Red Fox Cubs Playing at Dawn", share.getStringExtra(Intent.EXTRA_SUBJECT));
		String text = share.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text.contains(LINK));
		assertTrue(text.contains(AppUtils.shareText));
	}

	@Test
	public void facebookShareLogsInFirstThenPresentsAndLogsOut() {
		start();
		assertEquals(activity.getString(R.string.menu_facebook_login), ((TextView) menuRow(1)).getText().toString());
		activity.playVideo(fox(), false);
		// Logged out, the Facebook button logs in first, then presents the video link; the menu
		// row's label follows the login.
		tapMenu(R.id.imagebutton_menu_facebook);
		assertTrue(MainActivity.isFacebookLoggedIn());
		assertEquals(LoginButton.LOCAL_USER, activity.facebookUser);
		assertEquals(LINK, FacebookDialog.lastPresented.getString("link"));
		assertEquals(activity.getString(R.string.menu_facebook_logged_in), ((TextView) menuRow(1)).getText().toString());

		// Logged in, the menu's Facebook row opens the share screen; Post shares what plays.
		FacebookDialog.lastPresented = null;
		menuRow(1).performClick();
		Dialog screen = ShadowDialog.getLatestDialog();
		assertTrue(screen.isShowing());
		screen.findViewById(R.id.button_ok).performClick();
		assertFalse(screen.isShowing());
		assertEquals(LINK, FacebookDialog.lastPresented.getString("link"));

		// Log out on the share screen ends the session.
		menuRow(1).performClick();
		screen = ShadowDialog.getLatestDialog();
		// On the share screen button_cancel logs out: the session ends, facebookUser is null and
		// the row label is back to login.
		screen.findViewById(R.id.button_cancel).performClick();
		assertFalse(screen.isShowing());
		assertFalse(MainActivity.isFacebookLoggedIn());
		assertNull(activity.facebookUser);
		assertEquals(activity.getString(R.string.menu_facebook_login), ((TextView) menuRow(1)).getText().toString());
	}

	@Test
	public void facebookShareOfTheAppWithoutVideo() {
		start();
		// Logged out, the settings' share button logs in, then opens the share screen.
		activity.settingsDialog.show();
		activity.settingsDialog.findViewById(R.id.button_facebook_share).performClick();
		assertTrue(MainActivity.isFacebookLoggedIn());
		Dialog screen = ShadowDialog.getLatestDialog();
		assertTrue(screen != activity.settingsDialog && screen.isShowing());
		assertEquals(AppUtils.freeAppText, ((TextView) screen.findViewById(R.id.textview_body_content)).getText().toString());
		screen.findViewById(R.id.button_ok).performClick();
		Bundle shared = FacebookDialog.lastPresented;
		// Without a video no link is posted; the app's subject and text go into name and
		// description.
		assertNull(shared.getString("link"));
		assertEquals(AppUtils.shareSubject, shared.getString("name"));
		assertEquals(AppUtils.freeAppText, shared.getString("description"));
	}

	@Test
	public void googlePlusSignInShareSignOut() {
		start();
		Dialog settings = activity.settingsDialog;
		settings.show();
		View signIn = settings.findViewById(R.id.button_gplus_sign_in);
		View signOut = settings.findViewById(R.id.button_gplus_sign_out);
		assertEquals(View.VISIBLE, signIn.getVisibility());
		assertEquals(View.GONE, signOut.getVisibility());
		// Signing in swaps sign-in for sign-out and shows revoke.
		signIn.performClick();
		assertEquals(View.GONE, signIn.getVisibility());
		assertEquals(View.VISIBLE, signOut.getVisibility());
		assertEquals(View.VISIBLE, settings.findViewById(R.id.button_gplus_revoke).getVisibility());

		activity.shareOnGplus(fox());
		Intent share = sentShare();
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(LINK));

		// Signing out also closes the settings dialog.
		signOut.performClick();
		assertFalse(settings.isShowing());
		assertEquals(View.VISIBLE, signIn.getVisibility());
		assertEquals(View.GONE, signOut.getVisibility());
	}

	@Test
	public void popoutSharesRunOnce() {
		// The activity is built with its own intent, so Host.start is not used; Host.standIn is
		// called first instead.
		Host.standIn();
		WidgetsWindow.sharedVideo = fox();
		// With SHAREGPLUS set and a video waiting, startup shares it once and clears
		// WidgetsWindow.sharedVideo.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("SHAREGPLUS", "1");
		controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
		activity = controller.get();
		Host.idle();
		assertTrue(sentShare().getStringExtra(Intent.EXTRA_TEXT).startsWith(LINK));
		assertNull(WidgetsWindow.sharedVideo);
		// Playing reads the messages again, without sharing a second time.
		activity.playVideo(fox(), false);
		assertNull(shadowOf(activity).getNextStartedActivity());

		controller.pause().stop().destroy();
		WidgetsWindow.sharedVideo = fox();
		// SHAREFACEBOOK instead logs in and presents the link, starting no activity.
		intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("SHAREFACEBOOK", "1");
		activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		Host.idle();
		assertTrue(MainActivity.isFacebookLoggedIn());
		assertEquals(LINK, FacebookDialog.lastPresented.getString("link"));
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void rateOpensTheStore() {
		start();
		// The market URL pattern is filled with the package name, which the end check ties to
		// com.teltalio.tube.
		String store = String.format(activity.getString(R.string.appirator_market_url), activity.getPackageName());
		tapMenu(R.id.textview_menu_rate);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(store, intent.getDataString());
		assertTrue(store.endsWith("com.teltalio.tube"));

		// The first start does not ask for a rating, the tenth does; Rate it opens the store.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// A stored count of 9 makes the next start the tenth, which shows the rating prompt.
		activity.setRunCount(9);
		controller.pause().stop().destroy();
		start();
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(prompt.isShowing());
		// The positive button opens the store and finishes the activity.
		prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.idle();
		assertEquals(store, shadowOf(activity).getNextStartedActivity().getDataString());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void bannerHidesWhileAVideoPlaysInLandscapeOnThePlayingTab() {
		// Landscape is set before start so the activity is built in landscape.
		RuntimeEnvironment.setQualifiers("+land");
		start();
		AdView ad = activity.adView;
		assertEquals(View.VISIBLE, ad.getVisibility());
		playUntilPlaying();
		assertEquals(View.GONE, ad.getVisibility());
		// On pager item 0 the banner shows despite playback; back on item 4 it hides again.
		activity.tabIndicator.setCurrentItem(0);
		Host.idle();
		assertEquals(View.VISIBLE, ad.getVisibility());
		activity.tabIndicator.setCurrentItem(4);
		Host.idle();
		assertEquals(View.GONE, ad.getVisibility());
		// Paused, the banner shows.
		activity.findViewById(R.id.imagebutton_play_pause).performClick();
		assertFalse(activity.videoView.isPlaying());
		assertEquals(View.VISIBLE, ad.getVisibility());
	}

	@Test
	public void bannerFollowsTurningTheScreen() {
		start();
		playUntilPlaying();
		assertEquals(View.VISIBLE, activity.adView.getVisibility());
		// Landscape with playback hides the banner; switching back to portrait shows it again.
		RuntimeEnvironment.setQualifiers("+land");
		controller.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
		Host.idle();
		assertEquals(View.GONE, activity.adView.getVisibility());
		RuntimeEnvironment.setQualifiers("+port");
		controller.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
		Host.idle();
		assertEquals(View.VISIBLE, activity.adView.getVisibility());
	}
}

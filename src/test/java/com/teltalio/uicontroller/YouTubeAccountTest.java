/*
 * Drives MainActivity's YouTube panel under Robolectric and checks each result on screen and by
 * calling the Data API at AppConstants.youtubeRoot directly, with a bearer token built from the
 * account name. The shared helpers pick an account by adding it to the shadow AccountManager and
 * answering the picker's intent, type into name dialogs, and wait for panel rows to appear or
 * vanish. They also issue raw API calls. The waits go through Host.until, and most asserts check
 * its boolean result. YouTubeBrowseTest supplies the search and list helpers imported here.
 */
package com.teltalio.uicontroller;

import static com.teltalio.uicontroller.YouTubeBrowseTest.list;
import static com.teltalio.uicontroller.YouTubeBrowseTest.open;
import static com.teltalio.uicontroller.YouTubeBrowseTest.text;
import static com.teltalio.uicontroller.YouTubeBrowseTest.titles;
import static com.teltalio.uicontroller.YouTubeBrowseTest.waitForRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.google.android.gms.common.AccountPicker;
import com.teltalio.config.AppConstants;
import com.teltalio.tube.Host;
import com.teltalio.tube.MainActivity;
import com.teltalio.tube.R;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The YouTube account: choosing it, its playlists and its subscriptions, on screen and on the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class YouTubeAccountTest {

	@Test
	public void theChosenAccountListsItsPlaylistsAfterARestartUntilLogout() throws IOException {
		Host.standIn();
		// Through the API, two POSTs add a playlist and a subscription for the account before the
		// app starts. The panel's first load after the choice must then show both rows.
		api("POST", "playlists?part=snippet", "ann@example.com", "{\"snippet\":{\"title\":\"Road Trip Songs\"}}");
		api("POST", "subscriptions?part=snippet", "ann@example.com", "{\"snippet\":{\"resourceId\":{\"channelId\":\"UCtidepoolScience000004\"}}}");
		ActivityController<MainActivity> controller = Host.start();
		choose(controller.get(), "ann@example.com");
		waitForRow(controller.get(), R.id.youtube_my_playlists, "Road Trip Songs");
		// The subscription row is matched by the channel's title, although the POST gave only its
		// channel id.
		waitForRow(controller.get(), R.id.youtube_subscriptions, "Tidepool Science");

		// The activity is torn down and started again, and nothing picks the account a second
		// time, so the account line and playlist below must come from what the first run kept.
		controller.pause().stop().destroy();
		controller = Host.start();
		MainActivity activity = controller.get();
		assertEquals("ann@example.com", text(activity, R.id.youtube_account_text));
		waitForRow(activity, R.id.youtube_my_playlists, "Road Trip Songs");

		activity.findViewById(R.id.textview_menu_settings).performClick();
		// The latest dialog is taken to be the settings dialog that the menu tap just opened.
		ShadowDialog.getLatestDialog().findViewById(R.id.button_youtube_logout).performClick();
		assertEquals("Choose a YouTube account", text(activity, R.id.youtube_account_text));
		// Both lists must empty at once on logout. The restart below checks that the logout was
		// also kept.
		assertEquals(0, ((ViewGroup) activity.findViewById(R.id.youtube_my_playlists)).getChildCount());
		assertEquals(0, ((ViewGroup) activity.findViewById(R.id.youtube_subscriptions)).getChildCount());
		controller.pause().stop().destroy();
		activity = Host.start().get();
		assertEquals("Choose a YouTube account", text(activity, R.id.youtube_account_text));
		assertEquals(0, ((ViewGroup) activity.findViewById(R.id.youtube_my_playlists)).getChildCount());
	}

	@Test
	public void aPlaylistIsCreatedRenamedFilledEmptiedAndDeleted() throws IOException {
		MainActivity activity = Host.start().get();
		choose(activity, "bob@example.com");
		activity.findViewById(R.id.youtube_new_playlist).performClick();
		enterName("Morning Walks");
		final YTPlaylistItemLayout row = waitForRow(activity, R.id.youtube_my_playlists, "Morning Walks");
		// The playlist id is read from the row's playlist object and reused below to query that
		// playlist's items on the server.
		String id = row.playlistObject.getmPlaylistID();
		assertTrue(mine("playlists", "bob@example.com").contains("\"Morning Walks\""));

		row.findViewById(R.id.youtube_rename_playlist).performClick();
		enterName("Evening Walks");
		waitForRow(activity, R.id.youtube_my_playlists, "Evening Walks");
		assertTrue(mine("playlists", "bob@example.com").contains("\"Evening Walks\""));

		ListView related = YouTubeBrowseTest.playAndOpenRelated(activity, "fox");
		int owl = titles(related).indexOf("Barn Owl Hunting Over a Frozen Field");
		related.performItemClick(null, owl, owl);
		// Cancel on the dialog that the owl row opens must be followed by a dialog listing the
		// account's playlists. The next line takes that dialog as the latest one.
		ShadowDialog.getLatestDialog().findViewById(R.id.button_cancel).performClick();
		ListView choices = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.youtube_dialog_playlists);
		waitForRows(choices, 1);
		// Row 0 is assumed to be the playlist made above, which is the only one this test creates
		// for the account.
		choices.performItemClick(null, 0, 0);
		// The add is confirmed on the server side by polling the playlist's items until the video
		// id shows up.
		assertTrue(until("playlistItems?part=snippet&playlistId=" + id, "bob@example.com", "nat2Owl0002"));

		row.findViewById(R.id.youtube_playlist_name).performClick();
		final ListView videos = list(ShadowDialog.getLatestDialog());
		waitForRows(videos, 1);
		assertEquals("Barn Owl Hunting Over a Frozen Field", titles(videos).get(0));
		// The delete tap goes to a row built fresh by the adapter's getView with no recycled view,
		// not to a row laid out on screen. The confirm dialog's OK then does the removal.
		videos.getAdapter().getView(0, null, videos).findViewById(R.id.image_button_delete).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.button_ok).performClick();
		// The wait is on the dialog's adapter emptying, so the server GET below runs only after
		// the app has finished the delete.
		assertTrue(Host.until(new BooleanSupplier() {
			@Override
			public boolean getAsBoolean() {
				return videos.getAdapter().getCount() == 0;
			}
		}, 100));
		assertFalse(api("GET", "playlistItems?part=snippet&playlistId=" + id, "bob@example.com", null).contains("nat2Owl0002"));

		removeRow(row);
		// The row was renamed, so the check uses the word both names share, and neither the old
		// nor the new name may remain.
		assertFalse(mine("playlists", "bob@example.com").contains("Walks"));
	}

	@Test
	public void aChannelIsSubscribedFromItsDialogAndUnsubscribed() throws IOException {
		MainActivity activity = Host.start().get();
		choose(activity, "cat@example.com");
		open(activity, R.id.button_channel, "copper", 6).findViewById(R.id.textview_subcribe).performClick();
		final YTPlaylistItemLayout row = waitForRow(activity, R.id.youtube_subscriptions, "Copper Pot Kitchen");
		// After the subscribe tap the latest dialog is the alert with the subscribe message, not
		// the channel dialog.
		assertEquals(activity.getString(R.string.alert_subcribe_channel), text(ShadowDialog.getLatestDialog(), R.id.textview_body_content));
		assertTrue(mine("subscriptions", "cat@example.com").contains("UCcopperPotKitchen00002"));

		removeRow(row);
		assertFalse(mine("subscriptions", "cat@example.com").contains("UCcopperPotKitchen00002"));
	}

	@Test
	public void withoutAnAccountTheAppAsksForOneAndAShortNameIsRefused() {
		final MainActivity activity = Host.start().get();
		activity.findViewById(R.id.youtube_new_playlist).performClick();
		// With no account chosen, the new-playlist tap starts the account picker instead of
		// showing a name dialog.
		assertEquals(AccountPicker.ACTION_CHOOSE_ACCOUNT, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());

		// Without an account, the subscribe tap must give the failure toast and then start the
		// picker again. The picker is answered with RESULT_CANCELED and no data, and the account
		// line must keep its prompt.
		open(activity, R.id.button_channel, "copper", 6).findViewById(R.id.textview_subcribe).performClick();
		assertTrue(Host.until(new BooleanSupplier() {
			@Override
			public boolean getAsBoolean() {
				return activity.getString(R.string.alert_subcribe_failed).equals(ShadowToast.getTextOfLatestToast());
			}
		}, 100));
		Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(AccountPicker.ACTION_CHOOSE_ACCOUNT, picker.getAction());
		shadowOf(activity).receiveResult(picker, Activity.RESULT_CANCELED, null);
		assertEquals("Choose a YouTube account", text(activity, R.id.youtube_account_text));

		choose(activity, "dan@example.com");
		activity.findViewById(R.id.youtube_new_playlist).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// A two-character name is refused: the dialog stays showing, with an error set on its
		// input.
		enterName("ab");
		assertTrue(dialog.isShowing());
		assertNotNull(((EditText) dialog.findViewById(R.id.youtube_playlist_name_input)).getError());
	}

	/** Adds the device account and gives it as the picker's answer to a tap on the panel's account line. */
	static void choose(MainActivity activity, String name) {
		// The account exists only in the shadow AccountManager. The picker activity is never run,
		// and its result is delivered straight back with the name under KEY_ACCOUNT_NAME.
		shadowOf(AccountManager.get(activity)).addAccount(new Account(name, "com.google"));
		activity.findViewById(R.id.youtube_account_text).performClick();
		Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
		shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, name));
		assertEquals(name, text(activity, R.id.youtube_account_text));
	}

	/** Types the name into the open name dialog and taps OK. */
	static void enterName(String name) {
		// The latest dialog is assumed to be the name dialog that the caller's tap just opened.
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.youtube_playlist_name_input)).setText(name);
		dialog.findViewById(R.id.button_ok).performClick();
	}

	/**
	 * Waits until a row of the panel list shows the name and returns that row. If several rows
	 * match, the last in child order wins, and a timeout fails with the name as the message. Every
	 * child must be a YTPlaylistItemLayout, or the cast throws.
	 */
	static YTPlaylistItemLayout waitForRow(MainActivity activity, int listId, final String name) {
		final ViewGroup rows = (ViewGroup) activity.findViewById(listId);
		// A one-element array lets the anonymous supplier hand the found row back, since a
		// captured local must be effectively final.
		final YTPlaylistItemLayout[] found = new YTPlaylistItemLayout[1];
		assertTrue(name, Host.until(new BooleanSupplier() {
			@Override
			public boolean getAsBoolean() {
				for (int i = 0; i < rows.getChildCount(); i++) {
					YTPlaylistItemLayout row = (YTPlaylistItemLayout) rows.getChildAt(i);
					if (name.equals(row.playlistNameText.getText().toString())) {
						found[0] = row;
					}
				}
				return found[0] != null;
			}
		}, 100));
		return found[0];
	}

	static String mine(String resource, String account) throws IOException {
		// mine=true limits the answer to the calling account's own items, and at most 50 of them
		// come back.
		return api("GET", resource + "?part=snippet&mine=true&maxResults=50", account, null);
	}

	/** Waits until the stand-in's answer to a GET holds the text. */
	static boolean until(final String get, final String account, final String text) {
		return Host.until(new BooleanSupplier() {
			@Override
			public boolean getAsBoolean() {
				try {
					return api("GET", get, account, null).contains(text);
				} catch (IOException e) {
					// getAsBoolean cannot throw checked exceptions, so an IOException is rethrown
					// unchecked and ends the wait with an error.
					throw new IllegalStateException(e);
				}
			}
		}, 100);
	}

	/** A Data API call to the stand-in, as the account. */
	static String api(String method, String path, String account, String json) throws IOException {
		// The path is appended to youtubeRoot plus "youtube/v3/", so youtubeRoot must end with a
		// slash.
		HttpURLConnection connection = (HttpURLConnection) new URL(AppConstants.youtubeRoot + "youtube/v3/" + path).openConnection();
		connection.setRequestMethod(method);
		// The token is "token-" followed by the account name, which makes each call act as that
		// account.
		connection.setRequestProperty("Authorization", "Bearer token-" + account);
		// Only calls with a JSON body send one; GETs pass null and send nothing.
		if (json != null) {
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/json");
			OutputStream out = connection.getOutputStream();
			out.write(json.getBytes("UTF-8"));
			out.close();
		}
		// The \A delimiter matches only at the start of input, so next() returns the whole body as
		// one token, and an empty body gives "". A status of 400 or more makes getInputStream
		// throw an IOException.
		Scanner in = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A");
		return in.hasNext() ? in.next() : "";
	}

	/** Removes the panel's row through its remove button and the confirm dialog. */
	private static void removeRow(final YTPlaylistItemLayout row) {
		row.findViewById(R.id.youtube_remove_playlist).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.button_ok).performClick();
		assertTrue(Host.until(new BooleanSupplier() {
			@Override
			public boolean getAsBoolean() {
				// The removal counts as done once the row has been detached from its list.
				return row.getParent() == null;
			}
		}, 100));
	}
}

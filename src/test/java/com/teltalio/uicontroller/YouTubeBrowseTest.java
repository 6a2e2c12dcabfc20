/*
 * Exercises search in the app: a type radio button is checked, the search box's editor action
 * runs, and the results list fills. The tests then open a found playlist or channel in its dialog,
 * bookmark both, and play related videos from the right side menu. The static helpers build on
 * each other: open calls search and then taps the first result, and every list wait goes through
 * waitForRows, which also idles the looper. YouTubeAccountTest imports several of these helpers.
 */
package com.teltalio.uicontroller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.teltalio.tube.Host.tapPopupRow;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lib.menu.SideMenu;
import com.sweettube.data.VideoData;
import com.teltalio.config.AppConstants;
import com.teltalio.tube.Host;
import com.teltalio.tube.MainActivity;
import com.teltalio.tube.R;
import com.teltalio.widget.VideoView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** A found playlist or channel in its dialog, bookmarks, and the related videos of the playing video. */
@RunWith(RobolectricTestRunner.class)
public class YouTubeBrowseTest {

	@Test
	public void aFoundPlaylistOrChannelListsItsVideos() {
		MainActivity activity = Host.start().get();
		// The dialog must reach 45 videos, so indexes 0 and 44 are the first and last of those
		// awaited.
		Dialog dialog = open(activity, R.id.button_playlist, "weekend", 45);
		List<String> titles = titles(list(dialog));
		assertEquals("Red Fox Cubs Playing at Dawn", titles.get(0));
		assertEquals("Fresh Pasta by Hand, No Machine", titles.get(44));
		dialog.findViewById(R.id.imagebutton_back).performClick();

		dialog = open(activity, R.id.button_channel, "copper", 6);
		assertTrue(titles(list(dialog)).contains("Weeknight Chickpea Curry"));
		// A channel's dialog shows the subscribe line, which a playlist's dialog need not.
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.textview_subcribe).getVisibility());
	}

	@Test
	public void aBookmarkedPlaylistAndChannelStayAfterARestart() {
		ActivityController<MainActivity> controller = Host.start();
		MainActivity activity = controller.get();
		Dialog calm = open(activity, R.id.button_playlist, "calm", 3);
		calm.findViewById(R.id.textview_add_to_playlist).performClick();
		// After the bookmark tap, the latest dialog is the alert holding the bookmark message.
		assertEquals(activity.getString(R.string.alert_bookmark_playlist), text(ShadowDialog.getLatestDialog(), R.id.textview_body_content));
		// The dialog keeps its list: its first video plays on to the second.
		list(calm).performItemClick(list(calm).getChildAt(0), 0, 0);
		// The click opens a popup, and tapPopupRow picks its play-in-app row.
		tapPopupRow(MainActivity.playOnAppTitle);
		final VideoView player = (VideoView) activity.findViewById(R.id.videoview_player);
		assertTrue(Host.until(() -> player.isPlaying(), 100));
		// The main looper's clock runs 91 seconds forward. A video must still be playing
		// afterwards, and the current title must then be the dialog's second video.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(91));
		assertTrue(Host.until(() -> player.isPlaying(), 100));
		((SideMenu) activity.findViewById(R.id.listview_right_menu_videos).getParent().getParent()).showMenu();
		assertEquals("Slow Acoustic Guitar for Studying", text(activity, R.id.textview_current_playing));
		open(activity, R.id.button_channel, "copper", 6).findViewById(R.id.textview_add_to_playlist).performClick();
		assertEquals(activity.getString(R.string.alert_bookmark_channel), text(ShadowDialog.getLatestDialog(), R.id.textview_body_content));
		// Pending work runs before the teardown, because both bookmarks are checked only after the
		// restart.
		Host.idle();

		controller.pause().stop().destroy();
		activity = Host.start().get();
		// rowName reads row 0, so each saved list must hold its bookmark first.
		assertEquals("Calm Music for Study and Sleep", rowName(activity, R.id.youtube_saved_playlists));
		assertEquals("Copper Pot Kitchen", rowName(activity, R.id.youtube_saved_channels));
	}

	@Test
	public void theRightMenuListsRelatedVideosAndOnePlays() {
		MainActivity activity = Host.start().get();
		final ListView related = playAndOpenRelated(activity, "fox");
		assertEquals("Red Fox Cubs Playing at Dawn", text(activity, R.id.textview_current_playing));
		List<String> titles = titles(related);
		// On failure the message is the whole title list. The related videos must include the owl
		// and exclude the video that is playing.
		assertTrue(titles.toString(), titles.contains("Barn Owl Hunting Over a Frozen Field") && !titles.contains("Red Fox Cubs Playing at Dawn"));
		assertEquals(View.GONE, activity.findViewById(R.id.button_right_menu_load_more).getVisibility());

		int owl = titles.indexOf("Barn Owl Hunting Over a Frozen Field");
		related.performItemClick(related.getChildAt(owl), owl, owl);
		// Tapping a related video opens a confirm dialog, and its OK starts playback.
		ShadowDialog.getLatestDialog().findViewById(R.id.button_ok).performClick();
		final VideoView player = (VideoView) activity.findViewById(R.id.videoview_player);
		assertTrue(Host.until(new BooleanSupplier() {
			@Override
			public boolean getAsBoolean() {
				return player.isPlaying();
			}
		}, 100));
		((SideMenu) related.getParent().getParent()).showMenu();
		assertEquals("Barn Owl Hunting Over a Frozen Field", text(activity, R.id.textview_current_playing));
		// After the owl starts, the related list is polled until it holds the fox video that was
		// playing before.
		assertTrue(Host.until(new BooleanSupplier() {
			@Override
			public boolean getAsBoolean() {
				return titles(related).contains("Red Fox Cubs Playing at Dawn");
			}
		}, 100));
	}

	@Test
	public void aFailedLoadSaysNoVideoWasFound() {
		MainActivity activity = Host.start().get();
		ListView results = search(activity, R.id.button_playlist, "calm", 1);
		// youtubeRoot is a static field shared by every test, so it is saved and restored in
		// finally even when an assertion fails.
		String root = AppConstants.youtubeRoot;
		// The search results were loaded before the root changed, so only the dialog's load of the
		// playlist's videos goes to port 1 on the local host.
		AppConstants.youtubeRoot = "http://127.0.0.1:1/";
		try {
			results.performItemClick(results.getChildAt(0), 0, 0);
			final Dialog dialog = ShadowDialog.getLatestDialog();
			assertTrue(Host.until(new BooleanSupplier() {
				@Override
				public boolean getAsBoolean() {
					// isShown requires the message and all its ancestors to be visible, not only
					// the message's own visibility.
					return dialog.findViewById(R.id.text_alert_no_video_found).isShown();
				}
			}, 100));
		} finally {
			AppConstants.youtubeRoot = root;
		}
	}

	/** Plays the first video found for the words and opens the right menu, which lists its related videos. */
	static ListView playAndOpenRelated(MainActivity activity, String words) {
		ListView results = search(activity, R.id.button_video, words, 1);
		results.performItemClick(results.getChildAt(0), 0, 0);
		tapPopupRow(MainActivity.playOnAppTitle);
		// Pending work runs after the tap so playback is under way before the right menu opens.
		Host.idle();
		ListView related = (ListView) activity.findViewById(R.id.listview_right_menu_videos);
		((SideMenu) related.getParent().getParent()).showMenu();
		// At least two related rows are awaited before the list is returned.
		waitForRows(related, 2);
		return related;
	}

	/** Searches the words as the given type, taps the first result and waits for its dialog to list count videos. */
	static Dialog open(MainActivity activity, int type, String words, int count) {
		ListView results = search(activity, type, words, 1);
		results.performItemClick(results.getChildAt(0), 0, 0);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The dialog's list must reach count rows. search was passed 1 because only the first
		// result is tapped.
		waitForRows(list(dialog), count);
		return dialog;
	}

	static ListView search(MainActivity activity, int type, String words, int count) {
		((RadioButton) activity.findViewById(type)).setChecked(true);
		EditText box = (EditText) activity.findViewById(R.id.edittext_search);
		box.setText(words);
		// Action code 3 is passed to the box's editor-action handling, as a keyboard action key
		// would do, without a key event.
		box.onEditorAction(3);
		ListView results = (ListView) activity.findViewById(R.id.listview_search);
		waitForRows(results, count);
		return results;
	}

	static void waitForRows(final ListView list, final int count) {
		assertTrue(Host.until(new BooleanSupplier() {
			@Override
			public boolean getAsBoolean() {
				// The null check covers lists whose adapter is set only after loading, and >= lets
				// more rows than asked for pass.
				return list.getAdapter() != null && list.getAdapter().getCount() >= count;
			}
		}, 100));
		// The looper idles after the wait so that callers that then read getChildAt find child
		// views in place.
		Host.idle();
	}

	static ListView list(Dialog dialog) {
		return (ListView) dialog.findViewById(R.id.listview_listvideo_playlist);
	}

	static List<String> titles(ListView list) {
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Every adapter item must be a VideoData, or the cast throws ClassCastException.
			titles.add(((VideoData) list.getAdapter().getItem(i)).getTitle());
		}
		return titles;
	}

	static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	static String text(MainActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The name on the first row of a list of the YouTube panel. */
	static String rowName(MainActivity activity, int listId) {
		// Row 0 of the list holds the name view. On an empty list getChildAt(0) is null, and the
		// call throws NullPointerException.
		return ((TextView) ((ViewGroup) activity.findViewById(listId)).getChildAt(0).findViewById(R.id.youtube_playlist_name)).getText().toString();
	}
}

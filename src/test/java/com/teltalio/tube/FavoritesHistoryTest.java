package com.teltalio.tube;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sweettube.data.VideoData;
import com.teltalio.config.AppConstants;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Issue 4: the favourites and history tabs list what was added, their row menus act on the
 * chosen row, and the lists survive a restart.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoritesHistoryTest {

	/**
	 * Rows show as "N. title", numbered from 1 in the order the videos were added.
	 */
	private static final String FOX = "Red Fox Cubs Playing at Dawn";
	private static final String OWL = "Barn Owl Hunting Over a Frozen Field";

	/**
	 * A played video is added with the playing tab's star (once, if tapped twice), another from the
	 * history row menu; the favourites row menu removes the chosen one, and the other is there
	 * after a restart.
	 */
	@Test
	public void favourites() {
		ActivityController<MainActivity> controller = Host.start();
		MainActivity activity = controller.get();
		activity.playVideo(video("nat1Fox0001", FOX), false);
		activity.favoriteButton.performClick();
		activity.favoriteButton.performClick();
		activity.playVideo(video("nat2Owl0002", OWL), false);
		// Row 1 of the history is the owl, because the history is listed in the order of playing.
		choose(activity.historyListView, 1, MainActivity.addFavoriteTitle);
		assertEquals(MainActivity.addFavoriteGuide, ShadowToast.getTextOfLatestToast());
		assertEquals(asList("1. " + FOX, "2. " + OWL), shown(activity.favoriteListView));
		choose(activity.favoriteListView, 0, "Remove");
		assertEquals(asList("1. " + OWL), shown(activity.favoriteListView));
		// The activity is rebuilt; the list is read only after idling, so loading in the
		// background has time to fill it.
		activity = controller.recreate().get();
		Host.idle();
		assertEquals(asList("1. " + OWL), shown(activity.favoriteListView));
	}

	/**
	 * Played videos are listed in the history; its row menu removes the chosen one, and the other
	 * is there after a restart.
	 */
	@Test
	public void history() {
		ActivityController<MainActivity> controller = Host.start();
		MainActivity activity = controller.get();
		activity.playVideo(video("nat1Fox0001", FOX), false);
		activity.playVideo(video("nat2Owl0002", OWL), false);
		assertEquals(asList("1. " + FOX, "2. " + OWL), shown(activity.historyListView));
		choose(activity.historyListView, 0, "Remove");
		assertEquals(asList("1. " + OWL), shown(activity.historyListView));
		activity = controller.recreate().get();
		Host.idle();
		assertEquals(asList("1. " + OWL), shown(activity.historyListView));
	}

	/**
	 * Without the database (an install that had turned SQLite off), the lists live in the
	 * AppStorage files: a video already listed is not added twice, and what was added and removed
	 * is there after a restart.
	 */
	@Test
	public void withoutTheDatabaseTheFilesKeepTheLists() {
		// This uses commit rather than apply so the value is stored before the activity reads it
		// during start.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("com.teltalio.tube.keyusesqllite", true).commit();
		ActivityController<MainActivity> controller = Host.start();
		MainActivity activity = controller.get();
		// With that key set to true, the app is expected to run with this flag off and to keep the
		// lists in files.
		assertFalse(AppConstants.enabled);
		activity.playVideo(video("nat1Fox0001", FOX), false);
		activity.favoriteButton.performClick();
		activity.favoriteButton.performClick();
		activity.playVideo(video("nat2Owl0002", OWL), false);
		// Here the owl is added with the star, not through the history menu, so only the file path
		// is used.
		activity.favoriteButton.performClick();
		assertEquals(asList("1. " + FOX, "2. " + OWL), shown(activity.favoriteListView));
		// The fox is removed from the favourites and the owl from the history, so each list keeps
		// a different video.
		choose(activity.favoriteListView, 0, "Remove");
		choose(activity.historyListView, 1, "Remove");
		// A new activity gets no saved state from the old one, so the lists can only come back
		// from storage.
		controller.pause().stop().destroy();
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		Host.idle();
		assertEquals(asList("1. " + OWL), shown(activity.favoriteListView));
		assertEquals(asList("1. " + FOX), shown(activity.historyListView));
	}

	/**
	 * The tabs' guide bars show when their tab is chosen and close with their close buttons; the
	 * history bar shows while its list is touched and closes 3 s after; with the guide off in the
	 * settings, neither shows.
	 */
	@Test
	public void guideBars() {
		MainActivity activity = Host.start().get();
		// Child 0 of the indicator holds the tabs; index 1 is favourites and index 2 is history,
		// as the bars checked below show.
		ViewGroup tabs = (ViewGroup) activity.tabIndicator.getChildAt(0);
		tabs.getChildAt(1).performClick();
		assertEquals(View.VISIBLE, activity.favoriteBar.getVisibility());
		activity.findViewById(R.id.imagebutton_close_favorite_bar).performClick();
		assertEquals(View.GONE, activity.favoriteBar.getVisibility());
		tabs.getChildAt(2).performClick();
		activity.findViewById(R.id.imagebutton_close_history_bar).performClick();
		assertEquals(View.GONE, activity.historyBar.getVisibility());
		// The touch goes down and is held for 10 s of clock time; the bar must show and stay open
		// the whole time.
		activity.historyListView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertEquals(View.VISIBLE, activity.historyBar.getVisibility());
		activity.historyListView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
		// After the touch ends, the bar is still open at 2.9 s and gone by 3.1 s, so it closes 3 s
		// after release, give or take 100 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
		assertEquals(View.VISIBLE, activity.historyBar.getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertEquals(View.GONE, activity.historyBar.getVisibility());
		// Both tabs are chosen again after the guide is turned off, so a bar that showed would be
		// caught.
		activity.settingsDialog.findViewById(R.id.checkbox_guide_off).performClick();
		tabs.getChildAt(1).performClick();
		tabs.getChildAt(2).performClick();
		assertEquals(View.GONE, activity.favoriteBar.getVisibility());
		assertEquals(View.GONE, activity.historyBar.getVisibility());
	}

	private static VideoData video(String id, String title) {
		VideoData video = new VideoData();
		video.setVideo_Id(id);
		video.setTitle(title);
		// The thumbnail is built from youtubeRoot, which Host.standIn points at the local server.
		video.setThumbnail(AppConstants.youtubeRoot + "vi/" + id + "/default.jpg");
		return video;
	}

	/** Taps the row at position, then the row of the popup menu that reads label. */
	private static void choose(ListView list, int position, String label) {
		// This lays out the rows first; getChildAt uses position directly, so the list must not be
		// scrolled.
		shown(list);
		list.performItemClick(list.getChildAt(position), position, position);
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		ViewGroup rows = (ViewGroup) popup.getContentView();
		// The loop does not stop at the first match, so every row that reads label is tapped.
		for (int i = 0; i < rows.getChildCount(); i++) {
			if (((TextView) rows.getChildAt(i).findViewById(R.id.description)).getText().toString().equals(label)) {
				rows.getChildAt(i).performClick();
			}
		}
		// The chosen row must close the popup.
		assertFalse(popup.isShowing());
	}

	/** The titles of the list's rows on screen, once it is laid out. */
	private static List<String> shown(ListView list) {
		// 100 ms of clock time lets posted layout and adapter updates run. Only rows on screen are
		// read, so a long list is cut short.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < list.getChildCount(); i++) {
			titles.add(((TextView) list.getChildAt(i).findViewById(R.id.videotitle)).getText().toString());
		}
		return titles;
	}
}

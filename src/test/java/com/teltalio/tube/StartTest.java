package com.teltalio.tube;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lib.menu.SideMenu;
import com.sweettube.data.VideoData;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Issue 3: the app starts on its five tabs, and each tab shows its page.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/**
	 * Indexed alike by tab position: TITLES[i] is tab i's title, and PAGE_VIEWS[i] is a view that
	 * only its page shows.
	 */
	private static final String[] TITLES = { "SEARCH", "FAVORITES", "HISTORY", "PLAYLISTS", "PLAYING" };
	private static final int[] PAGE_VIEWS = { R.id.edittext_search, R.id.listview_favorite, R.id.listview_history,
			R.id.listview_playlists, R.id.videoview_player };

	/**
	 * Started through the manifest's Application, the screen shows five whole titled tabs; choosing
	 * one shows its page (and no other), lets a side menu open from the edge only on its edge page,
	 * starts the hint icons on page 3 and keeps the banner.
	 */
	@Test
	public void startsOnFiveTabsAndEachTabShowsItsPage() {
		MainActivity activity = Host.start().get();
		assertTrue(activity.getApplication() instanceof TubeNowApplication);
		ViewGroup tabs = (ViewGroup) activity.tabIndicator.getChildAt(0);
		assertEquals(5, tabs.getChildCount());
		Rect shown = new Rect();
		for (int i = 0; i < 5; i++) {
			// A visible rect as wide as the tab means no part of the tab is cut off.
			assertTrue(tabs.getChildAt(i).getGlobalVisibleRect(shown) && shown.width() == tabs.getChildAt(i).getWidth());
		}
		// Tab 0 comes last, so each click picks a tab other than the one before.
		for (int i : new int[] { 1, 2, 3, 4, 0 }) {
			TextView tab = (TextView) tabs.getChildAt(i);
			assertEquals(TITLES[i], tab.getText().toString());
			tab.performClick();
			// Checked before settle(), which runs the clock for a full second.
			if (i == 3) {
				assertNotNull(activity.playlistSliceIcon.getAnimation());
				assertNotNull(activity.playlistHelpIcon.getAnimation());
			}
			settle(activity);
			assertTrue(tab.isSelected());
			for (int j = 0; j < 5; j++) {
				assertEquals(i == j, activity.findViewById(PAGE_VIEWS[j]).getGlobalVisibleRect(new Rect()));
			}
			// Edge swipes on the 320-wide screen: from x 2 rightward for the left menu, and from
			// 318 leftward for the right one.
			assertEquals(i == 0, swipeOpens(activity.leftMenu, 2, 200));
			assertEquals(i == 4, swipeOpens(activity.rightMenu, 318, 100));
			assertEquals(View.VISIBLE, activity.adView.getVisibility());
		}
	}

	/**
	 * In landscape the playing tab gives the video the whole page and, while a video plays, hides
	 * the banner; on the other tabs it shows.
	 */
	@Test
	@Config(qualifiers = "land")
	public void inLandscapeTheBannerHidesWhileAVideoPlays() {
		MainActivity activity = Host.start().get();
		ViewGroup tabs = (ViewGroup) activity.tabIndicator.getChildAt(0);
		VideoData video = new VideoData();
		video.setVideo_Id("nat1Fox0001");
		activity.playVideo(video, false);
		assertTrue(Host.until(() -> activity.videoView.isPlaying(), 200));
		tabs.getChildAt(0).performClick();
		assertEquals(View.VISIBLE, activity.adView.getVisibility());
		tabs.getChildAt(4).performClick();
		assertEquals(View.GONE, activity.adView.getVisibility());
		assertEquals(View.GONE, activity.volumeControls.getVisibility());
	}

	/** Runs the clock and draws the screen, as frames do, until the pager has scrolled. */
	private static void settle(MainActivity activity) {
		// Robolectric's default screen is 320 by 470. Twenty steps of 50 ms run one second.
		Canvas canvas = new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888));
		for (int k = 0; k < 20; k++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			activity.getWindow().getDecorView().draw(canvas);
		}
	}

	/** Swipes across the side menu from x to x2; true if that opened it (it is then closed again). */
	private static boolean swipeOpens(SideMenu menu, float x, float x2) {
		menu.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 100, 0));
		menu.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x2, 100, 0));
		// Menu state View.GONE counts as opened. showContent() then closes the menu, so the next
		// check starts closed.
		boolean open = menu.getMenuState() == View.GONE;
		menu.showContent();
		return open;
	}
}

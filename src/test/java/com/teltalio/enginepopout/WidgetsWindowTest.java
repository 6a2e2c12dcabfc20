/*
 * Drives the app under Robolectric through the popout window: opening a search result or playlist
 * entry in a floating window, the title bar's buttons, the controller's play-pause, repeat,
 * shuffle and quality choice, moving a video from the in-app player, sharing in the background,
 * and failures. A test starts the activity through Host, sets the overlay permission, taps a popup
 * row, then startService builds WidgetsWindow from the intent the app started and creates the
 * video's surface by hand. Playback time moves by idling the main looper. The fields carry the
 * activity, service, window and video between helpers, so startService must follow the tap that
 * starts the service.
 */
package com.teltalio.enginepopout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.teltalio.tube.Host.find;
import static com.teltalio.tube.Host.tapPopupRow;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.provider.Settings;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.librarywindow.popout.ui.Window;
import com.sweettube.data.PlaylistObject;
import com.sweettube.data.VideoData;
import com.teltalio.config.AppConstants;
import com.teltalio.tube.Host;
import com.teltalio.tube.MainActivity;
import com.teltalio.tube.R;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * The popout window: a video or a playlist opened from a row menu plays in a floating window.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetsWindowTest {
	/**
	 * Filled by openFromSearch, openPlaylist and startService, and read by the helpers below.
	 */
	ActivityController<MainActivity> app;
	MainActivity activity;
	WidgetsWindow service;
	Window window;
	VideoView video;

	@Test
	public void searchResultPlaysInWindowUntilClosed() {
		openFromSearch("fox");
		// Playback starts only after the service has loaded the video, so the check is polled
		// rather than asserted at once.
		assertTrue(until(() -> video.isPlaying()));
		assertTrue(video.mediaUrl.contains("videoplayback?id=nat1Fox0001"));
		assertNotNull(find(window, "Red Fox Cubs Playing at Dawn"));
		// Kept before closing so the player's end state can be checked after the window is gone.
		MediaPlayer player = video.mediaPlayer;

		// Close must release the player, remove the window from the window manager and have the
		// service stop itself.
		barButton(3).performClick();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
		assertFalse(views().contains(window));
		assertTrue(shadowOf(service).isStoppedBySelf());
	}

	@Test
	public void playlistPlaysOnAndResumesAfterMinimise() {
		openPlaylist(0, "nat1Fox0001", "nat2Owl0002");
		startService();
		assertTrue(until(() -> video.isPlaying()));
		// The second video must start with no tap once the first ends.
		complete();
		assertTrue(until(() -> video.isPlaying() && video.mediaUrl.contains("nat2Owl0002")));
		assertNotNull(find(window, "Barn Owl Hunting Over a Frozen Field"));

		// Twenty seconds of looper time move playback on to at least 20000 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
		int kept = video.getCurrentPosition();
		assertTrue(kept >= 20000);
		// Minimise pauses and shows the restore row; the second click restores and resumes at the
		// position kept before.
		barButton(2).performClick();
		assertFalse(video.isPlaying());
		assertNotNull(find(window, "Click to restore #Barn Owl Hunting Over a Frozen Field"));
		barButton(2).performClick();
		assertTrue(video.isPlaying());
		assertEquals(kept, video.getCurrentPosition());
	}

	@Test
	public void controlsAndMenuAct() {
		openFromSearch("fox");
		assertTrue(until(() -> video.isPlaying()));
		// The window's controller is found under key 0, like its video in videoViewMap.
		MediaController controller = service.mediaControllerMap.get(0);
		playPause(controller).performClick();
		assertFalse(video.isPlaying());
		playPause(controller).performClick();
		assertTrue(video.isPlaying());

		// Repeat replays the video when it ends.
		controller.repeatButton.performClick();
		// With repeat on, the end of the video starts the same stream again.
		complete();
		assertTrue(video.isPlaying());
		assertTrue(video.mediaUrl.contains("nat1Fox0001"));

		assertEquals("Good Bandwidth", controller.dropDownView.getText().toString());
		// Choosing another quality reloads the video with a url carrying itag=36 and updates the
		// drop-down's label.
		controller.dropDownView.performClick();
		tapAction("Medium Bandwidth");
		assertTrue(video.mediaUrl.contains("itag=36"));
		assertEquals("Medium Bandwidth", controller.dropDownView.getText().toString());

		barButton(1).performClick();
		// The menu's edit row puts the video's watch url on the clipboard.
		tapAction(MainActivity.editMenuLabel);
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("http://www.youtube.com/watch?v=nat1Fox0001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
	}

	@Test
	public void aVideoMovedFromThePlayerTabGoesOnWhereItWasWithItsTimeMoving() {
		app = Host.start();
		activity = app.get();
		ShadowSettings.setCanDrawOverlays(true);
		search("fox");
		tapAction(MainActivity.playOnAppTitle);
		// The in-app player is the widget VideoView, not this package's one.
		com.teltalio.widget.VideoView player = (com.teltalio.widget.VideoView) activity.findViewById(R.id.videoview_player);
		assertTrue(until(() -> player.isPlaying()));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
		// The popout button hands the playing video to the window, which must resume near 20000
		// ms, within the 1000 ms delta.
		activity.findViewById(R.id.imagebutton_popout).performClick();
		startService();
		assertTrue(until(() -> video.isPlaying()));
		assertEquals(20000, video.getCurrentPosition(), 1000);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		// Three more seconds after 20 s must show 00:23, so the window's time runs on from the
		// handed-over position.
		assertEquals("00:23", service.mediaControllerMap.get(0).timeText.getText().toString());
	}

	@Test
	public void aShareFromTheWindowWithTheAppInTheBackgroundRunsOnceAtTheTap() {
		openFromSearch("fox");
		assertTrue(until(() -> video.isPlaying()));
		// The app goes to the background before the share is tapped in the window.
		app.pause().stop();
		barButton(1).performClick();
		tapAction(MainActivity.shareMenuLabel);
		// The host hands the window's intent to the running app.
		app.newIntent(shadowOf(activity).getNextStartedActivity());
		// The share must open a chooser once the app gets the window's intent.
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
		VideoData owl = new VideoData();
		owl.setVideo_Id("nat2Owl0002");
		app.restart().resume().get().playVideo(owl, false);
		// A later play in the resumed app must start no further activity, so the share ran only
		// once.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void playlistSkipsFailuresAndFollowsRepeat() {
		// The middle id has no streams and is meant to be skipped.
		openPlaylist(0, "nat1Fox0001", "noSuchVideo", "nat2Owl0002");
		startService();
		assertTrue(until(() -> video.isPlaying()));
		MediaController controller = service.mediaControllerMap.get(0);
		// The entry without streams is skipped with a notice.
		complete();
		assertTrue(until(() -> video.isPlaying() && video.mediaUrl.contains("nat2Owl0002")));
		// The skip notice is the app's string resource shown as a toast.
		assertEquals(activity.getString(R.string.txt_alert_error_playnext_video), ShadowToast.getTextOfLatestToast());

		// Without repeat the list stops after its last video.
		complete();
		// After the last video ends there is no next one, so playback stops and the index stays on
		// the last entry, 2.
		Host.idle();
		assertFalse(video.isPlaying());
		assertEquals(2, controller.playlist.getIndexCurrentPlayingVideo());

		// Repeat all goes round to the first; shuffle switches on and off.
		controller.repeatButton.performClick();
		// Repeat-all reads as 2; the shuffle button sets 4, and a second click 5.
		assertEquals(2, controller.playlist.getRepeatOption());
		controller.shuffleButton.performClick();
		assertEquals(4, controller.playlist.getShuffleOption());
		controller.shuffleButton.performClick();
		assertEquals(5, controller.playlist.getShuffleOption());
		// Restarts the stopped last video; its end must then wrap round to the first entry.
		playPause(controller).performClick();
		complete();
		assertTrue(until(() -> video.isPlaying() && video.mediaUrl.contains("nat1Fox0001")));
	}

	@Test
	public void aPlaylistGoesOnInTheWindowAfterTheAppScreenCloses() {
		// The third entry is a device path, marked as an SD card video by openPlaylist.
		openPlaylist(0, "nat1Fox0001", "nat2Owl0002", "/sdcard/Movies/Trip.mp4");
		startService();
		assertTrue(until(() -> video.isPlaying()));
		// Destroys the activity; the window must carry on through the list without it.
		app.pause().stop().destroy();
		complete();
		assertTrue(until(() -> video.isPlaying() && video.mediaUrl.contains("nat2Owl0002")));
		// After advancing, the next stream's quality label must read Good Bandwidth.
		assertEquals("Good Bandwidth", service.mediaControllerMap.get(0).dropDownView.getText().toString());
		complete();
		// A device path is played as the path itself, so the url is compared whole.
		assertTrue(until(() -> video.isPlaying() && video.mediaUrl.equals("/sdcard/Movies/Trip.mp4")));
	}

	@Test
	public void aShuffledPlaylistPlaysEachVideoBeforeAnyAgain() {
		openPlaylist(0, "nat1Fox0001", "nat2Owl0002", "nat3Bee0003");
		// The window's playlist is static, so repeat and shuffle are set before the service
		// starts.
		WidgetsWindow.playlist.setRepeatOption(2);
		// Draws play orders until it is bee, fox, owl; the window starts at the fox.
		do {
			WidgetsWindow.playlist.setShuffleOption(4);
		} while (WidgetsWindow.playlist.getRealIndexFromIndexOfArrayListShuffle(0) != 2
				|| WidgetsWindow.playlist.getRealIndexFromIndexOfArrayListShuffle(1) != 0);
		startService();
		assertTrue(until(() -> video.isPlaying()));
		complete();
		assertTrue(until(() -> video.isPlaying() && video.mediaUrl.contains("nat2Owl0002")));
		complete();
		assertTrue(until(() -> video.isPlaying() && video.mediaUrl.contains("nat3Bee0003")));
	}

	@Test
	public void openingRefusedOrFailedShowsWhy() {
		activity = Host.start().get();
		ShadowSettings.setCanDrawOverlays(false);
		search("fox");
		tapAction(MainActivity.playOnWindowTitle);
		// Without the overlay permission the app opens the overlay settings screen and starts no
		// service.
		assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(activity).getNextStartedActivity().getAction());
		assertNull(shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedService());

		// With the permission given but the watch page out of reach, the window says it cannot play.
		ShadowSettings.setCanDrawOverlays(true);
		AppConstants.watchUrl = "http://127.0.0.1:1/watch?v=";
		ListView results = (ListView) activity.findViewById(R.id.listview_search);
		// Taps the first result again to reopen its menu, as the list is already filled.
		results.performItemClick(results.getChildAt(0), 0, 0);
		tapAction(MainActivity.playOnWindowTitle);
		startService();
		// The window's loading text shows the unknown-error string and a toast says the movie
		// cannot play.
		assertTrue(until(() -> service.loadingText.getText().toString().equals(activity.getString(R.string.VideoView_error_text_unknown))));
		assertEquals("Cannot play this movie!!", ShadowToast.getTextOfLatestToast());
		assertFalse(video.isPlaying());
	}

	@Test
	public void playerErrorsAreRetriedThenSkipped() {
		openPlaylist(0, "nat1Fox0001", "nat2Owl0002");
		// The counter sits in an array so the lambda can change it.
		int[] players = { 0 };
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(90000, 0);
			// The first video and its three reloads fail one second in.
			if (++players[0] <= 4) {
				// Each failing load reports MEDIA_ERROR_UNKNOWN one second in.
				info.scheduleErrorAtOffset(1000, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
			}
			return info;
		});
		// The service starts only now, so that no player is made before the provider is set.
		startService();
		assertTrue(until(() -> {
			// Each poll moves the looper one second, so scheduled errors and reloads can happen.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			return video.isPlaying() && video.mediaUrl.contains("nat2Owl0002");
		}));
		// Four failing loads of the first video, then the owl's load, make five.
		assertEquals(5, players[0]);
		// The last toast carries the error code and extra of the failed player.
		assertEquals("ERROR on MediaPlayer from device system!!!Msg: 1 extra:0", ShadowToast.getTextOfLatestToast());
	}

	private void openFromSearch(String keyword) {
		app = Host.start();
		activity = app.get();
		ShadowSettings.setCanDrawOverlays(true);
		search(keyword);
		tapAction(MainActivity.playOnWindowTitle);
		startService();
	}

	/** Searches and taps the first result, which opens its menu. */
	private void search(String keyword) {
		EditText search = (EditText) activity.findViewById(R.id.edittext_search);
		search.setText(keyword);
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		ListView results = (ListView) activity.findViewById(R.id.listview_search);
		assertTrue(until(() -> results.getChildCount() > 0));
		// Tapping the first result opens its action popup for tapAction.
		results.performItemClick(results.getChildAt(0), 0, 0);
	}

	/** Makes a local playlist of these videos (YouTube ids or device paths), opens it on the playlists tab and asks to play the video at index in a window. */
	private void openPlaylist(int index, String... ids) {
		app = Host.start();
		activity = app.get();
		ShadowSettings.setCanDrawOverlays(true);
		PlaylistObject playlist = new PlaylistObject("Walk");
		for (String id : ids) {
			VideoData data = new VideoData();
			data.setVideo_Id(id);
			// A path is a video on the device.
			data.setSDCardVideo(id.startsWith("/"));
			// Only the owl gets a real title; other entries use their id as title.
			data.setTitle(id.equals("nat2Owl0002") ? "Barn Owl Hunting Over a Frozen Field" : id);
			playlist.addVideoObject(data);
		}
		activity.playlistManager.addPlaylistItem(playlist);
		// The playlist must be added and the tab refreshed before its row can be tapped.
		activity.refreshPlaylistTab();
		ListView playlists = (ListView) activity.findViewById(R.id.listview_playlists);
		// Tapping the playlist row opens a dialog listing its videos; Host.idle lets it show.
		playlists.performItemClick(null, activity.playlistManager.getAll_playlist().indexOf(playlist), 0);
		Host.idle();
		ListView videos = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listview_playlist_videos);
		// Tapping a video in the dialog opens the popup whose play-in-window row is tapped next.
		videos.performItemClick(videos.getChildAt(index), index, 0);
		tapAction(MainActivity.playOnWindowTitle);
	}

	/** The host's part: creates the service the app started and gives the window's video its surface. */
	private void startService() {
		// The intent the app passed to startService, which Robolectric records instead of starting
		// a service.
		Intent intent = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedService();
		service = Robolectric.buildService(WidgetsWindow.class, intent).create().startCommand(0, 1).get();
		// The window is found among the views added to the service's window manager; the last
		// Window found is used.
		for (View view : views()) {
			if (view instanceof Window) {
				window = (Window) view;
			}
		}
		video = service.videoViewMap.get(0);
		// Robolectric creates no surface itself, so each callback registered on the video's holder
		// is called by hand.
		for (SurfaceHolder.Callback callback : ((ShadowSurfaceView) Shadow.extract(video)).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(video.getHolder());
		}
	}

	private List<View> views() {
		return ((ShadowWindowManagerImpl) Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE))).getViews();
	}

	private static View playPause(MediaController controller) {
		// Relies on the controller's view tree: its first child, that child's second child, then
		// its first child.
		return ((ViewGroup) ((ViewGroup) controller.getChildAt(0)).getChildAt(1)).getChildAt(0);
	}

	/** Lets the 90 s video play to its end. */
	private static void complete() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(91));
	}

	/** The title bar's buttons: 1 menu, 2 minimise/restore, 3 close. */
	private View barButton(int index) {
		// Relies on the window's view tree: the first child's first child holds the title bar's
		// buttons.
		return ((ViewGroup) ((ViewGroup) window.getChildAt(0)).getChildAt(0)).getChildAt(index);
	}

	/** Taps the row with this text in the popup shown last. */
	private static void tapAction(String text) {
		tapPopupRow(text);
		// Idles after the tap so work the chosen action posts to the looper runs.
		Host.idle();
	}

	private static boolean until(BooleanSupplier condition) {
		// Delegates the polling to Host.until, whose result the callers assert.
		return Host.until(condition, 100);
	}
}

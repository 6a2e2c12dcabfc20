/*
 * Drives the main activity through the search list, the playlist dialog, popup menus and the
 * player buttons, and checks what plays, quality changes, how a playlist moves on or repeats, what
 * happens when a stream fails, and which resume positions are kept. Before each test, start()
 * records in player the shadow of every MediaPlayer as it is made and gives each stream 90 s.
 * Helpers wait in two ways: until() runs the main looper between real 50 ms sleeps so background
 * threads can finish, while end() and runUntil() move the looper's fake clock forward so playback
 * and scheduled errors advance.
 */
package com.teltalio.tube;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.teltalio.tube.Host.tapPopupRow;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RadioButton;

import com.sweettube.data.VideoData;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The playing tab: a video from the search plays with its controls, playlists play on, positions are kept. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

	ActivityController<MainActivity> controller;
	MainActivity activity;
	/** The shadow of the player the VideoView made last. */
	ShadowMediaPlayer player;
	/** The device's player fails 1 s into this video's streams. */
	String failingVideo;

	@Before
	public void start() {
		// Set before Host.start so the player made during setup is captured too; each later player
		// replaces it, so the field always holds the newest one.
		ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
			@Override
			public void onCreate(MediaPlayer mediaPlayer, ShadowMediaPlayer shadow) {
				player = shadow;
			}
		});
		controller = Host.start();
		activity = controller.get();
		// Installed after Host.start because Host.standIn sets its own provider, which this one
		// replaces; it reads activity.currentVideo, so activity must already be assigned. Each
		// stream lasts 90000 ms and has no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
			@Override
			public ShadowMediaPlayer.MediaInfo get(DataSource source) {
				ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(90000, 0);
				if (activity.currentVideo.getVideo_Id().equals(failingVideo)) {
					// The error is scheduled 1000 ms into playback, so it fires only once the fake
					// clock passes that point.
					info.scheduleErrorAtOffset(1000, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
				}
				return info;
			}
		});
	}

	@Test
	public void aVideoChosenInTheSearchResultsPlaysWithWorkingControls() {
		play("fox", "nat1Fox0001");
		assertEquals(4, activity.pager.getCurrentItem());
		String url = activity.qualityOptions.getSelected().getUrl();
		// The URL is passed as the failure message so a mismatch shows it; the starting quality is
		// expected to be itag 18.
		assertTrue(url, url.contains("id=nat1Fox0001") && url.contains("itag=18"));
		assertEquals(DataSource.toDataSource(url), player.getDataSource());
		assertEquals("Good Bandwidth", activity.qualityOptionText.getText().toString());

		click(R.id.imagebutton_play_pause);
		assertFalse(activity.videoView.isPlaying());
		assertEquals(R.drawable.nowplaying_play_button, icon(R.id.imagebutton_play_pause));
		// The position is read while paused, so the clock cannot move between the read and the
		// seek; for example 2000 becomes 17000.
		int position = activity.videoView.getCurrentPosition();
		click(R.id.imagebutton_seek_forward);
		assertEquals(position + 15000, activity.videoView.getCurrentPosition());
		click(R.id.imagebutton_play_pause);
		assertTrue(activity.videoView.isPlaying());

		// Choosing another quality reloads the stream as itag 22, keeps the position to within 1 s
		// and saves 22 in the preferences.
		click(R.id.textview_quality);
		tapPopupRow("High Bandwidth");
		assertTrue(until(playing("nat1Fox0001")));
		assertEquals(DataSource.toDataSource(activity.qualityOptions.getSelected().getUrl()), player.getDataSource());
		assertTrue(activity.qualityOptions.getSelected().getUrl().contains("itag=22"));
		assertEquals(position + 15000, activity.videoView.getCurrentPosition(), 1000);
		assertEquals(22, activity.getPreferences(0).getInt("tubenowsettingvideoquality", 0));

		assertEquals("Red Fox Cubs Playing at Dawn", ((VideoData) activity.historyListView.getAdapter().getItem(0)).getTitle());
	}

	@Test
	public void aPlaylistPlaysOnRepeatsOneAndSkipsAVideoThatFails() {
		// Only this video's streams fail, 1 s in.
		failingVideo = "nat3Bee0003";
		playFromPlaylist("meadowlark", 0, "nat1Fox0001");
		end();
		assertTrue(until(playing("nat2Owl0002")));
		// The second click reaches the repeat-one state, so the ended video plays again.
		click(R.id.imagebutton_repeat);
		click(R.id.imagebutton_repeat);
		end();
		assertTrue(until(playing("nat2Owl0002")));
		click(R.id.imagebutton_repeat);
		end();
		// runUntil, not until: the failure comes only when the fake clock passes 1 s into the
		// failing stream, which waiting in real time never does.
		assertTrue(runUntil(playing("nat6Heron06")));
	}

	@Test
	public void aVideoLeftHalfWayResumesThereUntilThePositionsAreReset() {
		play("fox", "nat1Fox0001");
		// 45 s of fake clock leaves the video halfway, a position that is kept and later restored
		// within 1 s.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(45));
		play("owl", "nat2Owl0002");
		play("fox", "nat1Fox0001");
		assertEquals(45000, activity.videoView.getCurrentPosition(), 1000);

		play("owl", "nat2Owl0002");
		openSettings();
		activity.settingsDialog.findViewById(R.id.button_reset_position).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.button_cancel).performClick();
		assertTrue(until(new BooleanSupplier() {
			@Override
			public boolean getAsBoolean() {
				return activity.resumePositions.isEmpty();
			}
		}));
		play("fox", "nat1Fox0001");
		assertEquals(0, activity.videoView.getCurrentPosition(), 1000);
	}

	@Test
	public void withoutThePlayNextSettingAFailingVideoStopsThePlaylistAfterThreeRetries() {
		failingVideo = "ckg1Bread01";
		openSettings();
		activity.settingsDialog.findViewById(R.id.checkbox_play_next_error).performClick();
		// The default of 1 means only a saved 0 can pass.
		assertEquals(0, activity.getPreferences(0).getInt("tubenowsettingplaynexterror", 1));
		activity.settingsDialog.dismiss();
		// The id is null because the failing video never reaches the playing state.
		playFromPlaylist("baking", 0, null);
		assertTrue(runUntil(new BooleanSupplier() {
			@Override
			public boolean getAsBoolean() {
				// MEDIA_ERROR_UNKNOWN is 1, so this waits for the scheduled error to be reported.
				return activity.loadingText.getText().toString().contains("type of error: 1");
			}
		}));
		// The extra 5 s of clock gives any later retries time to run before the test checks that
		// playback has stopped on the same video.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		Host.idle();
		assertEquals("ckg1Bread01", activity.currentVideo.getVideo_Id());
		assertFalse(activity.videoView.isPlaying());
		assertEquals(R.drawable.nowplaying_play_button, icon(R.id.imagebutton_play_pause));
	}

	@Test
	public void theLastVideoStopsWithoutRepeatAndRepeatAllStartsTheListOver() {
		// Row 1 of this playlist is its last video, so ending it leaves nothing to move on to
		// without repeat.
		playFromPlaylist("baking", 1, "ckg5Pie0005");
		end();
		Host.idle();
		assertFalse(activity.videoView.isPlaying());
		assertEquals(R.drawable.nowplaying_play_button, icon(R.id.imagebutton_play_pause));
		assertEquals("ckg5Pie0005", activity.currentVideo.getVideo_Id());

		click(R.id.imagebutton_play_pause);
		assertTrue(activity.videoView.isPlaying());
		// One click from the default state turns on repeat-all, so ending the last video starts
		// again from row 0.
		click(R.id.imagebutton_repeat);
		end();
		assertTrue(until(playing("ckg1Bread01")));
	}

	@Test
	public void onlyPositionsAwayFromBothEndsAreKeptAndTheyOutliveARestart() {
		play("fox", "nat1Fox0001");
		// 4 s is too close to the start, so no position is kept for the fox video.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		play("owl", "nat2Owl0002");
		assertFalse(activity.resumePositions.containsKey("nat1Fox0001"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		play("fox", "nat1Fox0001");
		assertEquals(0, activity.videoView.getCurrentPosition(), 1000);
		// 88 s of a 90 s stream is within 2 s of the end, so that position is not kept either,
		// while the owl video's 30 s is.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(88));
		play("owl", "nat2Owl0002");
		assertEquals(30000, activity.videoView.getCurrentPosition(), 1000);
		assertFalse(activity.resumePositions.containsKey("nat1Fox0001"));

		// The activity is destroyed and a new one built, so the owl position must come from
		// storage, not from memory.
		controller.pause().stop().destroy();
		activity = Host.start().get();
		assertTrue(activity.resumePositions.containsKey("nat2Owl0002"));
		openSettings();
		activity.settingsDialog.findViewById(R.id.checkbox_resume_position).performClick();
		activity.settingsDialog.dismiss();
		play("owl", "nat2Owl0002");
		assertEquals(0, activity.videoView.getCurrentPosition(), 1000);
	}

	/** Plays the first search result for words and waits until it plays; then lets the position it leaves be kept. */
	private void play(String words, String id) {
		// Back to the first tab, since playing a video moves the pager to page 4.
		activity.tabIndicator.setCurrentItem(0);
		search(words);
		clickRow(activity.searchListView, 0);
		tapPopupRow("Play");
		assertTrue(until(playing(id)));
		Host.idle();
	}

	/** Plays the video at row of the first playlist found for words; waits until it plays unless id is null. */
	private void playFromPlaylist(String words, int row, String id) {
		((RadioButton) activity.findViewById(R.id.button_playlist)).setChecked(true);
		search(words);
		clickRow(activity.searchListView, 0);
		// The playlist dialog is the newest dialog; its rows load after it opens, so the test
		// waits for more than one.
		final ListView videos = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listview_listvideo_playlist);
		assertTrue(until(new BooleanSupplier() {
			@Override
			public boolean getAsBoolean() {
				return videos.getCount() > 1;
			}
		}));
		clickRow(videos, row);
		tapPopupRow("Play");
		assertTrue(id == null || until(playing(id)));
	}

	private void search(String words) {
		activity.searchEditText.setText(words);
		// 3 is EditorInfo.IME_ACTION_SEARCH, the action the search field handles.
		activity.searchEditText.onEditorAction(3);
		assertTrue(until(new BooleanSupplier() {
			@Override
			public boolean getAsBoolean() {
				return activity.searchAdapter != null && activity.searchAdapter.getCount() > 0;
			}
		}));
	}

	private void openSettings() {
		activity.findViewById(R.id.textview_menu_settings).performClick();
	}

	/** Runs the clock to the end of the playing video. */
	private void end() {
		// Idles for the rest of the stream, for example 90000 - 30000 = 60000 ms, so playback
		// reaches its end.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(activity.videoView.getDuration() - activity.videoView.getCurrentPosition()));
	}

	private BooleanSupplier playing(final String id) {
		return new BooleanSupplier() {
			@Override
			public boolean getAsBoolean() {
				return activity.videoView.isPlaying() && activity.currentVideo.getVideo_Id().equals(id);
			}
		};
	}

	private static boolean until(BooleanSupplier condition) {
		// 100 rounds of 50 ms give about 5 s of real time.
		return Host.until(condition, 100);
	}

	/** Runs the clock on, 100 ms a round, until the condition holds. */
	private static boolean runUntil(BooleanSupplier condition) {
		// At most 200 rounds of 100 ms, that is 20 s of fake clock; each round also runs
		// Host.until once, which idles, sleeps 50 ms of real time if the condition is still false,
		// and idles again so background work is delivered.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Host.until(condition, 1);
		}
		return condition.getAsBoolean();
	}

	private void click(int id) {
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private int icon(int id) {
		// Compares the resource id the button's drawable was made from.
		return shadowOf(((ImageButton) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	private static void clickRow(ListView list, int position) {
		// getChildAt counts only rows on screen, so the first visible position is subtracted;
		// position 5 with row 3 first on screen is child 2.
		list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}
}

/*
 * Drives the playlist features of MainActivity end to end under Robolectric: creating, filling,
 * reordering, renaming, deleting, playing, reversing and trimming playlists, and listing the video
 * files found on the device. Each test starts from the activity built by Host.start with the pager
 * on item 3, and the helpers act only through views, dialogs and popup rows as a user would. Input
 * dialogs are reached as the latest shown dialog, so a typing helper must run right after the tap
 * that opens its dialog. Rows are read as fresh adapter views after idling the main looper, so
 * assertions see the data the activity holds at that moment.
 */
package com.teltalio.tube;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static com.teltalio.tube.Host.tapPopupRow;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sweettube.data.PlaylistObject;
import com.sweettube.data.VideoData;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlaylistsTest {

	/**
	 * Rebuilt by Host.start before each test; recreate() in the first test swaps the activity it
	 * holds, so activity must be read from it again afterwards.
	 */
	ActivityController<MainActivity> controller;
	MainActivity activity;

	@Before
	public void start() {
		controller = Host.start();
		activity = controller.get();
		activity.tabIndicator.setCurrentItem(3);
		// Lets the tab switch settle before the test's first step.
		Host.idle();
	}

	@Test
	public void playlistsAreMadeFilledMovedRenamedDeletedAndKeptAfterARestart() {
		activity.addPlaylistButton.performClick();
		// A two-letter name is refused: the field gets the error and the dialog stays up, which is
		// why the next input call can type into that same latest dialog.
		EditText name = input("ab");
		assertEquals(activity.getString(R.string.txt_notice_wrong_playlist_name), name.getError().toString());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		input("Rock");
		create("Jazz");
		// rows strips the "1. " style prefixes, so this checks the creation order.
		assertEquals(Arrays.asList("Rock", "Jazz"), rows(activity.playlistListView));

		// All three search results go to row 0, Rock, so its row counts them.
		List<String> found = addThreeVideosTo(0);
		assertEquals("3 videos", rowText(activity.playlistListView, 0, R.id.video_length));

		clickRow(activity.playlistListView, 0);
		ListView videos = videoList();
		// A long press on the first video opens the dialog that asks for its new position.
		videos.getOnItemLongClickListener().onItemLongClick(videos, row(videos, 0), 0, 0);
		// With three videos, 4 is past the end and is refused.
		EditText index = input("4");
		assertEquals(activity.getString(R.string.txt_notice_invalid_index), index.getError().toString());
		// Clearing the error makes the next assertion prove that the second entry sets it again
		// instead of leaving the first one.
		index.setError(null);
		// This number exceeds the int range (2147483647), so it must be refused rather than turned
		// into some position.
		input("99999999999");
		assertEquals(activity.getString(R.string.txt_notice_invalid_index), index.getError().toString());
		input("3");
		// Moving the first video to position 3 of [v0, v1, v2] gives [v1, v2, v0].
		List<String> moved = Arrays.asList(found.get(1), found.get(2), found.get(0));
		assertEquals(moved, rows(videos));

		activity.playlistVideosDialog.findViewById(R.id.imagebutton_rename_playlist).performClick();
		input("Rock on");
		activity.playlistVideosDialog.findViewById(R.id.imagebutton_close_playlist).performClick();
		// Row 1 is Jazz; its delete button asks for confirmation, and OK on the latest dialog
		// removes it.
		row(activity.playlistListView, 1).findViewById(R.id.image_button_delete).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.button_ok).performClick();
		Host.idle();
		assertEquals(Arrays.asList("Rock on"), rows(activity.playlistListView));

		// recreate() builds a new activity instance, so the playlists must come back from storage;
		// loaded reads the activity field and so follows the new instance.
		controller.recreate();
		activity = controller.get();
		assertTrue(Host.until(loaded(), 100));
		assertEquals(Arrays.asList("Rock on"), rows(activity.playlistListView));
		// The stored video order must be the moved one, checked on the model rather than on the
		// rows.
		assertEquals(moved, titles(activity.playlistManager.getPlaylist(0).getList_videos()));
	}

	@Test
	public void aPlaylistPlaysFromTheChosenRowAndIsReversedAndShortened() {
		create("Rock");
		// Playing an empty playlist from its thumbnail only shows a toast.
		row(activity.playlistListView, 0).findViewById(R.id.thumbvideo).performClick();
		assertEquals(activity.getString(R.string.txt_playlist_empty), ShadowToast.getTextOfLatestToast());
		List<String> found = addThreeVideosTo(0);
		PlaylistObject rock = activity.playlistManager.getPlaylist(0);
		// Nothing plays yet, so assertSame below proves that choosing a row makes this very
		// playlist object the current one.
		assertNull(activity.currentPlaylist);

		clickRow(activity.playlistListView, 0);
		// Row 1 of [v0, v1, v2] is chosen, so playback must start at index 1 with v1 and close the
		// dialog.
		clickRow(videoList(), 1);
		tapPopupRow(MainActivity.playOnAppTitle);
		assertSame(rock, activity.currentPlaylist);
		assertEquals(1, rock.getIndexCurrentPlayingVideo());
		assertEquals(found.get(1), activity.currentVideo.getTitle());
		assertEquals(4, activity.pager.getCurrentItem());
		assertFalse(activity.playlistVideosDialog.isShowing());

		// Reopens the dialog on the playlist that now plays.
		activity.findViewById(R.id.button_current_playlist).performClick();
		activity.playlistVideosDialog.findViewById(R.id.imagebutton_reverse_videos).performClick();
		ListView videos = videoList();
		// Reversing [v0, v1, v2] gives [v2, v1, v0]; the list view is fetched again after the
		// click.
		assertEquals(Arrays.asList(found.get(2), found.get(1), found.get(0)), rows(videos));
		// Row 0 is now v2, so removing it after confirming leaves [v1, v0] and the count drops to
		// 2.
		clickRow(videos, 0);
		tapPopupRow(activity.getString(R.string.txt_playlist_remove_video));
		ShadowDialog.getLatestDialog().findViewById(R.id.button_ok).performClick();
		Host.idle();
		assertEquals(Arrays.asList(found.get(1), found.get(0)), rows(videos));
		assertEquals("2 videos", rowText(activity.playlistListView, 0, R.id.video_length));
	}

	@Test
	public void theDevicesVideosAreListedWithTheirSize() throws Exception {
		activity.findViewById(R.id.button_local_videos).performClick();
		Host.idle();
		// Before any file is written the dialog shows the no-video notice.
		TextView empty = (TextView) activity.localDialog.findViewById(R.id.textview_no_local_video);
		assertEquals(View.VISIBLE, empty.getVisibility());
		assertEquals(activity.getString(R.string.error_no_video_phone), empty.getText().toString());

		// 3 * 1048576 bytes shows as "3.0 MB" and 1048576 / 2 = 524288 bytes as "0.5 MB"; the
		// Camera subfolder shows that folders below the top level are scanned, and notes.txt must
		// stay out of the list.
		write(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "Trip.mp4"), 3 * 1048576);
		write(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera/Clip.3gp"), 1048576 / 2);
		write(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "notes.txt"), 10);
		// Reload scans again; rows show names without extensions, Trip before Clip, with the size
		// in the view-count field.
		activity.localDialog.findViewById(R.id.imagebutton_reload_local).performClick();
		Host.idle();
		assertEquals(Arrays.asList("Trip", "Clip"), rows(activity.localVideoList));
		assertEquals("3.0 MB", rowText(activity.localVideoList, 0, R.id.video_viewcount));
		assertEquals("0.5 MB", rowText(activity.localVideoList, 1, R.id.video_viewcount));
		assertEquals(View.GONE, empty.getVisibility());
	}

	/**
	 * An invalid name leaves the dialog open and no playlist is made.
	 */
	private void create(String name) {
		activity.addPlaylistButton.performClick();
		input(name);
	}

	/** Adds the first three results of a search to the playlist at row through each row's menu; gives their titles. */
	private List<String> addThreeVideosTo(int row) {
		// The search box is used on item 0, so the helper switches there and back to item 3 at the
		// end.
		activity.tabIndicator.setCurrentItem(0);
		activity.searchEditText.setText("the");
		// 3 is EditorInfo.IME_ACTION_SEARCH, the keyboard's search key.
		activity.searchEditText.onEditorAction(3);
		// Results arrive asynchronously; more than two rows ensures rows 0 to 2 exist, and
		// asserting the wait makes a timeout fail here.
		assertTrue(Host.until(new BooleanSupplier() {
			@Override
			public boolean getAsBoolean() {
				return activity.searchAdapter != null && activity.searchAdapter.getCount() > 2;
			}
		}, 100));
		Host.idle();
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < 3; i++) {
			// The title is read from the adapter's data so callers can compare it with playlist
			// rows.
			titles.add(activity.searchAdapter.getVideo(i).getTitle());
			clickRow(activity.searchListView, i);
			tapPopupRow(MainActivity.addPlaylistTitle);
			// The latest dialog lists the playlists as targets; row picks the one that receives
			// the video.
			clickRow((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listview_playlist_target), row);
		}
		activity.tabIndicator.setCurrentItem(3);
		Host.idle();
		return titles;
	}

	private BooleanSupplier loaded() {
		return new BooleanSupplier() {
			@Override
			public boolean getAsBoolean() {
				// A non-null adapter means the recreated activity has loaded its playlists.
				return activity.playlistListView.getAdapter() != null;
			}
		};
	}

	private ListView videoList() {
		return (ListView) activity.playlistVideosDialog.findViewById(R.id.listview_playlist_videos);
	}

	/** Types text in the latest input dialog and taps OK; gives the field. */
	private static EditText input(String text) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		EditText field = (EditText) dialog.findViewById(R.id.edittext_input);
		field.setText(text);
		dialog.findViewById(R.id.button_input_ok).performClick();
		// Idling runs what the OK click posted, so the caller sees the result at once.
		shadowOf(Looper.getMainLooper()).idle();
		return field;
	}

	/** The titles the list shows, without their row numbers. */
	private static List<String> rows(ListView list) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// For example "2. Jazz" becomes "Jazz"; a title without a number prefix stays as it
			// is.
			names.add(rowText(list, i, R.id.videotitle).replaceFirst("^\\d+\\. ", ""));
		}
		return names;
	}

	private static List<String> titles(List<VideoData> videos) {
		List<String> names = new ArrayList<String>();
		for (VideoData video : videos) {
			names.add(video.getTitle());
		}
		return names;
	}

	private static String rowText(ListView list, int position, int id) {
		return ((TextView) row(list, position).findViewById(id)).getText().toString();
	}

	/** The row view the list shows for position. */
	private static View row(ListView list, int position) {
		// Idling first lets pending adapter updates land; a null convertView makes the adapter
		// build a fresh row.
		shadowOf(Looper.getMainLooper()).idle();
		return list.getAdapter().getView(position, null, list);
	}

	private static void clickRow(ListView list, int position) {
		// The position doubles as the row id; idling afterwards lets the popup or dialog the click
		// opens appear.
		list.performItemClick(row(list, position), position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void write(File file, int size) throws Exception {
		// Creates missing folders such as DCIM/Camera; the file is filled with size zero bytes, so
		// only its length matters.
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		out.write(new byte[size]);
		out.close();
	}
}

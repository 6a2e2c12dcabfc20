/*
 * Runs floating video windows, each keyed by a window id, and keeps per-window state in id-keyed
 * maps: video data, views, saved positions and control rows. The static currentVideo and playlist
 * must be set before a window opens, because createContent reads them to build the view, the
 * MediaController and the first load. loadVideo either hands local files to PlayVideoTask or wraps
 * the video id in a MediaSource for VideoLoadTask, and it installs an error listener that calls
 * back into loadVideo. Minimize stores the position that restore seeks back to, close releases the
 * view and drops that id's entries, and playNextVideo picks the next playlist entry.
 */
package com.teltalio.enginepopout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.teltalio.adapter.PlaylistAdapter;
import com.teltalio.engine.MediaSource;
import com.teltalio.engine.PlaylistSource;
import com.teltalio.engine.ProgressiveSource;
import com.teltalio.engine.StreamInfo;
import com.teltalio.engine.StreamingSource;
import com.teltalio.popup.DropDownPopup;
import com.teltalio.tube.MainActivity;
import com.teltalio.tube.R;
import com.teltalio.util.AppUtils;
import com.teltalio.util.UiStrings;
import com.librarywindow.popout.StandOutWindow;
import com.librarywindow.popout.WindowMenuItem;
import com.librarywindow.popout.ui.Window;
import com.prefs.PreferenceStore;
import com.sweettube.data.PlaylistObject;
import com.sweettube.data.VideoData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WidgetsWindow extends MultiWindow {
	View rootView;
	ListView playlistListView;
	/**
	 * Playlist for the next window to open; createContent puts its controller into playlist mode
	 * when this is non-null.
	 */
	public static PlaylistObject playlist = null;
	/**
	 * Set in onCreate so other code can reach the running service.
	 */
	public static WidgetsWindow instance = null;
	View overlayView;
	/**
	 * Per-window maps keyed by window id; onCloseWindow removes one id's entries and clearMaps
	 * empties them all.
	 */
	HashMap<Integer, VideoData> videoDataMap = new HashMap<Integer, VideoData>();
	HashMap<Integer, VideoView> videoViewMap = new HashMap<Integer, VideoView>();
	HashMap<Integer, MediaController> mediaControllerMap = new HashMap<Integer, MediaController>();
	/**
	 * Playback position saved on minimize and sought back to on restore; only values above zero
	 * are used.
	 */
	HashMap<Integer, Integer> playbackPositionMap = new HashMap<Integer, Integer>();
	HashMap<Integer, View> controlsMap = new HashMap<Integer, View>();
	/**
	 * Id of the most recently created window.
	 */
	int windowId = -1;
	/**
	 * Video handed to the main activity by the share action.
	 */
	public static VideoData sharedVideo = null;
	public static String moveHint = "TOUCH and DRAG to move WINDOW";
	public static String resizeHint = "USE 2 FINGERS to RESIZE: ZOOM OUT - ZOOM IN";
	public static String minimizeHint = "CLICK MINIMIZE, MAXIMIZE button on TOP-RIGHT of each WINDOW to hide/full SCREEN";
	protected ProgressBar loadingProgress;
	protected TextView loadingText;
	/**
	 * Hold the last created window's view and controller; each createContent overwrites them, so
	 * per-window work goes through the maps.
	 */
	VideoView videoView;
	MediaController mediaController;
	View playlistControl = null;
	/**
	 * Video the next window opens with; loadVideo also updates it on every non-local load.
	 */
	public static VideoData currentVideo;

	@Override
	public void onCreate() {
		super.onCreate();
		WidgetsWindow.instance = this;
	}

	@Override
	public final void createContent(int id, FrameLayout frame) {
		// Records the video under this id before inflating, so the restore text and the share
		// action can find it.
		this.videoDataMap.put(id, WidgetsWindow.currentVideo);
		windowId = id;

		synchronized (this) {

			// Inflates the window layout straight into the supplied frame.
			WidgetsWindow.this.rootView = ((LayoutInflater) getSystemService("layout_inflater")).inflate(R.layout.fdkjghksdfgsd, frame,
					true);
			videoView = ((VideoView) rootView.findViewById(R.id.videoView1));
			videoViewMap.put(id, videoView);

			loadingProgress = ((ProgressBar) rootView.findViewById(R.id.progressBar_loading));
			loadingText = ((TextView) rootView.findViewById(R.id.textView_loading));
			loadingProgress.setVisibility(View.VISIBLE);

			playlistControl = rootView.findViewById(R.id.layout_playlist_control);
			controlsMap.put(id, playlistControl);
			playlistListView = ((ListView) rootView.findViewById(R.id.playing_listview_listvideo_playlist));
			overlayView = rootView.findViewById(R.id.view_over);
			VideoView videoView1 = videoViewMap.get(id);
			if (videoView1 != null) {
				SurfaceHolder surfaceHolder = videoView1.getHolder();
				surfaceHolder.setSizeFromLayout();
				attachVideoView(videoView1);
			}
			// Hands the controller the loading widgets and the list view it updates during
			// loading, errors and playlist playback.
			mediaController = new MediaController(getBaseContext());
			mediaController.loadingProgress = loadingProgress;
			mediaController.loadingText = loadingText;
			mediaController.overlayView = overlayView;
			mediaController.windowId = id;
			mediaController.playlistListView = playlistListView;
			// Playlist mode keeps the controller shown and turns on the playlist buttons that
			// setUpControls later shows.
			if (WidgetsWindow.playlist != null) {
				mediaController.setPlaylist(WidgetsWindow.playlist);
				mediaController.show(360000);
				mediaController.playlistMode = true;
			}
			videoView.setMediaController(mediaController);

			RelativeLayout layoutControl = (RelativeLayout) rootView.findViewById(R.id.layout_control);
			layoutControl.removeAllViews();
			// The controls span the full width at 100 dp high, converted to pixels for this
			// display.
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
					AppUtils.dpToPx(100, getBaseContext()));
			layoutControl.addView(mediaController, layoutParams);
			// Starts the first load with autoplay requested.
			loadVideo(WidgetsWindow.currentVideo, true, videoView, mediaController);
		}
	}

	@Override
	public final List<WindowMenuItem> getMenuItems(final int id) {
		// Each menu action that needs per-window data gets the window id; the return and rate
		// actions do not.
		List<WindowMenuItem> items = new ArrayList<WindowMenuItem>();
		items.add(new WindowMenuItem(this, R.drawable.ic_menu_edit, MainActivity.editMenuLabel, new CopyLinkRunnable(this, id)));
		items.add(new WindowMenuItem(this, R.drawable.ic_input_add, MainActivity.addMenuLabel, new AddToFavoritesRunnable(this, id)));
		items.add(new WindowMenuItem(this, R.drawable.ic_menu_share, MainActivity.shareMenuLabel, new ShareOnGplusRunnable(this, id)));
		items.add(new WindowMenuItem(this, R.drawable.ic_menu_share, MainActivity.facebookShareLabel, new ShareOnFacebookRunnable(this, id)));
		items.add(new WindowMenuItem(this, R.drawable.ic_menu_revert, MainActivity.returnToAppLabel, new ReturnToAppRunnable(this)));
		items.add(new WindowMenuItem(this, R.drawable.btn_star_big_on, UiStrings.rateAppLabel, new RateAppRunnable(this)));
		return items;
	}

	@Override
	public final StandOutWindow.StandOutLayoutParams createLayoutParams(int id) {

		DisplayMetrics displaymetrics = new DisplayMetrics();
		((WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(
				displaymetrics);
		// Windows open at half the screen width and a third of its height: a 1080 by 1920 pixel
		// display gives 540 by 640.
		int width = displaymetrics.widthPixels / 2;
		int height = displaymetrics.heightPixels / 3;

		return new StandOutWindow.StandOutLayoutParams(width, height);
	}

	@Override
	public final int getThemeResId() {
		return android.R.style.Theme_Light;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (videoView != null) {
			System.gc();
		}
	}

	@Override
	public final boolean onCloseWindow(int id, Window window) {
		// The close hint shows once; after that, a stored flag suppresses it.
		if (PreferenceStore.getInstance() != null && PreferenceStore.getInstance().hasFlag("com.teltalio.tube.keyshowclosewindow") == false) {
			PreferenceStore.getInstance().setFlag("com.teltalio.tube.keyshowclosewindow");
			Toast.makeText(getApplicationContext(), "Close window", Toast.LENGTH_LONG).show();
		}
		VideoView videoView1 = videoViewMap.get(id);
		if (videoView1 != null) {
			// Release failures are ignored, so the window still closes and its entries are still
			// removed.
			try {
				videoView1.stopPlayback();
				videoView1.release();
				videoView1.destroyDrawingCache();
				System.gc();
			} catch (Exception e) {
			}
		}
		// Dropping every entry for this id makes the show, hide and share actions find nothing for
		// a closed window.
		videoViewMap.remove(id);
		mediaControllerMap.remove(id);
		videoDataMap.remove(id);
		playbackPositionMap.remove(id);
		controlsMap.remove(id);
		return super.onCloseWindow(id, window);
	}

	@Override
	public final boolean clearMaps() {
		// Each map is null-checked before it is cleared, and then the superclass clears its own
		// state.
		if (videoViewMap != null)
			videoViewMap.clear();
		if (mediaControllerMap != null)
			mediaControllerMap.clear();
		if (videoDataMap != null)
			videoDataMap.clear();
		if (playbackPositionMap != null)
			playbackPositionMap.clear();
		if (controlsMap != null)
			controlsMap.clear();
		return super.clearMaps();
	}

	@Override
	public final String getRestoreText(int id) {
		// Uses the title of the window's video when one is recorded, otherwise a fixed fallback
		// text.
		if (videoDataMap != null && videoDataMap.get(id) != null) {
			return "Click to restore #" + videoDataMap.get(id).getTitle();
		} else {
			return "Click to restore [(From Tubnow)There are an error!]";
		}
	}

	@Override
	public final boolean onRestoreWindow(int id, Window window) {

		synchronized (this) {
			VideoView videoView1 = videoViewMap.get(id);
			MediaController mediaController1 = this.mediaControllerMap.get(id);
			if (videoView1 != null) {
				if (mediaController1 != null) {
					// Re-anchors the controller to the root view and reinstalls the listeners that
					// show and hide the window's control row.
					mediaController1.setAnchorView(rootView);
					mediaController1.setOnShowListener(new ShowControlsListener(this, id));
					mediaController1.setOnHideListener(new HideControlsListener(this, id));

				}
				// Resumes only when minimize saved a position above zero; otherwise no seek or
				// start happens here.
				if (this.playbackPositionMap != null && this.playbackPositionMap.get(id) != null && this.playbackPositionMap.get(id) > 0) {
					videoView1.seekTo(this.playbackPositionMap.get(id));
					videoView1.start();
				}
			}
		}
		return super.onRestoreWindow(id, window);
	}

	@Override
	public final boolean onMinimizeWindow(int id, Window window) {
		// The restore hint shows on the first minimize only, tracked by a stored flag.
		if (PreferenceStore.getInstance() != null && PreferenceStore.getInstance().hasFlag("com.teltalio.tube.restorenoti") == false) {
			Toast.makeText(getApplicationContext(), MainActivity.restoreHintMessage, Toast.LENGTH_LONG).show();
			PreferenceStore.getInstance().setFlag("com.teltalio.tube.restorenoti");
		}
		synchronized (this) {
			VideoView videoView1 = videoViewMap.get(id);
			if (videoView1 != null) {
				// Pausing before reading the position keeps the saved value at the point where
				// playback stopped.
				videoView1.pause();
				this.playbackPositionMap.put(id, videoView1.getCurrentPosition());
			}
		}
		return super.onMinimizeWindow(id, window);
	}

	/**
	 * Loads a video into a window's view and controller, and is used for the first load, for error
	 * retries and for playlist moves. Local files go to PlayVideoTask. Other videos first have the
	 * old playback released and stopped. They then get a fresh error listener and a MediaSource
	 * built from a scheme URI, which VideoLoadTask loads. Null data, or any other exception in
	 * these steps, ends in the outer catch with a toast.
	 */
	void loadVideo(VideoData data, boolean startPlay, final VideoView videoView1, MediaController mediaController1) {
		try {
			try {
				// The data is keyed by the controller's window id, so a null controller only logs
				// here.
				this.videoDataMap.put(mediaController1.windowId, data);
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (data.isSDCardVideo()) {
				try {
					// Local videos take a separate path and skip the streaming setup below.
					new PlayVideoTask(this, mediaController1, data, videoView1).execute(new Void[0]);
				} catch (Exception e) {
					e.printStackTrace();
					showToast("UNKNOW ERROR! CAN NOT PLAY");
				}

				return;
			}
			// Hides the stream drop-down; setUpControls shows it again only when stream options
			// exist.
			setDropDownVisibility(mediaController1, false);
			if (videoView1 != null) {
				if (videoView1 != null)
					try {
						// The previous video is released and stopped before the new one is set up.
						videoView1.release();
						videoView1.destroyDrawingCache();
						System.gc();
					} catch (Exception e) {
					}

				videoView1.stopPlayback();
			}
			// Tracks the last non-local video in the shared static field.
			WidgetsWindow.currentVideo = data;
			if (mediaController1 != null)
				mediaController1.show(360000);
			videoView1.setVideoId(data.getVideo_Id());
			// A new error listener for each load carries this video and start flag, so retries
			// reload the same item.
			videoView1.setOnErrorListener(new PlaybackErrorListener(this, mediaController1, data, startPlay, videoView1));
			Uri uri = Uri.parse((new StringBuilder("ytv://")).append(data.getVideo_Id()).toString());
			if (uri == null) {
				Toast.makeText(this, "No video", Toast.LENGTH_SHORT).show();
			}
			String s = uri.getScheme();
			String s1 = uri.getEncodedSchemeSpecificPart();
			if (s1 == null) {
				Toast.makeText(this, "No video", Toast.LENGTH_SHORT).show();
			}
			if (s1.startsWith("//"))
				if (s1.length() > 2)
					s1 = s1.substring(2);
				else
					Toast.makeText(this, "No video", Toast.LENGTH_SHORT).show();
			MediaSource mediasource = null;
			// The scheme, compared without regard to case, chooses the source type.
			if (s != null && s.equalsIgnoreCase("ytpl"))
				mediasource = new PlaylistSource(s1);
			else if (s != null && s.equalsIgnoreCase("ytv"))
				mediasource = new StreamingSource(s1);
			else if (s != null && s.equalsIgnoreCase("file"))
				mediasource = new ProgressiveSource(s1);
			if (mediasource == null)
				Toast.makeText(this, "No video", Toast.LENGTH_SHORT).show();
			// The source is given the controller and view it loads into.
			if (mediaController1 != null) {
				mediasource.mediaController = mediaController1;
				mediasource.videoView = videoView1;
				mediaController1.loadingProgress.setVisibility(View.VISIBLE);
				mediaController1.loadingText.setVisibility(View.VISIBLE);
			}
			(new VideoLoadTask(this)).execute(new MediaSource[] { mediasource });
		} catch (Exception exception1) {
			exception1.printStackTrace();
			showToast("UNKNOW ERROR! CAN NOT PLAY");
		}

	}

	public final void showToast(String s) {
		Toast.makeText(getApplicationContext(), s, Toast.LENGTH_LONG).show();
	}

	/**
	 * Shows a status in the window's loading text. The move and resize statuses, matched without
	 * regard to case, also give a hint: a toast when no main activity instance exists, otherwise
	 * the activity's own on-screen text.
	 */
	public final void updateStatus(String s, MediaController mediaController1) {
		if (s.equalsIgnoreCase(MainActivity.moveHintStatus)) {
			if (MainActivity.instance == null) {
				Toast.makeText(getApplicationContext(), moveHint, Toast.LENGTH_LONG).show();
			} else {
				MainActivity.showTextOnScreen();
			}
		} else if (s.equalsIgnoreCase(MainActivity.resizeHintStatus)) {
			if (MainActivity.instance == null) {
				Toast.makeText(getApplicationContext(), resizeHint, Toast.LENGTH_LONG).show();
			} else {
				MainActivity.showTextOnScreen();
			}
		}
		// A failure to set the text is logged rather than thrown, so the caller carries on.
		try {
			mediaController1.loadingText.setText(s);
		} catch (Exception anyError) {
			Log.e(this.getClass().getSimpleName(), "Error updating video status!", anyError);
		}

	}

	/**
	 * Repeat modes as playNextVideo uses them: 0 stops at the end of the list, 1 replays the
	 * current video and 2 wraps to the start; any other value leaves the icon unchanged.
	 */
	static void setRepeatIcon(MediaController controller, int repeatMode) {
		if (repeatMode == 0) {
			controller.repeatButton.setImageResource(R.drawable.nowplaying_norepeat);
		} else if (repeatMode == 2) {
			controller.repeatButton.setImageResource(R.drawable.nowplaying_repeat);
		} else if (repeatMode == 1) {
			controller.repeatButton.setImageResource(R.drawable.nowplaying_repeat_once);
		}
	}

	// shuffle option 5 means shuffle is off
	static void setShuffleIcon(MediaController controller, int shuffleMode) {
		// Any value other than the off value shows the shuffle-on icon.
		if (shuffleMode == 5) {
			controller.shuffleButton.setImageResource(R.drawable.nowplaying_shuffleoff);
		} else {
			controller.shuffleButton.setImageResource(R.drawable.nowplaying_shuffleon);
		}
	}

	/**
	 * Builds the playlist adapter once and wires item clicks and the current selection; later
	 * calls only refresh it. controller.playlist must already be set.
	 */
	final void preparePlaylistList(MediaController controller, VideoView view) {
		if (controller.playlistAdapter == null) {
			controller.playlistAdapter = new PlaylistAdapter(this, controller.playlist.getList_videos(), true);
			controller.playlistListView.setAdapter(controller.playlistAdapter);
			controller.updatePlaylistSelection();
			controller.playlistListView.setOnItemClickListener(new PlaylistItemClickListener(this, controller, view));
		} else {
			controller.playlistAdapter.notifyDataSetChanged();
		}
	}

	static void hideDropDown(MediaController controller) {
		setDropDownVisibility(controller, false);
	}

	/**
	 * Does nothing when the controller has no drop-down view.
	 */
	private static void setDropDownVisibility(MediaController controller, boolean visibility) {
		if (controller.dropDownView != null) {
			if (visibility)
				controller.dropDownView.setVisibility(View.VISIBLE);
			else
				controller.dropDownView.setVisibility(View.GONE);
		}
	}

	// Fills the stream option drop-down and wires the playlist buttons of the controller
	final void setUpControls(MediaController controller, VideoView view) {
		if (controller != null) {
			// The drop-down appears only when there is at least one stream and a selected stream,
			// and it shows the selected quality as its label.
			if (controller.dropDownView != null && controller.streamSelector != null
					&& controller.streamSelector.getStreams() != null
					&& controller.streamSelector.getStreams().size() > 0
					&& controller.streamSelector.getSelected() != null) {
				setDropDownVisibility(controller, true);
				controller.dropDownView.setText(controller.streamSelector.getSelected().getQuality());
				controller.dropDownView.setOnClickListener(new QualityButtonListener(this, controller));
				// Built with this service, which outlives the app screen.
				controller.dropDownPopup = new DropDownPopup(this);
				LinearLayout layout = new LinearLayout(this);
				layout.setOrientation(LinearLayout.VERTICAL);
				// Adds one row per stream, with the icon hidden and a click listener that carries
				// that stream.
				for (StreamInfo option : controller.streamSelector.getStreams()) {
					ViewGroup group = (ViewGroup) controller.dropDownPopup.inflater.inflate(R.layout.drop_down_list_item, null);
					group.findViewById(R.id.icon).setVisibility(View.GONE);
					((TextView) group.findViewById(R.id.description)).setText(option.getQuality());
					layout.addView(group);
					group.setOnClickListener(new QualityOptionClickListener(this, option, controller, view));
				}
				Drawable drawable = getResources().getDrawable(R.color.md__background);
				controller.dropDownPopup.setBackground(drawable);
				controller.dropDownPopup.setContentView(layout);
			} else if (controller.dropDownView != null) {
				controller.dropDownView.setVisibility(View.GONE);
			}
			// Repeat stays visible in both modes; shuffle and the playlist button show only in
			// playlist mode.
			if (controller.playlistMode) {
				controller.shuffleButton.setVisibility(View.VISIBLE);
				controller.playlistButton.setVisibility(View.VISIBLE);
				controller.repeatButton.setVisibility(View.VISIBLE);
			} else {
				controller.shuffleButton.setVisibility(View.GONE);
				controller.playlistButton.setVisibility(View.GONE);
				controller.repeatButton.setVisibility(View.VISIBLE);
			}
			// The icons follow the playlist's stored options whenever a playlist is attached.
			if (controller.playlist != null) {
				setRepeatIcon(controller, controller.playlist.getRepeatOption());
				setShuffleIcon(controller, controller.playlist.getShuffleOption());
			}
			view.setOnCompletionListener(new PlaybackCompletionListener(this, controller, view));
			// Button click listeners are replaced on each call rather than added.
			controller.playlistButton.setOnClickListener(new PlaylistButtonListener(this, controller));
			controller.repeatButton.setOnClickListener(new RepeatClickListener(this, controller));
			controller.shuffleButton.setOnClickListener(new ShuffleClickListener(this, controller));
		}
	}

	// Picks the next playlist entry from the repeat and shuffle options and plays it
	final void playNextVideo(MediaController controller, VideoView view) {
		// Nothing happens outside playlist mode. Each move updates the adapter's highlighted index
		// and then loads without autoplay.
		if (controller.playlistMode) {
			PlaylistObject object = controller.getPlaylist();
			int repeatOption = object.getRepeatOption();
			int shuffleOption = object.getShuffleOption();
			int indexCurrentPlayingVideo = object.getIndexCurrentPlayingVideo();
			// Repeat-one restarts the current video instead of loading another.
			if (repeatOption == 1) {
				view.start();
			} else if (repeatOption == 2) {
				if (shuffleOption == 5) {
					// Plain order wraps around: at index 4 of 5 videos, (4 + 1) % 5 = 0 gives the
					// first video.
					int index = (indexCurrentPlayingVideo + 1) % object.getmTotalVideos();
					object.setIndexCurrentPlayingVideo(index);
					object.setRealCurrentIndexPlayVideo(index);
					controller.playlistAdapter.currentIndex = controller.playlist.getRealCurrentIndexPlayVideo();
					controller.playlistAdapter.notifyDataSetChanged();
					loadVideo(object.getList_videos().get(index), false, view, controller);
				} else {
					// Shuffled order steps through a shuffled index list and maps each step to a
					// real list index. If the mapped video is the one just played, it skips one
					// step further: with 5 videos at step 2, a step 3 that maps to the current
					// video moves on to step 4.
					int nextIndex = indexCurrentPlayingVideo + 1;
					int index = nextIndex % object.getmTotalVideos();
					int realIndexFromIndexOfArrayListShuffle = object.getRealIndexFromIndexOfArrayListShuffle(index);
					if (realIndexFromIndexOfArrayListShuffle == object.getRealCurrentIndexPlayVideo()) {
						index = (nextIndex + 1) % object.getmTotalVideos();
						realIndexFromIndexOfArrayListShuffle = object.getRealIndexFromIndexOfArrayListShuffle(index);
					}
					object.setIndexCurrentPlayingVideo(index);
					object.setRealCurrentIndexPlayVideo(realIndexFromIndexOfArrayListShuffle);
					controller.playlistAdapter.currentIndex = object.getRealCurrentIndexPlayVideo();
					controller.playlistAdapter.notifyDataSetChanged();
					loadVideo(object.getList_videos().get(realIndexFromIndexOfArrayListShuffle), false, view,
							controller);
				}
			} else if (repeatOption == 0) {
				// Without repeat, playback stops after the last video: at index 4 of 5 the next
				// index wraps to 0, so nothing loads.
				int nextIndex = indexCurrentPlayingVideo + 1;
				int index = nextIndex % object.getmTotalVideos();
				if (index > 0) {
					if (shuffleOption == 5) {
						object.setIndexCurrentPlayingVideo(index);
						object.setRealCurrentIndexPlayVideo(index);
						controller.playlistAdapter.currentIndex = object.getRealCurrentIndexPlayVideo();
						controller.playlistAdapter.notifyDataSetChanged();
						loadVideo(object.getList_videos().get(index), false, view, controller);
					} else {
						// Uses the same one-step skip as the repeat-all case when the shuffled
						// step maps to the video just played.
						int realIndexFromIndexOfArrayListShuffle = object.getRealIndexFromIndexOfArrayListShuffle(index);
						if (realIndexFromIndexOfArrayListShuffle == object.getRealCurrentIndexPlayVideo()) {
							index = (nextIndex + 1) % object.getmTotalVideos();
							realIndexFromIndexOfArrayListShuffle = object.getRealIndexFromIndexOfArrayListShuffle(index);
						}
						object.setIndexCurrentPlayingVideo(index);
						object.setRealCurrentIndexPlayVideo(realIndexFromIndexOfArrayListShuffle);
						controller.playlistAdapter.currentIndex = object.getRealCurrentIndexPlayVideo();
						controller.playlistAdapter.notifyDataSetChanged();
						loadVideo(object.getList_videos().get(realIndexFromIndexOfArrayListShuffle), false,
								view, controller);
					}
				}
			}
		}
	}

	/**
	 * Shows a short failure toast, and logs instead of throwing if the toast cannot be shown.
	 */
	final void showLoadError() {
		try {
			Toast.makeText(getApplicationContext(), "Cannot play this movie!!", Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			Log.e(getClass().getSimpleName(), "Problem showing error dialog.", e);
		}
	}
}

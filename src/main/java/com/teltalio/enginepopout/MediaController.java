package com.teltalio.enginepopout;

import android.content.Context;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.teltalio.adapter.PlaylistAdapter;
import com.teltalio.engine.StreamSelector;
import com.teltalio.popup.DropDownPopup;
import com.teltalio.tube.MainActivity;
import com.teltalio.tube.R;
import com.sweettube.data.PlaylistObject;

import java.util.Locale;

/**
 * Control strip of a popout window: the title, play/pause, times and a 0-1000 seek bar, and the
 * repeat, shuffle, playlist and quality buttons. It also carries its window's playback state: the
 * playlist, the streams found, the preferred quality and the retry count. A tap on the video
 * shows or hides it; it hides itself after a timeout (handler message 1) and refreshes the
 * progress every second while shown (message 2).
 */
public class MediaController extends FrameLayout implements View.OnClickListener {
	ProgressBar loadingProgress;
	TextView loadingText;
	View overlayView;
	/**
	 * Key into the window's videoDataMap, used to check that this window still has its video.
	 */
	int windowId;
	ListView playlistListView;
	PlaylistObject playlist;
	PlaylistAdapter playlistAdapter;
	/**
	 * When an error occurs, true lets the next entry play instead of stopping.
	 */
	boolean playlistMode;
	boolean repeatOn;
	final ImageButton repeatButton;
	final ImageButton shuffleButton;
	final ImageButton playlistButton;
	/** The quality label; a click opens dropDownPopup with the streams. */
	final TextView dropDownView;
	DropDownPopup dropDownPopup;
	StreamSelector streamSelector;
	/** Itag of the preferred stream quality. */
	int quality;
	/** 0 once playback has begun, else the stream fetcher that worked last (see VideoLoadTask). */
	int loadState;
	int errorCount;
	/** The skip-to-next error toast is shown once per controller. */
	boolean showErrorToast = true;
	MediaPlayer mediaPlayer;
	VideoView videoView;
	/**
	 * In ms; updateProgress reads it again from the player each time.
	 */
	long duration;
	boolean seeking;
	/** Seeks while the bar is dragged rather than on release. */
	boolean seekEnabled;
	boolean showing;
	boolean isPlaying;
	final AudioManager audioManager;
	/**
	 * Messages 1 and 2 are removed before they are sent, so at most one of each is queued.
	 */
	final Handler handler = new ControllerHandler(this);
	final SeekOverlay seekOverlay;
	final TextView timeText;
	private final TextView endTimeText;
	private final TextView titleText;
	private final ImageButton playPauseButton;
	private final SeekBar seekBar;
	private OnShowListener showListener;
	private OnHideListener hideListener;

	public MediaController(Context context) {
		super(context);
		audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		// MainActivity.instance must exist when a controller is built.
		quality = MainActivity.instance.videoQuality;
		// 0xcc alpha is 204 of 255, so black at about 80% opacity.
		setBackgroundColor(0xcc000000);
		// Touches on the strip stay here, and keep it shown while a finger is down.
		setClickable(true);
		setOnTouchListener(new ControllerTouchListener(this));

		titleText = text(context);
		seekOverlay = new SeekOverlay(context);
		seekOverlay.setVisibility(GONE);
		LinearLayout top = row(context);
		top.addView(titleText, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
		top.addView(seekOverlay);

		playPauseButton = button(context, android.R.drawable.ic_media_play);
		playPauseButton.setOnClickListener(new PlayPauseButtonListener(this));
		timeText = text(context);
		endTimeText = text(context);
		seekBar = new SeekBar(context);
		// A range of 0-1000 gives 0.1% steps whatever the video's length.
		seekBar.setMax(1000);
		seekBar.setOnSeekBarChangeListener(new ControllerSeekListener(this));
		LinearLayout middle = row(context);
		middle.addView(playPauseButton);
		middle.addView(timeText);
		middle.addView(seekBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
		middle.addView(endTimeText);

		repeatButton = button(context, R.drawable.nowplaying_norepeat);
		shuffleButton = button(context, R.drawable.nowplaying_shuffleoff);
		playlistButton = button(context, R.drawable.ic_action_morevideo1);
		dropDownView = text(context);
		dropDownView.setVisibility(GONE);
		LinearLayout bottom = row(context);
		bottom.addView(repeatButton);
		bottom.addView(shuffleButton);
		bottom.addView(playlistButton);
		bottom.addView(dropDownView);

		LinearLayout column = new LinearLayout(context);
		column.setOrientation(LinearLayout.VERTICAL);
		// Each of the three rows gets a third of the height.
		column.addView(top, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		column.addView(middle, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		column.addView(bottom, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		addView(column, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}

	private static LinearLayout row(Context context) {
		LinearLayout row = new LinearLayout(context);
		row.setGravity(Gravity.CENTER_VERTICAL);
		return row;
	}

	private static TextView text(Context context) {
		TextView text = new TextView(context);
		text.setTextColor(0xffffffff);
		text.setSingleLine(true);
		text.setEllipsize(TextUtils.TruncateAt.END);
		text.setPadding(8, 0, 8, 0);
		return text;
	}

	private static ImageButton button(Context context, int imageResId) {
		ImageButton button = new ImageButton(context);
		button.setImageResource(imageResId);
		// Resource 0 removes the button background, leaving only the image.
		button.setBackgroundResource(0);
		return button;
	}

	/** Taps on the anchor show or hide the controller. */
	void setAnchorView(View view) {
		// This replaces any click listener the anchor already had.
		view.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		if (showing) {
			hide();
		} else {
			show();
		}
	}

	void setOnShowListener(OnShowListener listener) {
		showListener = listener;
	}

	void setOnHideListener(OnHideListener listener) {
		hideListener = listener;
	}

	void setPlaylist(PlaylistObject playlist) {
		this.playlist = playlist;
	}

	PlaylistObject getPlaylist() {
		return playlist;
	}

	/** Same as getPlaylist. */
	PlaylistObject getPlaylistData() {
		return playlist;
	}

	void setTitle(String title) {
		titleText.setText(title);
	}

	/** Shows the controller for three seconds. */
	void show() {
		show(3000);
	}

	/** Shows the controller and hides it after timeout ms; 0 keeps it until hide. */
	void show(int timeout) {
		// The show listener fires only when a hidden controller becomes shown; a repeat call just
		// refreshes and restarts the timeout.
		if (!showing) {
			showing = true;
			setVisibility(VISIBLE);
			if (showListener != null) {
				showListener.onShow();
			}
		}
		refreshDisplay();
		setAutoHideDelay(timeout);
	}

	/** Same as show(int). */
	void showFor(int timeout) {
		show(timeout);
	}

	/** Hides the controller timeout ms from now, replacing any earlier timeout; 0 means never. */
	void setAutoHideDelay(int timeout) {
		handler.removeMessages(1);
		if (timeout != 0) {
			handler.sendEmptyMessageDelayed(1, timeout);
		}
	}

	void hide() {
		if (showing) {
			showing = false;
			setVisibility(GONE);
			// Removing message 2 stops the once-a-second refresh while hidden.
			handler.removeMessages(2);
			if (hideListener != null) {
				hideListener.onHide();
			}
		}
	}

	/** Shows the playlist list. */
	void showPlaylist() {
		// playlistListView is not created here and must be set before this runs.
		playlistListView.setVisibility(VISIBLE);
	}

	/** Hides the playlist list. */
	void hidePlaylist() {
		playlistListView.setVisibility(GONE);
	}

	/** Marks and scrolls to the playlist entry that is playing. */
	void updatePlaylistSelection() {
		playlistAdapter.currentIndex = playlist.getRealCurrentIndexPlayVideo();
		playlistAdapter.notifyDataSetChanged();
		playlistListView.setSelection(playlistAdapter.currentIndex);
	}

	void togglePlayPause() {
		if (videoView.isPlaying()) {
			videoView.pause();
		} else {
			videoView.start();
		}
		show();
	}

	/** Shows play or pause on the button as the video is paused or playing. */
	void updatePlayState() {
		// A playlist window shows its controller before the video view is joined to it.
		isPlaying = videoView != null && videoView.isPlaying();
		playPauseButton.setImageResource(isPlaying ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
	}

	/** Same as updatePlayState; run each second while shown. */
	void refreshControls() {
		updatePlayState();
	}

	/** Sets the seek bar and the times from the player; returns the position in ms. */
	long updateProgress() {
		// While the bar is dragged it follows the finger, so the player's position is not written
		// over it.
		if (mediaPlayer == null || seeking) {
			return 0;
		}
		long position = mediaPlayer.getCurrentPosition();
		duration = mediaPlayer.getDuration();
		if (duration > 0) {
			// 1000L keeps the product in long: 90000 ms of 180000 gives 500.
			seekBar.setProgress((int) (1000L * position / duration));
		}
		// bufferPercent runs 0-100, so times 10 fits the 0-1000 bar: 45% gives 450.
		seekBar.setSecondaryProgress(videoView.bufferPercent * 10);
		timeText.setText(formatTime(position));
		endTimeText.setText(formatTime(duration));
		return position;
	}

	/** Sets the times and the play button, and restarts the progress loop that runs while playing. */
	void refreshDisplay() {
		updateProgress();
		updatePlayState();
		// Removing before sending keeps a single progress loop running.
		handler.removeMessages(2);
		handler.sendEmptyMessage(2);
	}

	/** 65000 ms gives 01:05, 3725000 ms gives 1:02:05. */
	String formatTime(long ms) {
		// Fractions are dropped: 65999 ms still shows 01:05.
		long seconds = ms / 1000;
		if (seconds >= 3600) {
			// Locale.US keeps ASCII digits whatever the device locale.
			return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
		}
		return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
	}

	/** Time shown in large type while the seek bar is dragged. */
	static final class SeekOverlay extends TextView {
		SeekOverlay(Context context) {
			super(context);
			setTextColor(0xffffffff);
			setTextSize(18);
			setTypeface(Typeface.DEFAULT_BOLD);
		}

		void setTimeText(String text) {
			setText(text);
		}
	}
}

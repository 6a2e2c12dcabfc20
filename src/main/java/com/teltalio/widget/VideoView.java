package com.teltalio.widget;

import java.io.IOException;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * The in-app player: a SurfaceView showing a MediaPlayer. The player is prepared as soon as a
 * video is set; the surface is attached to it whenever the surface exists.
 */
public class VideoView extends SurfaceView {
	private MediaPlayer player;
	private boolean prepared;
	private SurfaceHolder surface;
	private int videoWidth;
	private int videoHeight;
	private MediaPlayer.OnPreparedListener preparedListener;
	private MediaPlayer.OnCompletionListener completionListener;
	private MediaPlayer.OnErrorListener errorListener;
	private final Events events = new Events();

	public VideoView(Context context) {
		this(context, null);
	}

	public VideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getHolder().addCallback(events);
		setFocusable(true);
		setFocusableInTouchMode(true);
	}

	/**
	 * Plays the given file path or stream URL, replacing the current video.
	 */
	public void setVideoId(String path) {
		// One MediaPlayer per view: the old one is freed and prepared and the video size are
		// reset.
		release();
		player = new MediaPlayer();
		player.setOnPreparedListener(events);
		player.setOnCompletionListener(events);
		player.setOnErrorListener(events);
		player.setOnVideoSizeChangedListener(events);
		// If the surface exists already, attach it now; otherwise surfaceCreated attaches it.
		if (surface != null)
			player.setDisplay(surface);
		try {
			player.setDataSource(path);
			// prepared turns true only in onPrepared; until then start and seekTo are dropped, not
			// deferred.
			player.prepareAsync();
		} catch (IOException e) {
			// A failing data source goes through the same error path as player errors.
			events.onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
		}
	}

	public void setMediaController(MediaController controller) {
		// The controller drives this view from now on.
		controller.player = this;
	}

	public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
		preparedListener = listener;
	}

	public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
		completionListener = listener;
	}

	public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
		errorListener = listener;
	}

	public void start() {
		if (prepared)
			player.start();
	}

	public void pause() {
		if (isPlaying())
			player.pause();
	}

	public void seekTo(int msec) {
		if (prepared)
			player.seekTo(msec);
	}

	/** Position in ms, 0 before the video is prepared. */
	public int getCurrentPosition() {
		return prepared ? player.getCurrentPosition() : 0;
	}

	/** Duration in ms, -1 before the video is prepared. */
	public int getDuration() {
		return prepared ? player.getDuration() : -1;
	}

	public boolean isPlaying() {
		return prepared && player.isPlaying();
	}

	public boolean canPause() {
		return prepared;
	}

	public boolean canSeekForward() {
		return prepared;
	}

	public boolean canSeekBackward() {
		return prepared;
	}

	/** Stops playback and frees the MediaPlayer. */
	public void release() {
		if (player != null) {
			player.release();
			player = null;
		}
		// Reset even without a player, so a fresh view reads as unprepared.
		prepared = false;
		videoWidth = 0;
		videoHeight = 0;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Before the size is known, videoWidth and videoHeight are 0 and the space given is taken
		// as is.
		int width = getDefaultSize(videoWidth, widthMeasureSpec);
		int height = getDefaultSize(videoHeight, heightMeasureSpec);
		// Keep the video's aspect ratio inside the space given.
		if (videoWidth > 0 && videoHeight > 0) {
			// Compares aspect ratios by cross-multiplying: 1280x720 in 1000x1000 gives 1280000 >
			// 720000, so height = 1000 * 720 / 1280 = 562.
			if (videoWidth * height > width * videoHeight)
				height = width * videoHeight / videoWidth;
			else
				width = height * videoWidth / videoHeight;
		}
		setMeasuredDimension(width, height);
	}

	/** Surface and MediaPlayer callbacks, passed on to the listeners set on the view. */
	private final class Events implements SurfaceHolder.Callback, MediaPlayer.OnPreparedListener,
			MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnVideoSizeChangedListener {
		@Override
		public void surfaceCreated(SurfaceHolder holder) {
			surface = holder;
			if (player != null)
				player.setDisplay(holder);
		}

		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		}

		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {
			surface = null;
			// The player must let go of a surface that is being destroyed.
			if (player != null)
				player.setDisplay(null);
		}

		@Override
		public void onPrepared(MediaPlayer mp) {
			prepared = true;
			if (preparedListener != null)
				preparedListener.onPrepared(mp);
		}

		@Override
		public void onCompletion(MediaPlayer mp) {
			if (completionListener != null)
				completionListener.onCompletion(mp);
		}

		@Override
		public boolean onError(MediaPlayer mp, int what, int extra) {
			// After an error, start and seekTo do nothing until a new video is set.
			prepared = false;
			// false lets the MediaPlayer go on to report completion, as without a listener.
			return errorListener != null && errorListener.onError(mp, what, extra);
		}

		@Override
		public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
			videoWidth = width;
			videoHeight = height;
			// Measures again for the new aspect ratio.
			requestLayout();
		}
	}
}

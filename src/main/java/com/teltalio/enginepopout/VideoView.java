package com.teltalio.enginepopout;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * Plays one stream or file on its surface with a MediaPlayer, keeping the video's aspect ratio.
 * States: -1 error, 0 idle, 1 preparing, 2 prepared, 3 playing, 4 paused, 5 completed;
 * currentState is where the player is, targetState where it should go once it can.
 */
public class VideoView extends SurfaceView {
	MediaPlayer mediaPlayer;
	SurfaceHolder surfaceHolder;
	MediaController mediaController;
	String mediaUrl;
	private String videoId;
	/**
	 * Both start at 0, idle.
	 */
	int currentState = 0;
	int targetState = 0;
	int seekWhenPrepared;
	int surfaceWidth;
	int surfaceHeight;
	int videoWidth;
	int videoHeight;
	int bufferPercent;
	MediaPlayer.OnPreparedListener preparedListener;
	MediaPlayer.OnCompletionListener completionListener;
	MediaPlayer.OnErrorListener errorListener;

	public VideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The surface callback supplies surfaceHolder; until then open() does nothing.
		getHolder().addCallback(new SurfaceCallback(this));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The video's size is the wanted size, bounded by the measure specs.
		int width = getDefaultSize(videoWidth, widthMeasureSpec);
		int height = getDefaultSize(videoHeight, heightMeasureSpec);
		// Fits the video inside the space given: 1280x720 in 400x400 gives 400x225.
		if (videoWidth > 0 && videoHeight > 0) {
			// Cross-multiplying compares the aspect ratios without division; the wider side limits
			// the size.
			if (videoWidth * height > width * videoHeight) {
				height = width * videoHeight / videoWidth;
			} else {
				width = height * videoWidth / videoHeight;
			}
		}
		setMeasuredDimension(width, height);
	}

	/** The controller is shown or hidden by a tap on this view. */
	public void setMediaController(MediaController controller) {
		mediaController = controller;
		controller.videoView = this;
		controller.setAnchorView(this);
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

	public void setVideoId(String videoId) {
		this.videoId = videoId;
	}

	public String getVideoId() {
		return videoId;
	}

	/** Plays a local file; the id of an SD card video is its path. */
	public void playVideo(String path) {
		setVideoUri(Uri.parse(path));
	}

	public void setVideoUri(Uri uri) {
		mediaUrl = uri.toString();
		// A new video starts at 0 unless seekTo is called after this.
		seekWhenPrepared = 0;
		open();
		// Measures again so the new video's size is applied.
		requestLayout();
	}

	/** Prepares a new player for mediaUrl; it waits until both the url and a surface are there. */
	void open() {
		if (mediaUrl == null || surfaceHolder == null) {
			return;
		}
		// Only one player exists at a time; the old one is freed first.
		releaseMediaPlayer();
		mediaPlayer = new MediaPlayer();
		VideoErrorListener errorHandler = new VideoErrorListener(this);
		mediaPlayer.setOnPreparedListener(new VideoPreparedListener(this));
		mediaPlayer.setOnVideoSizeChangedListener(new VideoSizeListener(this));
		mediaPlayer.setOnErrorListener(errorHandler);
		bufferPercent = 0;
		try {
			mediaPlayer.setDataSource(getContext(), Uri.parse(mediaUrl));
			mediaPlayer.setDisplay(surfaceHolder);
			mediaPlayer.prepareAsync();
			// Set only once prepareAsync returns; an IOException skips it and reports
			// MEDIA_ERROR_UNKNOWN instead.
			currentState = 1;
		} catch (IOException e) {
			errorHandler.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
		}
	}

	/** Sets the surface back to the view's size before the new video's size is applied. */
	void resetSurfaceState() {
		getHolder().setSizeFromLayout();
	}

	/** Gives the prepared player to the controller for seeking and progress. */
	void bindMediaPlayer() {
		if (mediaController != null) {
			mediaController.mediaPlayer = mediaPlayer;
		}
	}

	/** Listeners that only matter once the player is prepared. */
	void setupPlayerListeners() {
		mediaPlayer.setOnCompletionListener(new VideoCompletionListener(this));
		mediaPlayer.setOnBufferingUpdateListener(new BufferingListener(this));
	}

	private boolean isInPlaybackState() {
		// Idle, preparing and error states cannot start, pause, seek or report a position.
		return mediaPlayer != null && currentState != -1 && currentState != 0 && currentState != 1;
	}

	public void start() {
		if (isInPlaybackState()) {
			mediaPlayer.start();
			currentState = 3;
		}
		// targetState is recorded even before preparation, as the state to reach.
		targetState = 3;
	}

	public void pause() {
		if (isInPlaybackState() && mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
			currentState = 4;
		}
		targetState = 4;
	}

	/** Before the player is prepared the position is kept and applied when it is. */
	public void seekTo(int msec) {
		if (isInPlaybackState()) {
			mediaPlayer.seekTo(msec);
			// A direct seek cancels any pending one.
			seekWhenPrepared = 0;
		} else {
			seekWhenPrepared = msec;
		}
	}

	public int getCurrentPosition() {
		// Before preparation this gives 0, not the pending seek.
		return isInPlaybackState() ? mediaPlayer.getCurrentPosition() : 0;
	}

	public boolean isPlaying() {
		return isInPlaybackState() && mediaPlayer.isPlaying();
	}

	private void releaseMediaPlayer() {
		if (mediaPlayer != null) {
			mediaPlayer.reset();
			mediaPlayer.release();
			mediaPlayer = null;
			if (mediaController != null) {
				// The controller must not keep a reference to a freed player.
				mediaController.mediaPlayer = null;
			}
		}
		currentState = 0;
	}

	/** Frees the player; the url is kept, so a new surface opens it again. */
	void releasePlayer() {
		releaseMediaPlayer();
		targetState = 0;
	}

	public void stopPlayback() {
		releasePlayer();
	}

	/** Frees the player and forgets the url, before another video is set. */
	public void release() {
		releasePlayer();
		mediaUrl = null;
	}
}

/*
 * Builds an overlay control bar in code and keeps it in step with a VideoView's player. The
 * constructor stacks a title line, a row of rewind, play-pause and forward buttons, and a row with
 * the current time, a 0–1000 seek bar and the duration; the bar starts hidden. show() makes it
 * visible, starts a progress refresh on the main looper and schedules a fade-out. The inner
 * Controls object handles those timer messages, button clicks and seek bar drags, sharing the
 * showing and dragging flags with the outer class. The player field must be set by
 * VideoView.setMediaController before show(), a click or a drag, since each of these reaches the
 * player.
 */
package com.teltalio.widget;

import java.util.Locale;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * The in-app control bar shown over the video: title, rewind / play-pause / forward buttons, seek
 * bar and times. It drives the VideoView it was given with VideoView.setMediaController and hides
 * itself after a timeout.
 */
public class MediaController extends FrameLayout {
	/**
	 * Milliseconds the bar stays up after show() before the FADE_OUT message hides it.
	 */
	private static final int DEFAULT_TIMEOUT = 3000;
	/**
	 * What-codes of the handler's two messages; handleMessage treats any code other than FADE_OUT
	 * as a progress refresh.
	 */
	private static final int FADE_OUT = 1;
	private static final int SHOW_PROGRESS = 2;

	/**
	 * Package-private so VideoView.setMediaController can set it; null until then.
	 */
	VideoView player;
	/**
	 * True between show() and hide(); the refresh loop stops rescheduling itself once it is false.
	 */
	private boolean showing;
	/**
	 * True while a finger is on the seek bar; setProgress then leaves the bar alone and the
	 * refresh loop does not reschedule.
	 */
	private boolean dragging;
	private final Controls controls = new Controls();
	/**
	 * Messages run on the main thread in Controls.handleMessage; controls is declared above so it
	 * is already built when passed here.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper(), controls);
	private final TextView titleText;
	private final TextView currentTimeText;
	private final TextView endTimeText;
	private final SeekBar seekBar;
	private final ImageButton pauseButton;
	private final ImageButton ffwdButton;
	private OnShownListener shownListener;
	private OnHiddenListener hiddenListener;
	private OnHideListener hideListener;
	private OnRestoreListener restoreListener;

	public MediaController(Context context) {
		super(context);
		LinearLayout bar = new LinearLayout(context);
		bar.setOrientation(LinearLayout.VERTICAL);
		// ARGB black with alpha 0xcc, so the video stays partly visible behind the bar.
		bar.setBackgroundColor(0xcc000000);
		titleText = text(context);
		titleText.setSingleLine(true);
		titleText.setEllipsize(TextUtils.TruncateAt.END);
		bar.addView(titleText);

		LinearLayout buttons = new LinearLayout(context);
		buttons.setGravity(Gravity.CENTER);
		// Pause and forward are kept in fields so onClick can tell them apart by identity; the
		// rewind button is not kept, so any other click falls through to seekBackward.
		pauseButton = button(context, android.R.drawable.ic_media_pause);
		ffwdButton = button(context, android.R.drawable.ic_media_ff);
		buttons.addView(button(context, android.R.drawable.ic_media_rew));
		buttons.addView(pauseButton);
		buttons.addView(ffwdButton);
		bar.addView(buttons);

		LinearLayout progress = new LinearLayout(context);
		progress.setGravity(Gravity.CENTER_VERTICAL);
		currentTimeText = text(context);
		progress.addView(currentTimeText);
		seekBar = new SeekBar(context);
		// The bar counts thousandths of the duration rather than milliseconds.
		seekBar.setMax(1000);
		seekBar.setOnSeekBarChangeListener(controls);
		// Zero width with weight 1 lets the seek bar take all space left between the two time
		// texts.
		progress.addView(seekBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		endTimeText = text(context);
		progress.addView(endTimeText);
		bar.addView(progress);
		addView(bar);
		// Matches showing starting false, so the first show() makes it visible and fires the shown
		// listener.
		setVisibility(GONE);
	}

	private static TextView text(Context context) {
		TextView view = new TextView(context);
		view.setTextColor(Color.WHITE);
		view.setPadding(8, 4, 8, 4);
		return view;
	}

	private ImageButton button(Context context, int icon) {
		ImageButton view = new ImageButton(context);
		view.setImageResource(icon);
		view.setBackgroundColor(Color.TRANSPARENT);
		view.setOnClickListener(controls);
		return view;
	}

	/**
	 * Adds the controller to the anchor (or to the anchor's parent when the anchor is not a
	 * ViewGroup) unless it is in a layout already.
	 */
	public void setAnchorView(View view) {
		// Only added when it has no parent, so repeated calls do not try to add the view to a
		// second layout.
		if (getParent() == null)
			((ViewGroup) (view instanceof ViewGroup ? view : view.getParent())).addView(this,
					new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public void setTitle(String title) {
		titleText.setText(title);
	}

	public void show() {
		show(DEFAULT_TIMEOUT);
	}

	/**
	 * Shows the controller and hides it after timeout ms; 0 keeps it up until hide().
	 */
	public void show(int timeout) {
		// The shown listener fires only on the change from hidden to shown, not on each timeout
		// restart.
		if (!showing) {
			showing = true;
			setVisibility(VISIBLE);
			if (shownListener != null)
				shownListener.onShown();
		}
		// Removing before sending keeps a single refresh chain however often show() is called.
		handler.removeMessages(SHOW_PROGRESS);
		handler.sendEmptyMessage(SHOW_PROGRESS);
		// Each call restarts the timeout: show() at 0 ms and again at 2000 ms hides at 5000 ms.
		handler.removeMessages(FADE_OUT);
		if (timeout != 0)
			handler.sendEmptyMessageDelayed(FADE_OUT, timeout);
	}

	public void hide() {
		// A no-op when already hidden, so each listener fires once per hide.
		if (showing) {
			showing = false;
			// Both pending messages are dropped so nothing refreshes or fades while hidden.
			handler.removeMessages(SHOW_PROGRESS);
			handler.removeMessages(FADE_OUT);
			setVisibility(GONE);
			if (hiddenListener != null)
				hiddenListener.onHidden();
			if (hideListener != null)
				hideListener.onHide();
		}
	}

	public boolean isShowing() {
		return showing;
	}

	/** Pauses the video when it plays, starts it otherwise. */
	public void doPauseResume() {
		if (player.isPlaying())
			player.pause();
		else
			player.start();
		// The icon is taken from the player's state after the call; before the video is prepared
		// start() does nothing and the icon shows play.
		updatePausePlay();
	}

	/** Jumps 15 s ahead. */
	public void seekForward() {
		// Before the video is prepared getCurrentPosition gives 0 and VideoView.seekTo ignores the
		// call.
		player.seekTo(player.getCurrentPosition() + 15000);
		// Updates bar and times at once instead of waiting for the next tick; show() then restarts
		// the fade timeout.
		setProgress();
		show(DEFAULT_TIMEOUT);
	}

	/** Jumps 5 s back. */
	public void seekBackward() {
		player.seekTo(player.getCurrentPosition() - 5000);
		setProgress();
		show(DEFAULT_TIMEOUT);
	}

	public void setOnShownListener(OnShownListener listener) {
		shownListener = listener;
	}

	public void setOnHiddenListener(OnHiddenListener listener) {
		hiddenListener = listener;
	}

	/** The listener is told when the controller hides. */
	public void setVisibilityListener(OnHideListener listener) {
		hideListener = listener;
	}

	/** The listener is told when a button or the seek bar of the controller is used. */
	public void setButtonListener(OnRestoreListener listener) {
		restoreListener = listener;
	}

	/**
	 * Maps position to the 0–1000 bar: 45000 ms of 90000 ms gives 1000*45000/90000 = 500. The
	 * 1000L keeps the product in long, as 1000*position would pass the int range after about
	 * 2147483 ms. Duration is -1 before the video is prepared, so the guard also avoids dividing
	 * by zero or a negative. Returns the position so handleMessage can time the next tick.
	 */
	private int setProgress() {
		int position = player.getCurrentPosition();
		int duration = player.getDuration();
		if (duration > 0 && !dragging)
			seekBar.setProgress((int) (1000L * position / duration));
		currentTimeText.setText(formatTime(position));
		endTimeText.setText(formatTime(duration));
		return position;
	}

	private void updatePausePlay() {
		pauseButton.setImageResource(player.isPlaying() ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
	}

	/**
	 * 3725000 ms gives 3725 s, shown as 1:02:05; 65000 ms gives 01:05; -1 ms gives 0 s, shown as
	 * 00:00. Locale.US keeps ASCII digits on any device locale.
	 */
	private static String formatTime(int ms) {
		int seconds = ms / 1000;
		if (seconds >= 3600)
			return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
		return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
	}

	/** Button, seek bar and timer callbacks. */
	private final class Controls implements Handler.Callback, View.OnClickListener, SeekBar.OnSeekBarChangeListener {
		@Override
		public boolean handleMessage(Message msg) {
			// A fade-out message hides the bar; every other message refreshes the progress.
			if (msg.what == FADE_OUT) {
				hide();
			} else {
				int position = setProgress();
				updatePausePlay();
				// Refresh again at the next whole second of the video.
				if (showing && !dragging)
					handler.sendEmptyMessageDelayed(SHOW_PROGRESS, 1000 - position % 1000);
			}
			// Returning true marks the message as handled by this callback.
			return true;
		}

		@Override
		public void onClick(View v) {
			if (v == pauseButton) {
				doPauseResume();
				// doPauseResume does not restart the fade timeout itself, unlike the two seek
				// methods, so show() is called here.
				show(DEFAULT_TIMEOUT);
			} else if (v == ffwdButton) {
				seekForward();
			} else {
				seekBackward();
			}
			// Runs after every button click, whichever button it was.
			if (restoreListener != null)
				restoreListener.onRestore();
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
			// One hour keeps the bar up while the finger is down; onStopTrackingTouch sets the
			// default timeout back.
			show(3600000);
			dragging = true;
			// Cancels the refresh that show() just queued, so the bar is not moved under the
			// finger.
			handler.removeMessages(SHOW_PROGRESS);
			if (restoreListener != null)
				restoreListener.onRestore();
		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			// Only user moves seek; setProgress also triggers this callback with fromUser false
			// and must not seek.
			if (fromUser) {
				// Progress 250 of a 90000 ms video gives 90000*250/1000 = 22500 ms; the long cast
				// keeps the product from overflowing.
				int position = (int) ((long) player.getDuration() * progress / 1000);
				player.seekTo(position);
				// The current time is set here because setProgress leaves the seek bar alone while
				// dragging.
				currentTimeText.setText(formatTime(position));
			}
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			// Cleared before show() so the refresh chain it starts keeps rescheduling itself.
			dragging = false;
			show(DEFAULT_TIMEOUT);
		}
	}
}

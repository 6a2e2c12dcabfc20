package com.librarywindow.popout;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.librarywindow.popout.ui.Window;

import java.util.HashMap;
import java.util.List;

/**
 * Service that shows floating windows over other apps, one per id. Each window has a title bar
 * (drag to move, menu, minimise/restore, close) above the content the subclass puts in it; two
 * fingers on a window resize it.
 */
public abstract class StandOutWindow extends Service {
	/**
	 * The window id travels in this extra from show to onStartCommand.
	 */
	static final String EXTRA_ID = "com.librarywindow.popout.id";

	private final HashMap<Integer, Window> windows = new HashMap<Integer, Window>();
	private WindowManager windowManager;
	/**
	 * Stays 0 until the first start command.
	 */
	private int lastId;

	/**
	 * Shows window id of the given service, or refills it when it is already open. Without the
	 * overlay permission (API 23+) the system page to grant it is opened instead.
	 */
	public static void show(Context context, Class<? extends StandOutWindow> service, int id) {
		// Nothing is started in this case; show must be called again once the permission is
		// granted.
		if (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(context)) {
			context.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:"
					+ context.getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			return;
		}
		context.startService(new Intent(context, service).putExtra(EXTRA_ID, id));
	}

	/** Fills the content frame of window id. */
	public abstract void createContent(int id, FrameLayout frame);

	/** Size and place of window id when it is first added. */
	public abstract StandOutLayoutParams createLayoutParams(int id);

	/** Entries of the title bar menu of window id. */
	public abstract List<WindowMenuItem> getMenuItems(int id);

	/** Theme of the window frame. */
	public abstract int getThemeResId();

	/** Title bar text of window id while it is minimised; a tap on it restores the window. */
	public abstract String getRestoreText(int id);

	/** Called before window id is closed; true keeps it open. */
	public boolean onCloseWindow(int id, Window window) {
		return false;
	}

	/** Called before window id is minimised; true keeps it as it is. */
	public boolean onMinimizeWindow(int id, Window window) {
		return false;
	}

	/** Called before window id is restored; true keeps it minimised. */
	public boolean onRestoreWindow(int id, Window window) {
		return false;
	}

	/** Forgets all windows; called when the service ends. */
	public boolean clearMaps() {
		windows.clear();
		return true;
	}

	/** Id of the window shown last, the one a new video should reuse. */
	public final int getWindowId() {
		return lastId;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A start without the extra addresses window 0.
		int id = intent.getIntExtra(EXTRA_ID, 0);
		// Recorded on every start, including refills of an open window.
		lastId = id;
		Window window = windows.get(id);
		if (window == null) {
			window = new Window(this, id);
			windows.put(id, window);
			// Content goes in before addView, so the first layout already has it.
			createContent(id, window.content);
			windowManager.addView(window, createLayoutParams(id));
		} else {
			// An open window gets new content in place, so it keeps its position and size.
			if (window.minimized) {
				// Restored first so the refilled content is visible. The restore hook can still
				// keep it minimised.
				restore(id);
			}
			window.content.removeAllViews();
			createContent(id, window.content);
		}
		// After the process is killed the system does not recreate the service, since its windows
		// are gone anyway.
		return START_NOT_STICKY;
	}

	public final void minimize(int id) {
		Window window = windows.get(id);
		// id must name an open window; a true answer from the hook leaves the window as it is.
		if (!onMinimizeWindow(id, window)) {
			window.minimize(getRestoreText(id));
		}
	}

	public final void restore(int id) {
		Window window = windows.get(id);
		if (!onRestoreWindow(id, window)) {
			window.restore();
		}
	}

	/** Closes window id; the service stops with its last window. */
	public final void close(int id) {
		Window window = windows.get(id);
		if (!onCloseWindow(id, window)) {
			// The view leaves the screen before the map forgets it, so no overlay is left
			// unreachable.
			windowManager.removeView(window);
			windows.remove(id);
			if (windows.isEmpty()) {
				// With no windows left the service has nothing to show, so it ends itself.
				stopSelf();
			}
		}
	}

	@Override
	public void onDestroy() {
		// Overlays still open are taken off the screen, so none outlives the service.
		for (Window window : windows.values()) {
			windowManager.removeView(window);
		}
		clearMaps();
		super.onDestroy();
	}

	/** Layout of a floating window: an overlay that takes no key focus, centred at first. */
	public static class StandOutLayoutParams extends WindowManager.LayoutParams {
		public StandOutLayoutParams(int width, int height) {
			// TYPE_APPLICATION_OVERLAY is the overlay type from API 26; earlier releases use
			// TYPE_PHONE. FLAG_NOT_FOCUSABLE leaves key input to the app behind. TRANSLUCENT lets
			// the frame have transparent parts.
			super(width, height, Build.VERSION.SDK_INT >= 26 ? TYPE_APPLICATION_OVERLAY : TYPE_PHONE,
					FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
			// With centre gravity, x and y are offsets from the screen centre; dragging changes
			// them.
			gravity = Gravity.CENTER;
		}
	}
}

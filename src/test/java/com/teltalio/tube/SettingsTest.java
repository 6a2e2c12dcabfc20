/*
 * Exercises the settings dialog reached from MainActivity's left menu, checking that each choice
 * takes effect at once on the window, tabs and player and survives a restart. restart takes the
 * activity through pause, stop and destroy on its controller and builds a new one with Host.start,
 * so whatever is asserted afterwards must have come from preferences or storage. Dialogs are found
 * through the activity's own fields or the latest ShadowDialog, and help popups through the
 * application shadow's latest popup window.
 */
package com.teltalio.tube;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sweettube.data.VideoData;
import com.teltalio.enginepopout.WidgetsWindow;
import com.teltalio.storage.AppStorage;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Issue 11: the settings dialog, its help buttons and the tutorial, driven through MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	private void start() {
		controller = Host.start();
		activity = controller.get();
	}

	private void restart() {
		// The old activity goes through pause, stop and destroy before a new one starts, so a
		// restart sees only what was stored.
		controller.pause().stop().destroy();
		start();
	}

	/** Opens the left menu and taps Settings. */
	private Dialog openSettings() {
		activity.findViewById(R.id.imagebutton_menu).performClick();
		activity.leftMenu.findViewById(R.id.textview_menu_settings).performClick();
		Host.idle();
		assertTrue(activity.settingsDialog.isShowing());
		return activity.settingsDialog;
	}

	private static void click(Dialog dialog, int id) {
		dialog.findViewById(id).performClick();
	}

	private static boolean checked(Dialog dialog, int id) {
		return ((CompoundButton) dialog.findViewById(id)).isChecked();
	}

	private boolean fullscreen() {
		// Tests only the FLAG_FULLSCREEN bit of the window flags; other bits are ignored.
		return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
	}

	@Test
	public void optionsAreKeptAndApplied() {
		start();
		// Sensor orientation is the default before any choice.
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR, activity.getRequestedOrientation());
		Dialog settings = openSettings();
		// Each click applies at once: orientation 2 asks for landscape, unticking the indicator
		// hides the tab strip and the status-bar option sets fullscreen. Radios in a group are
		// exclusive, so 0 and 18 become unticked.
		click(settings, R.id.radio_orientation_2);
		click(settings, R.id.radio_quality_22);
		click(settings, R.id.checkbox_indicator);
		click(settings, R.id.checkbox_status_bar);
		assertFalse(checked(settings, R.id.radio_orientation_0));
		assertFalse(checked(settings, R.id.radio_quality_18));
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
		assertEquals(View.GONE, activity.tabIndicator.getVisibility());
		assertTrue(fullscreen());
		click(settings, R.id.imagebutton_close_settings);
		assertFalse(settings.isShowing());

		// After the restart the same three effects hold, read back from storage.
		restart();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
		assertEquals(View.GONE, activity.tabIndicator.getVisibility());
		assertTrue(fullscreen());
		settings = openSettings();
		assertTrue(checked(settings, R.id.radio_quality_22));
		assertFalse(checked(settings, R.id.radio_quality_18));
		assertFalse(checked(settings, R.id.checkbox_indicator));

		// The next video plays the 720p stream.
		VideoData video = new VideoData();
		video.setVideo_Id("nat1Fox0001");
		video.setTitle("Red Fox Cubs Playing at Dawn");
		activity.playVideo(video, false);
		// The quality list fills asynchronously; a selected entry with itag "22" shows the stored
		// choice was used.
		assertTrue(Host.until(new BooleanSupplier() {
			@Override
			public boolean getAsBoolean() {
				return activity.qualityOptions != null && activity.qualityOptions.getSelected() != null;
			}
		}, 100));
		assertEquals("22", activity.qualityOptions.getSelected().getItag());
		assertEquals("High Bandwidth", activity.qualityOptionText.getText().toString());
		assertEquals(View.VISIBLE, activity.qualityOptionText.getVisibility());
		// The quality switch option hides the quality choice.
		click(settings, R.id.checkbox_quality_button);
		assertEquals(View.GONE, activity.qualityOptionText.getVisibility());
	}

	@Test
	public void resetSettingsRestoresTheDefaults() {
		start();
		Dialog settings = openSettings();
		// Each option changed here is checked again after reset and restart.
		click(settings, R.id.radio_orientation_1);
		click(settings, R.id.radio_quality_17);
		click(settings, R.id.checkbox_indicator);
		click(settings, R.id.checkbox_guide_off);
		click(settings, R.id.checkbox_play_next_error);
		assertFalse(activity.guideEnabled);
		// Reset closes the dialog and sets the run count back to 0; the wait's result is not
		// asserted, so the check below does that.
		click(settings, R.id.button_reset_settings);
		assertFalse(settings.isShowing());
		Host.until(new BooleanSupplier() {
			@Override
			public boolean getAsBoolean() {
				return activity.getPreferences(0).getInt("tubenowruncount", -1) == 0;
			}
		}, 40);
		// -1 as the default makes a missing key fail instead of passing as 0.
		assertEquals(0, activity.getPreferences(0).getInt("tubenowruncount", -1));
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR, activity.getRequestedOrientation());
		assertEquals(View.VISIBLE, activity.tabIndicator.getVisibility());
		assertTrue(activity.guideEnabled);

		restart();
		settings = openSettings();
		assertTrue(checked(settings, R.id.radio_orientation_0));
		assertFalse(checked(settings, R.id.radio_orientation_1));
		assertTrue(checked(settings, R.id.radio_quality_18));
		assertFalse(checked(settings, R.id.radio_quality_17));
		// play_next_error was clicked before the reset, so being ticked now shows its default is
		// on, matching playNextErrorSetting 1.
		assertTrue(checked(settings, R.id.checkbox_play_next_error));
		assertEquals(18, activity.videoQuality);
		assertEquals(1, activity.playNextErrorSetting);
	}

	@Test
	public void resetPositionsAsksThenClears() {
		start();
		// One saved position gives the reset something to clear.
		MainActivity.saveResumePosition(activity, "nat1Fox0001", "30000");
		Dialog settings = openSettings();
		click(settings, R.id.button_reset_position);
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertTrue(confirm != settings && confirm.isShowing());
		assertEquals(activity.getString(R.string.txt_command_reset_save_play_position),
				((TextView) confirm.findViewById(R.id.textview_body_content)).getText().toString());
		// Cancel keeps the positions.
		TextView cancel = (TextView) confirm.findViewById(R.id.button_ok);
		assertEquals(activity.getString(R.string.txt_cancel), cancel.getText().toString());
		cancel.performClick();
		Host.idle();
		assertFalse(confirm.isShowing());
		// Cancel must leave the stored entry for nat1Fox0001 untouched.
		assertEquals("30000", AppStorage.loadLastPlayPosition().get("nat1Fox0001"));

		click(settings, R.id.button_reset_position);
		confirm = ShadowDialog.getLatestDialog();
		TextView reset = (TextView) confirm.findViewById(R.id.button_cancel);
		assertEquals(activity.getString(R.string.txt_rest), reset.getText().toString());
		reset.performClick();
		// Both the activity's map and storage must end empty; storage is polled first.
		Host.until(new BooleanSupplier() {
			@Override
			public boolean getAsBoolean() {
				return AppStorage.loadLastPlayPosition().isEmpty();
			}
		}, 40);
		assertFalse(confirm.isShowing());
		assertTrue(activity.resumePositions.isEmpty());
		assertTrue(AppStorage.loadLastPlayPosition().isEmpty());
	}

	@Test
	public void helpButtonsShowTheirText() {
		start();
		Dialog settings = openSettings();
		// buttons and texts are parallel arrays: the button at i must show the string at i.
		int[] buttons = { R.id.what_this_continue_error, R.id.what_this_play_position, R.id.imagebutton_what_this };
		int[] texts = { R.string.what_this_play_error, R.string.what_this_play_position, R.string.what_this_reset_position };
		for (int i = 0; i < buttons.length; i++) {
			click(settings, buttons[i]);
			PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
			assertNotNull(popup);
			assertTrue(popup.isShowing());
			assertEquals(activity.getString(texts[i]), ((TextView) popup.getContentView()).getText().toString());
			// Dismissing each popup keeps the next round from reading one still showing.
			popup.dismiss();
		}
	}

	@Test
	public void tutorialPlaysTheTutorialVideo() {
		start();
		// The first start marks the tutorial as not watched yet.
		assertEquals(1, activity.helpBlinkCount);
		activity.findViewById(R.id.imagebutton_menu).performClick();
		// Child 2 of the menu items is the tutorial row, confirmed by its label.
		TextView tutorial = (TextView) ((ViewGroup) activity.leftMenu.findViewById(R.id.layout_menu_items)).getChildAt(2);
		assertEquals(activity.getString(R.string.menu_tutorial), tutorial.getText().toString());
		tutorial.performClick();
		// Tapping it plays that fixed video on pager item 4 and stores 0 under the help-blink key,
		// which the restart reads back.
		assertEquals("XFJfJuRsUMw", activity.currentVideo.getVideo_Id());
		assertEquals(4, activity.pager.getCurrentItem());
		assertEquals(0, activity.getPreferences(0).getInt("tubenowsettinghelpblinktext", -1));
		restart();
		assertEquals(0, activity.helpBlinkCount);
	}

	@Test
	public void guidesOffKeepsTheHintsAway() {
		start();
		// With guides on, the hint view is added visible.
		MainActivity.showTextOnScreen();
		assertEquals(View.VISIBLE, hint().getVisibility());
		Dialog settings = openSettings();
		click(settings, R.id.checkbox_guide_off);
		// Guide-off survives the restart, and the same call then leaves the hint GONE.
		restart();
		assertFalse(activity.guideEnabled);
		MainActivity.showTextOnScreen();
		assertEquals(View.GONE, hint().getVisibility());

		// On again, until the popout's third video, whose count a restart reads.
		click(openSettings(), R.id.checkbox_guide_off);
		// Guides are turned back on, yet storing 3 under COUNTHELP_TUBENOW makes the restarted
		// activity show the guide-off box ticked again.
		activity.getPreferences(0).edit().putInt("COUNTHELP_TUBENOW", 3).commit();
		restart();
		assertTrue(checked(openSettings(), R.id.checkbox_guide_off));
	}

	/** The popout window's move and resize guide laid over the screen. */
	private TextView hint() {
		// Only direct children of main_root are searched; the hint is the TextView whose text
		// begins with WidgetsWindow.moveHint, and finding none fails the test.
		ViewGroup root = (ViewGroup) activity.findViewById(R.id.main_root);
		for (int i = 0; i < root.getChildCount(); i++) {
			View child = root.getChildAt(i);
			if (child instanceof TextView && ((TextView) child).getText().toString().startsWith(WidgetsWindow.moveHint)) {
				return (TextView) child;
			}
		}
		throw new AssertionError("no hint");
	}
}

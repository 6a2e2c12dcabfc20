package com.teltalio.tube;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.lib.menu.SideMenu;
import com.lib.pager.TabPageIndicator;
import com.lib2.lib2.SlidingDrawerPanel;
import com.prefs.PreferenceStore;
import com.teltalio.model.DeviceInfo;
import com.teltalio.model.VideoDatabase;
import com.teltalio.storage.AppStorage;
import com.teltalio.util.AppUtils;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.InputType;
import android.util.Xml;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.model.GraphUser;
import com.facebook.widget.FacebookDialog;
import com.facebook.widget.LoginButton;
import com.google.android.gms.plus.PlusClient;
import com.lib.loader.VideoInfoLoader;
import com.lib.youtube.TaskConfig;
import com.lib.youtube.YouTubeController;
import com.sweettube.data.FavoriteListSerializable;
import com.sweettube.data.HistoryListSerializable;
import com.sweettube.data.ManageForPlaylists;
import com.sweettube.data.PlaylistObject;
import com.sweettube.data.VideoData;
import com.teltalio.adapter.PlaylistAdapter;
import com.teltalio.adapter.StringListAdapter;
import com.teltalio.adapter.VideoListAdapter;
import com.teltalio.config.AppConstants;
import com.teltalio.engine.MediaSource;
import com.teltalio.engine.StreamInfo;
import com.teltalio.engine.StreamSelector;
import com.teltalio.engine.StreamingSource;
import com.teltalio.enginepopout.WidgetsWindow;
import com.teltalio.popup.DropDownPopup;
import com.teltalio.quickaction.ActionItem;
import com.teltalio.quickaction.QuickActionBar;
import com.teltalio.search.YouTubeSearch;
import com.teltalio.uicontroller.YouTubePlaylistPanel;
import com.teltalio.util.UiStrings;
import com.teltalio.widget.MediaController;
import com.teltalio.widget.VideoView;
import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The app's one screen: five tabs in a pager (0 search, 1 favourites, 2 history, 3 playlists,
 * 4 playing) between two side menus.
 */
public class MainActivity extends FragmentActivity {

	/**
	 * performAction acts only on POST_SHARE_LINK; the other values do nothing there.
	 */
	public enum PendingAction {
		NONE, POST_PHOTO, POST_STATUS_UPDATE, POST_SHARE_LINK;

		private PendingAction() {
		}
	}

	/**
	 * instance and context point at the newest activity. onDestroy clears instance, and only while
	 * it still points at that activity.
	 */
	public static MainActivity instance;
	static MainActivity context;

	/**
	 * Indexed by page, 0 to 4, like the pager.
	 */
	static String[] tabTitles = { "Search", "Favorites", "History", "Playlists", "Playing" };
	static int[] tabIcons = { R.drawable.ic_tab_search_selected, R.drawable.ic_tab_favorite, R.drawable.ic_tab_history,
			R.drawable.ic_tab_playlist, R.drawable.ic_tab_playing };

	public static String playOnAppTitle = "Play";
	public static String playOnWindowTitle = "Play in a window";
	public static String addFavoriteTitle = "Add to favorites";
	public static String addPlaylistTitle = "Add to a playlist";
	public static String shareFacebookTitle = "Share on Facebook";
	public static String shareGplusTitle = "Share on Google+";
	public static String addFavoriteGuide = "Added to favorites";

	public boolean isAlive;
	public boolean isActive;

	DeviceInfo deviceInfo;
	VideoDatabase localVideoStore;

	ViewPager pager;
	public TabPageIndicator tabIndicator;
	public SideMenu leftMenu;
	SideMenu rightMenu;
	boolean leftMenuShown;
	public SlidingDrawerPanel youtubeDrawer;
	ActionViewHelper controlsHelper;
	View addPlaylistButton;
	View playlistSliceIcon;
	View playlistHelpIcon;
	int pageChangeCount;
	int shakeHintCount;
	boolean fullscreen;
	public boolean isFullScreen;
	AdView adView;

	public int videoQuality;
	int orientationMode;
	public int playNextErrorSetting;
	public int resumePositionSetting;
	boolean statusBarSetting;
	boolean indicatorEnabled;
	boolean autoLoadMore;
	public boolean guideEnabled;
	int helpBlinkCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		context = this;
		isAlive = true;
		PreferenceStore.init(this);
		deviceInfo = new DeviceInfo(this);
		AppStorage.initStorage(this);
		// Set before the task starts, so the favourites and history loaders wait for the database.
		VideoDatabase.opening = true;
		new Thread(new DatabaseInitTask(this)).start();
		new Thread(new LoadSearchDataRunnable(this)).start();
		new Thread(new LoadPlaybackPositionsTask(this)).start();
		// Read before buildSettingsDialog, whose options start from these values, and before
		// applyScreenOrientation and updateTabIndicatorVisibility use them.
		readSettings();

		setContentView(R.layout.activity_main);
		adView = (AdView) findViewById(R.id.adView);
		controlsHelper = new ActionViewHelper((ViewGroup) findViewById(R.id.layout_action_view));
		ViewGroup root = (ViewGroup) findViewById(R.id.main_root);
		// Four fifths of the screen width, multiplying first. 1079 px gives 1079*4/5 = 863;
		// dividing first would give 860.
		int menuWidth = getResources().getDisplayMetrics().widthPixels * 4 / 5;
		leftMenu = new SideMenu(this, Gravity.LEFT);
		leftMenu.setMenu(getLayoutInflater().inflate(R.layout.layout_menu_left, null), menuWidth);
		leftMenu.setTouchMode(1);
		root.addView(leftMenu);
		rightMenu = new SideMenu(this, Gravity.RIGHT);
		rightMenu.setMenu(getLayoutInflater().inflate(R.layout.layout_menu_right, null), menuWidth);
		rightMenu.setTouchMode(0);
		root.addView(rightMenu);
		findViewById(R.id.imagebutton_menu).setOnClickListener(new MenuButtonClickListener(this));

		pager = (ViewPager) findViewById(R.id.pager);
		// With five pages, a limit of 4 keeps every page alive from any page, so no tab's views
		// are dropped and rebuilt while paging.
		pager.setOffscreenPageLimit(4);
		pager.setAdapter(new TabPagerAdapter(this, getSupportFragmentManager()));
		tabIndicator = (TabPageIndicator) findViewById(R.id.indicator);
		tabIndicator.setViewPager(pager);
		tabIndicator.setOnPageChangeListener(new MainPageChangeListener(this));
		updateTabIndicatorVisibility();
		applyScreenOrientation();
		// Gets the saved bundle, where onSaveInstanceState stored the account name, the task and
		// the task state.
		accountHelper = new YouTubeController(this, savedInstanceState);
		helpPopup = new HelpPopup(this);
		applyStatusBar();
		// Built before leftMenu.setItems below, because the tutorial row takes settingsDialog when
		// it is inflated. updateGplusUi and checkBox also need the dialog.
		buildSettingsDialog();
		// A restored activity is not a new start, so only a fresh one is counted.
		if (savedInstanceState == null) {
			countRun();
		}

		facebookLoginButton = new LoginButton(this);
		facebookLoginButton.setSessionStatusCallback(new SessionStatusCallback(this));
		facebookLoginButton.setUserInfoChangedCallback(new UserInfoFetchedCallback(this));
		canShareDialog = FacebookDialog.canPresentShareDialog(this, FacebookDialog.ShareDialogFeature.SHARE_DIALOG);

		((MenuScrollView) leftMenu.findViewById(R.id.scrollview_menu_left)).setScrollListener(new LeftMenuScrollCallback(this));
		leftMenu.setItems((ViewGroup) leftMenu.findViewById(R.id.layout_menu_items), leftMenuItems);
		leftMenu.findViewById(R.id.imagebutton_menu_facebook).setOnClickListener(new MenuFacebookButtonClickListener(this));
		leftMenu.findViewById(R.id.imagebutton_menu_gplus).setOnClickListener(new MenuGplusButtonClickListener(this));
		leftMenu.findViewById(R.id.textview_menu_settings).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showSettings();
			}
		});
		leftMenu.findViewById(R.id.textview_menu_share).setOnClickListener(new ShareAppClickListener(this));
		leftMenu.findViewById(R.id.textview_menu_rate).setOnClickListener(new RateAppClickListener(this));

		hintText = new TextView(this);
		hintText.setText(WidgetsWindow.moveHint + "\n" + WidgetsWindow.resizeHint);
		hintText.setTextColor(Color.WHITE);
		// White text on black at 0xCC alpha, 204/255, about 80% opaque.
		hintText.setBackgroundColor(0xCC000000);
		hintText.setGravity(Gravity.CENTER);
		hintText.setPadding(16, 16, 16, 16);
		hintText.setVisibility(View.GONE);
		((ViewGroup) findViewById(R.id.main_root)).addView(hintText,
				new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

		readIntentMessages();
		mainHandler = new MainMessageHandler(this);
		controlHandler = new ControlMessageHandler(this);
		delayedHandler = new DelayedActionHandler(this);
		commandHandler = new PlayerCommandHandler(this);
		currentPlayingText = (TextView) rightMenu.findViewById(R.id.textview_current_playing);
		rightMenuVideoList = (ListView) rightMenu.findViewById(R.id.listview_right_menu_videos);
		rightMenuProgress = rightMenu.findViewById(R.id.progressbar_right_menu);
		rightMenuLoadMoreButton = rightMenu.findViewById(R.id.button_right_menu_load_more);
		rightMenu.findViewById(R.id.button_related_videos).setOnClickListener(new LoadRelatedVideosClickListener(this));
		// A related video of the right menu plays on its own, outside any playlist, or goes to one of the account's playlists.
		rightMenuVideoList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				VideoData video = (VideoData) parent.getItemAtPosition(position);
				rightMenu.showContent();
				// setOnClickListener below replaces confirmDialog's close action on Cancel. Each
				// of the two buttons dismisses the dialog itself.
				Dialog dialog = confirmDialog(video.getTitle(), "");
				Button play = (Button) dialog.findViewById(R.id.button_ok);
				play.setText(playOnAppTitle);
				play.setOnClickListener(new PlayVideoAndDismissClickListener(MainActivity.this, video, dialog));
				Button add = (Button) dialog.findViewById(R.id.button_cancel);
				add.setText("Add to a YouTube playlist");
				add.setOnClickListener(new QueueVideoAndDismissClickListener(MainActivity.this, video, dialog));
				dialog.show();
			}
		});
		rightMenu.setOnVisibilityChangeListener(new ControlVisibilityListener(this));
	}

	/**
	 * Reads the options that the settings listeners store.
	 */
	private void readSettings() {
		SharedPreferences preferences = getPreferences(MODE_PRIVATE);
		// Defaults: itag 18, orientation 0 (with the device), play next on error and resume
		// position on, status bar and tab strip shown. The keys must match those the settings
		// listeners write.
		videoQuality = preferences.getInt("tubenowsettingvideoquality", 18);
		orientationMode = preferences.getInt("flagplaybackground", 0);
		playNextErrorSetting = preferences.getInt("tubenowsettingplaynexterror", 1);
		resumePositionSetting = preferences.getInt("tubenowsettingresumeposition2", 1);
		statusBarSetting = preferences.getBoolean("tubenowsettingstatusbar", true);
		indicatorEnabled = preferences.getBoolean("tubenowsettingindicator", true);
		autoLoadMore = preferences.getInt("autoloadmoresearch", 1) == 1;
		// Off from the third video prepared in the popout (PlaybackStarter) or by the setting (30).
		guideEnabled = preferences.getInt("COUNTHELP_TUBENOW", 0) < 3;
		helpBlinkCount = preferences.getInt("tubenowsettinghelpblinktext", 0);
	}

	@Override
	protected void onResume() {
		super.onResume();
		isActive = true;
		// Resumes only a video that onPause paused while it was playing.
		if (hasResumeVideo) {
			mainHandler.post(new ResumeTask(this));
		}
	}

	@Override
	protected void onPause() {
		// Marked inactive first. The position is saved while the player still has its duration. A
		// playing video's position is then kept for the ResumeTask in onResume.
		isActive = false;
		if (videoView != null) {
			saveResumeState();
			if (videoView.isPlaying()) {
				playingPosition = videoView.getCurrentPosition();
				hasResumeVideo = true;
				videoView.pause();
			}
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		isAlive = false;
		// A newer activity may already have replaced instance, so only this activity's own
		// reference is cleared.
		if (instance == this) {
			instance = null;
		}
		if (localVideoStore != null) {
			localVideoStore.close();
		}
		delayedHandler.sendEmptyMessage(1);
		super.onDestroy();
	}

	void toggleLeftMenu() {
		if (leftMenu.getMenuState() == View.VISIBLE) {
			leftMenu.showMenu();
		} else {
			leftMenu.showContent();
		}
	}

	void switchLeftMenu() {
		toggleLeftMenu();
	}

	void navigateToHome() {
		tabIndicator.setCurrentItem(0);
	}

	void updateTabIndicatorVisibility() {
		tabIndicator.setVisibility(indicatorEnabled ? View.VISIBLE : View.GONE);
	}

	public void showToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The account row shows accountHelper.accountName, which the result may have changed, so
		// the menu is redrawn after the controller.
		accountHelper.onActivityResult(requestCode, resultCode, data);
		leftMenu.refresh();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Read back by the YouTubeController that onCreate builds from the same bundle.
		outState.putString(YouTubeController.PREF_ACCOUNT_NAME, accountHelper.accountName);
		outState.putInt(YouTubeController.PREF_TASK, TaskConfig.currentTask);
		outState.putInt(YouTubeController.PREF_STATE, accountHelper.taskState);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// readIntentMessages reads getIntent, so the new intent must be set first.
		setIntent(intent);
		readIntentMessages();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		commandHandler.sendEmptyMessage(145);
		AppUtils.updateAdVisibility(this, adView, videoView, pager, false);
	}

	ListView favoriteListView;
	VideoListAdapter favoriteAdapter;
	/** The favourites file's contents, used when the database isn't (AppConstants.enabled false). */
	FavoriteListSerializable favoriteList;
	DropDownPopup favoriteQuickActions;
	int selectedFavoriteIndex = -1;
	View favoriteBar;

	ListView historyListView;
	VideoListAdapter historyAdapter;
	/** The history file's contents, used when the database isn't. */
	HistoryListSerializable historyList;
	DropDownPopup historyQuickActions;
	int selectedHistoryIndex = -1;
	View historyBar;
	private final Runnable hideHistoryBar = new Runnable() {
		@Override
		public void run() {
			toggleHistoryBar(MainActivity.this, false);
		}
	};

	/**
	 * Sets up tab 1: the favourites list, its popup and its guide bar, then loads the favourites.
	 */
	void initControlFavoriteTab(View view) {
		favoriteBar = view.findViewById(R.id.layout_favorite_bar);
		view.findViewById(R.id.imagebutton_close_favorite_bar).setOnClickListener(new CloseFavoriteBarClickListener(this));
		favoriteListView = (ListView) view.findViewById(R.id.listview_favorite);
		favoriteListView.setOnItemClickListener(new FavoriteItemClickListener(this));
		favoriteQuickActions = buildVideoQuickActions(false);
		favoriteQuickActions.setOnActionItemClickListener(new FavoriteVideoOptionListener(this));
		favoriteQuickActions.setOnDismissListener(new FavoriteVideoOptionDismissListener(this));
		new Thread(new LoadFavoritesTask(this)).start();
	}

	/**
	 * Sets up tab 2: the history list, its popup and its guide bar, then loads the history.
	 */
	void initControlHistoryTab(View view) {
		historyBar = view.findViewById(R.id.layout_history_bar);
		view.findViewById(R.id.imagebutton_close_history_bar).setOnClickListener(new CloseHistoryBarClickListener(this));
		historyListView = (ListView) view.findViewById(R.id.listview_history);
		historyListView.setOnItemClickListener(new HistoryItemClickListener(this));
		historyListView.setOnTouchListener(new HistoryListTouchListener(this));
		historyQuickActions = buildVideoQuickActions(true);
		historyQuickActions.setOnActionItemClickListener(new HistoryVideoOptionListener(this));
		historyQuickActions.setOnDismissListener(new HistoryVideoOptionDismissListener(this));
		new Thread(new LoadHistoryRunnable(this)).start();
	}

	/**
	 * The popup of a favourites or history row: play, popout, add to a playlist, (add to
	 * favourites,) share on Facebook and Google+, remove.
	 */
	private DropDownPopup buildVideoQuickActions(boolean withAddFavorite) {
		DropDownPopup popup = new DropDownPopup(this);
		popup.addActionItem(new ActionItem(1, playOnAppTitle, getResources().getDrawable(R.drawable.quickaction_play)));
		popup.addActionItem(new ActionItem(2, playOnWindowTitle, getResources().getDrawable(R.drawable.quickaction_cloud)));
		popup.addActionItem(new ActionItem(6, addPlaylistTitle, getResources().getDrawable(R.drawable.quickaction_add_playlist)));
		if (withAddFavorite) {
			popup.addActionItem(new ActionItem(3, addFavoriteTitle, getResources().getDrawable(R.drawable.quickaction_add_favorite)));
		}
		popup.addActionItem(new ActionItem(4, shareFacebookTitle, getResources().getDrawable(R.drawable.quickaction_share_facebook)));
		popup.addActionItem(new ActionItem(8, shareGplusTitle, getResources().getDrawable(R.drawable.ic_share_gplus)));
		popup.addActionItem(new ActionItem(5, getString(R.string.quickaction_remove), getResources().getDrawable(android.R.drawable.ic_menu_delete)));
		return popup;
	}

	/**
	 * Shows (while the guide is on) or closes the favourites tab's guide bar.
	 */
	static void toggleFavoriteBar(MainActivity activity, boolean show) {
		// The bar exists only once tab 1's view is built. Before that the call does nothing.
		if (activity.favoriteBar != null) {
			activity.favoriteBar.setVisibility(show && activity.guideEnabled ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * Shows (while the guide is on) or closes the history tab's guide bar; a pending timeout is dropped.
	 */
	static void toggleHistoryBar(MainActivity activity, boolean show) {
		if (activity.historyBar != null) {
			// Dropping a pending hide makes showHistoryBar restart its timeout. Shown with 3000
			// and again 2 s later, the bar closes 5 s after the first show.
			activity.historyBar.removeCallbacks(activity.hideHistoryBar);
			activity.historyBar.setVisibility(show && activity.guideEnabled ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * Shows the history bar for the given milliseconds, then closes it.
	 */
	void showHistoryBar(int duration) {
		toggleHistoryBar(this, true);
		historyBar.postDelayed(hideHistoryBar, duration);
	}

	/**
	 * The favourites, read off the UI thread once the database has opened.
	 */
	ArrayList<VideoData> getFavoriteVideos() {
		if (AppConstants.enabled) {
			return localVideoStore.getFavorites();
		}
		// Without the database, addToFavorites checks duplicates against this list, so it relies
		// on this load having run.
		favoriteList = AppStorage.loadFavorites();
		return favoriteList.list_videos;
	}

	/**
	 * The watch history, read off the UI thread once the database has opened.
	 */
	ArrayList<VideoData> getHistoryVideos() {
		if (AppConstants.enabled) {
			return localVideoStore.getHistories();
		}
		historyList = AppStorage.loadHistory();
		return historyList.list_videos;
	}

	/**
	 * Adds the video to the favourites unless it is there already.
	 */
	public void addToFavorites(VideoData video) {
		// With the database, addFavorite's result decides whether the row is added. Without it, a
		// video whose id is already in the file's list is skipped.
		if (AppConstants.enabled ? localVideoStore.addFavorite(video) : !containsVideo(favoriteList.list_videos, video)) {
			updateVideoList(favoriteAdapter, video, true, new SaveFavoritesRunnable(this));
		}
	}

	/**
	 * Removes the favourite at the given row.
	 */
	void removeFromFavorites(int index) {
		// index is the row in favoriteAdapter, read before anything is removed.
		VideoData video = favoriteAdapter.getVideo(index);
		if (AppConstants.enabled) {
			localVideoStore.removeFavorite(video);
		}
		updateVideoList(favoriteAdapter, video, false, new SaveFavoritesRunnable(this));
	}

	/**
	 * Records a played video in the history unless it is there already.
	 */
	void addToHistory(VideoData video) {
		// A device video stays out of the history, as it does out of the favourites and shares.
		if (!video.isSDCardVideo() && (AppConstants.enabled ? localVideoStore.addHistory(video) : !containsVideo(historyList.list_videos, video))) {
			updateVideoList(historyAdapter, video, true, new SaveHistoryRunnable(this));
		}
	}

	/**
	 * Removes the history entry at the given row.
	 */
	void removeFromHistory(int index) {
		VideoData video = historyAdapter.getVideo(index);
		if (AppConstants.enabled) {
			localVideoStore.removeHistory(video);
		}
		updateVideoList(historyAdapter, video, false, new SaveHistoryRunnable(this));
	}

	private static boolean containsVideo(ArrayList<VideoData> videos, VideoData video) {
		for (VideoData v : videos) {
			// Videos match by id, so two objects for the same video count as one.
			if (v.getVideo_Id().equals(video.getVideo_Id())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Adds or removes the row on the UI thread (the adapter notifies its list); without the
	 * database the list, which is the file's, is then saved by saveTask. An adapter not loaded yet
	 * reads the change from the database when it loads.
	 */
	private void updateVideoList(final VideoListAdapter adapter, final VideoData video, final boolean add, final Runnable saveTask) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (adapter == null) {
					return;
				}
				if (add) {
					adapter.add(video);
				} else {
					adapter.remove(video);
				}
				// The database keeps the change itself. Only the file's list is saved, on its own
				// thread.
				if (!AppConstants.enabled) {
					new Thread(saveTask).start();
				}
			}
		});
	}

	// Popout window support

	/** Statuses the popout window shows while it resolves a video and loads it in a quality (itag). */
	public static String statusLoading = "Connecting...";
	public static String statusQuality17 = "Loading 144p (3GP)...";
	public static String statusQuality36 = "Loading 240p (3GP)...";
	public static String statusQuality18 = "Loading 360p (MP4)...";
	public static String statusQuality22 = "Loading 720p (MP4)...";
	/** The popout shows its move and resize guide when a status equals one of these. */
	public static String moveHintStatus = statusLoading;
	public static String resizeHintStatus = "Resize";
	public static String restoreHintMessage = "Touch the title bar of a minimized window to restore it";
	/** Labels of the popout window's menu. */
	public static String editMenuLabel = "Copy link";
	/**
	 * Copied when the class loads, so a later change to addFavoriteTitle does not reach
	 * addMenuLabel. The same holds for the other labels and for moveHintStatus.
	 */
	public static String addMenuLabel = addFavoriteTitle;
	public static String shareMenuLabel = shareGplusTitle;
	public static String facebookShareLabel = shareFacebookTitle;
	public static String returnToAppLabel = "Back to the app";

	boolean popoutPending;
	boolean widgetOpened;

	/** The popout window's move and resize guide, laid over the app's screen. */
	private TextView hintText;

	/** After the video moved to the popout window: the guide tells how to handle the window. */
	void onPopoutOpened() {
		showTextOnScreen();
	}

	/** Shows the popout window's guide over the app for a few seconds, while the guides are on. */
	public static void showTextOnScreen() {
		// Shown for 4 s, then faded out over 1 s. Fill-after keeps it transparent, but the view
		// stays VISIBLE until refreshGuide sets it GONE.
		if (instance != null && instance.guideEnabled) {
			Animation fade = new AlphaAnimation(1f, 0f);
			fade.setStartOffset(4000);
			fade.setDuration(1000);
			fade.setFillAfter(true);
			instance.hintText.setVisibility(View.VISIBLE);
			instance.hintText.startAnimation(fade);
		}
	}

	/** Takes the guide off the screen once the guides are off. */
	public static void refreshGuide() {
		if (instance != null && !instance.guideEnabled) {
			instance.hintText.clearAnimation();
			instance.hintText.setVisibility(View.GONE);
		}
	}

	// Settings, help and the left menu

	private static final int[] SCREEN_ORIENTATIONS = { ActivityInfo.SCREEN_ORIENTATION_SENSOR,
			ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE,
			ActivityInfo.SCREEN_ORIENTATION_USER };
	/**
	 * ORIENTATION_BUTTONS[i] is the option for SCREEN_ORIENTATIONS[i]. orientationMode indexes
	 * both, so it must stay within 0..3.
	 */
	private static final int[] ORIENTATION_BUTTONS = { R.id.radio_orientation_0, R.id.radio_orientation_1,
			R.id.radio_orientation_2, R.id.radio_orientation_3 };
	/**
	 * QUALITIES[i] is the itag of QUALITY_BUTTONS[i], and videoQuality is matched against it.
	 */
	private static final int[] QUALITIES = { 17, 36, 18, 22 };
	private static final int[] QUALITY_BUTTONS = { R.id.radio_quality_17, R.id.radio_quality_36,
			R.id.radio_quality_18, R.id.radio_quality_22 };
	/** The start on which the app asks for a rating. */
	private static final int RATE_PROMPT_RUN = 10;

	Dialog settingsDialog;
	HelpPopup helpPopup;

	/** The left menu's rows that follow the state: YouTube account, Facebook, tutorial. */
	private final BaseAdapter leftMenuItems = new BaseAdapter() {
		@Override
		public int getCount() {
			return 3;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Listeners are attached only when a row is inflated, for that row's position. A
			// reused row keeps its first listener, so a row must only come back for its own
			// position.
			TextView row = (TextView) convertView;
			if (row == null) {
				row = (TextView) getLayoutInflater().inflate(android.R.layout.simple_list_item_1, parent, false);
				if (position == 0) {
					row.setOnClickListener(new LogoutClickListener(MainActivity.this));
				} else if (position == 1) {
					row.setOnClickListener(new MenuFacebookRowClickListener(MainActivity.this));
				} else {
					// settingsDialog is read when the row is inflated, so the dialog must already
					// exist by then.
					row.setOnClickListener(new TutorialClickListener(MainActivity.this, settingsDialog));
				}
			}
			if (position == 0) {
				String account = accountHelper.accountName;
				row.setText(account != null && account.length() > 0 ? getString(R.string.menu_youtube_logout, account)
						: getString(R.string.menu_youtube_no_account));
			} else if (position == 1) {
				row.setText(isFacebookLoggedIn() ? R.string.menu_facebook_logged_in : R.string.menu_facebook_login);
			} else {
				row.setText(R.string.menu_tutorial);
				// The tutorial entry blinks until the tutorial has been watched.
				if (helpBlinkCount > 0) {
					row.startAnimation(AnimationUtils.loadAnimation(MainActivity.this, R.anim.anim_alpha));
				} else {
					row.clearAnimation();
				}
			}
			return row;
		}
	};

	/** Turns the screen as orientationMode says: 0 with the device, 1 portrait, 2 landscape, 3 as the system setting. */
	void applyScreenOrientation() {
		// A stored orientationMode outside 0..3 throws here.
		setRequestedOrientation(SCREEN_ORIENTATIONS[orientationMode]);
	}

	/** Shows or hides the status bar as statusBarSetting says. */
	void applyStatusBar() {
		if (statusBarSetting) {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		} else {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}

	/** Unchecks the other buttons of a choice (the settings' radio buttons are not in a RadioGroup). */
	static void uncheckRadioButtons(RadioButton[] buttons) {
		for (RadioButton button : buttons) {
			button.setChecked(false);
		}
	}

	/** Puts every option back to its default (each listener stores its change), then forgets the run count and the searches. */
	void resetSettings() {
		// These match readSettings' defaults. Each listener stores its change as it would a tap.
		// guide true leaves the guide-off box unchecked.
		bindSettings(0, 18, true, 1, 1, true, true, true);
		new Thread(new ResetAndClearRunnable(this)).start();
	}

	void setRunCount(int count) {
		SharedPreferences.Editor editor = getPreferences(MODE_PRIVATE).edit();
		editor.putInt("tubenowruncount", count);
		// commit writes at once, so the count is stored before any rating dialog shows.
		editor.commit();
	}

	/** Counts this start: the first one makes the tutorial entry blink, the RATE_PROMPT_RUN-th asks for a rating. */
	private void countRun() {
		SharedPreferences preferences = getPreferences(MODE_PRIVATE);
		// The stored count plus one: a stored 9 makes this run 10, which brings the rating prompt.
		// Only exactly 10 matches, so the prompt shows once.
		int runCount = preferences.getInt("tubenowruncount", 0) + 1;
		setRunCount(runCount);
		if (runCount == 1) {
			helpBlinkCount = 1;
			// Stored at once, so the tutorial row blinks from this first start.
			preferences.edit().putInt("tubenowsettinghelpblinktext", helpBlinkCount).commit();
		} else if (runCount == RATE_PROMPT_RUN) {
			new AlertDialog.Builder(this).setTitle(R.string.rate_title).setMessage(R.string.rate_message)
					.setPositiveButton(R.string.rate_now, new MarketRedirectDialogListener(this))
					.setNegativeButton(R.string.rate_later, new DialogNoOpClickListener(this)).show();
		}
	}

	/** Builds the settings dialog on the current values and joins each option to its listener. */
	private void buildSettingsDialog() {
		settingsDialog = new Dialog(this, R.style.styledialogholo);
		settingsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		settingsDialog.setContentView(R.layout.layout_settings);
		settingsDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// Runs before the listeners are joined below, so filling the dialog stores and applies
		// nothing.
		bindSettings(orientationMode, videoQuality, statusBarSetting, playNextErrorSetting, resumePositionSetting,
				autoLoadMore, indicatorEnabled, guideEnabled);
		((CheckBox) settingsDialog.findViewById(R.id.checkbox_quality_button)).setChecked(true);
		updateGplusUi(this, false);

		RadioButton[] o = new RadioButton[4];
		RadioButton[] q = new RadioButton[4];
		for (int i = 0; i < 4; i++) {
			o[i] = (RadioButton) settingsDialog.findViewById(ORIENTATION_BUTTONS[i]);
			q[i] = (RadioButton) settingsDialog.findViewById(QUALITY_BUTTONS[i]);
		}
		// Each orientation listener gets the other three buttons to uncheck. The quality listeners
		// below work the same way.
		o[0].setOnCheckedChangeListener(new OrientationSensorChangeListener(this, o[1], o[2], o[3]));
		o[1].setOnCheckedChangeListener(new OrientationPortraitChangeListener(this, o[0], o[2], o[3]));
		o[2].setOnCheckedChangeListener(new OrientationLandscapeChangeListener(this, o[0], o[1], o[3]));
		o[3].setOnCheckedChangeListener(new OrientationSystemChangeListener(this, o[0], o[1], o[2]));
		q[0].setOnCheckedChangeListener(new VideoQuality17CheckedListener(this, q[1], q[2], q[3]));
		q[1].setOnCheckedChangeListener(new VideoQuality36CheckedListener(this, q[0], q[2], q[3]));
		q[2].setOnCheckedChangeListener(new Quality18Listener(this, q[0], q[1], q[3]));
		q[3].setOnCheckedChangeListener(new Quality22Listener(this, q[0], q[1], q[2]));
		checkBox(R.id.checkbox_status_bar).setOnCheckedChangeListener(new StatusBarSettingListener(this));
		checkBox(R.id.checkbox_play_next_error).setOnCheckedChangeListener(new PlayNextErrorListener(this));
		checkBox(R.id.checkbox_resume_position).setOnCheckedChangeListener(new ResumePositionListener(this));
		checkBox(R.id.checkbox_auto_load_more).setOnCheckedChangeListener(new AutoLoadMoreListener(this));
		checkBox(R.id.checkbox_indicator).setOnCheckedChangeListener(new IndicatorListener(this));
		checkBox(R.id.checkbox_guide_off).setOnCheckedChangeListener(new GuideOffSettingListener(this));
		checkBox(R.id.checkbox_quality_button).setOnCheckedChangeListener(new QualityButtonSettingListener(this));
		checkBox(R.id.checkbox_gplus).setOnCheckedChangeListener(new GplusSettingListener(this));

		settingsDialog.findViewById(R.id.imagebutton_close_settings).setOnClickListener(new SettingsDismissClickListener(this));
		settingsDialog.findViewById(R.id.what_this_continue_error).setOnClickListener(new PlayErrorHelpListener(this));
		settingsDialog.findViewById(R.id.what_this_play_position).setOnClickListener(new PlayPositionHelpListener(this));
		settingsDialog.findViewById(R.id.imagebutton_what_this).setOnClickListener(new ResetPositionHelpListener(this));
		settingsDialog.findViewById(R.id.button_reset_position).setOnClickListener(new ResetPlayPositionClickListener(this));
		settingsDialog.findViewById(R.id.button_tutorial).setOnClickListener(new TutorialClickListener(this, settingsDialog));
		settingsDialog.findViewById(R.id.button_youtube_logout).setOnClickListener(new YouTubeLogoutClickListener(this));
		settingsDialog.findViewById(R.id.button_youtube_switch).setOnClickListener(new YouTubeSwitchClickListener(this));
		settingsDialog.findViewById(R.id.button_youtube_reset).setOnClickListener(new ResetAccountClickListener(this, settingsDialog));
		settingsDialog.findViewById(R.id.button_facebook_share).setOnClickListener(new FacebookShareClickListener(this));
		settingsDialog.findViewById(R.id.button_gplus_sign_in).setOnClickListener(new GplusSignInClickListener(this));
		settingsDialog.findViewById(R.id.button_gplus_sign_out).setOnClickListener(new GplusSignOutClickListener(this, settingsDialog));
		settingsDialog.findViewById(R.id.button_gplus_revoke).setOnClickListener(new GplusRevokeClickListener(this, settingsDialog));
		settingsDialog.findViewById(R.id.button_rate).setOnClickListener(new OpenMarketClickListener(this));
		settingsDialog.findViewById(R.id.button_reset_settings).setOnClickListener(new ResetAndDismissClickListener(this, settingsDialog));
	}

	/** Sets the settings dialog's options to these values; once the listeners are joined, each change is stored and applied. */
	private void bindSettings(int orientation, int quality, boolean statusBar, int playNextError, int resumePosition,
			boolean loadMore, boolean indicator, boolean guide) {
		((RadioButton) settingsDialog.findViewById(ORIENTATION_BUTTONS[orientation])).setChecked(true);
		// A quality not in QUALITIES checks no button, which leaves the previous choice checked.
		for (int i = 0; i < QUALITIES.length; i++) {
			if (QUALITIES[i] == quality) {
				((RadioButton) settingsDialog.findViewById(QUALITY_BUTTONS[i])).setChecked(true);
			}
		}
		checkBox(R.id.checkbox_status_bar).setChecked(statusBar);
		checkBox(R.id.checkbox_play_next_error).setChecked(playNextError == 1);
		checkBox(R.id.checkbox_resume_position).setChecked(resumePosition == 1);
		checkBox(R.id.checkbox_auto_load_more).setChecked(loadMore);
		checkBox(R.id.checkbox_indicator).setChecked(indicator);
		// The box means "guide off", so it is the inverse of guide.
		checkBox(R.id.checkbox_guide_off).setChecked(!guide);
	}

	private CheckBox checkBox(int id) {
		return (CheckBox) settingsDialog.findViewById(id);
	}

	/** Opens the settings dialog on the current values (the quality and the guides also change elsewhere). */
	private void showSettings() {
		bindSettings(orientationMode, videoQuality, statusBarSetting, playNextErrorSetting, resumePositionSetting,
				autoLoadMore, indicatorEnabled, guideEnabled);
		leftMenu.showContent();
		settingsDialog.show();
	}

	// Facebook

	LoginButton facebookLoginButton;
	GraphUser facebookUser;
	/** Requests that wait for the login: share what plays, open the share screen, share facebookVideo. */
	boolean wantsPublish;
	boolean wantsSignIn;
	boolean loginPending;
	boolean canShareDialog;
	/** The video the next Facebook share posts; null posts the app. */
	private VideoData facebookVideo;
	private Dialog facebookDialog;

	static boolean isFacebookLoggedIn() {
		Session session = Session.getActiveSession();
		// There is no active session before the first login.
		return session != null && session.isOpened();
	}

	/** Shares the video's link on Facebook; without a session it logs in first and shares after. */
	public void shareOnFacebook(VideoData video) {
		// A share that runs uses up the video the popout window kept for it.
		WidgetsWindow.sharedVideo = null;
		facebookVideo = video;
		if (isFacebookLoggedIn()) {
			// With a session the share runs at once. canShareDialog chooses Facebook's share
			// dialog over Android's share intent.
			performAction(PendingAction.POST_SHARE_LINK, canShareDialog);
		} else {
			loginPending = true;
			// The share waits for the login. loginPending marks it, and a closed session clears
			// it.
			facebookLoginButton.eventClick();
		}
	}

	void shareAppOnFacebook() {
		// null shares the app.
		shareOnFacebook(null);
	}

	/** Runs a Facebook action that needs the login; POST_SHARE_LINK shares facebookVideo. */
	void performAction(PendingAction action, boolean canPresentShareDialog) {
		if (action == PendingAction.POST_SHARE_LINK) {
			if (canPresentShareDialog) {
				FacebookDialog.ShareDialogBuilder builder = new FacebookDialog.ShareDialogBuilder(this);
				if (facebookVideo != null) {
					builder.setLink(AppUtils.buildYoutubeUrl(facebookVideo.getVideo_Id())).setName(facebookVideo.getTitle())
							.setPicture(facebookVideo.getThumbnail()).setDescription(AppUtils.shareText);
				} else {
					// Without a video, the dialog shares the app's name and text, with no link.
					builder.setName(AppUtils.shareSubject).setDescription(AppUtils.freeAppText);
				}
				FacebookDialog.PendingCall call = builder.build().present();
				FacebookDialog.handleActivityResult(this, call, 0, null, new FacebookShareCallback(this));
			} else {
				// Without Facebook's dialog the share goes through Android's chooser, titled for
				// Facebook. A null facebookVideo shares the app.
				sendShare(facebookVideo, shareFacebookTitle);
			}
		}
	}

	/** The Facebook share screen: what a post shares, with Post and Log out. */
	void openFacebookShare() {
		facebookDialog = new Dialog(this, R.style.styledialogholo);
		facebookDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		facebookDialog.setContentView(R.layout.layout_confirm_action);
		((TextView) facebookDialog.findViewById(R.id.textview_playlist_name)).setText(getString(
				R.string.facebook_share_title, facebookUser != null ? facebookUser.getName() : ""));
		((TextView) facebookDialog.findViewById(R.id.textview_body_content)).setText(
				currentVideo != null && !currentVideo.isSDCardVideo() ? currentVideo.getTitle() : AppUtils.freeAppText);
		Button post = (Button) facebookDialog.findViewById(R.id.button_ok);
		post.setText(R.string.facebook_post);
		post.setOnClickListener(new FacebookPostClickListener(this));
		Button logout = (Button) facebookDialog.findViewById(R.id.button_cancel);
		logout.setText(R.string.facebook_logout);
		logout.setOnClickListener(new FacebookLogoutClickListener(this, facebookDialog));
		facebookDialog.findViewById(R.id.imagebutton_back).setOnClickListener(new CancelDialogClickListener(this, facebookDialog));
		facebookDialog.show();
	}

	/** Post on the share screen: shares the playing video, or the app when none plays. */
	void customPublishShareLink() {
		facebookDialog.dismiss();
		if (currentVideo != null && !currentVideo.isSDCardVideo()) {
			shareOnFacebook(currentVideo);
		} else {
			shareAppOnFacebook();
		}
	}

	/** A closed session drops the requests that waited for a login; the menu shows the session's state. */
	void onSessionStateChanged(SessionState state, Exception exception) {
		// Only a closed session drops the waiting requests. Other states leave them until the
		// login finishes.
		if (state.isClosed()) {
			wantsPublish = false;
			wantsSignIn = false;
			loginPending = false;
		}
		leftMenu.refresh();
	}

	void logoutFacebook() {
		Session.getActiveSession().closeAndClearTokenInformation();
	}

	// Google+ and the share intent

	/** The Google+ sign-in; the settings' Google+ box shows its state, and the box's listener the buttons. */
	private final PlusClient plusClient = new PlusClient();

	void signInGplus() {
		plusClient.connect();
		checkBox(R.id.checkbox_gplus).setChecked(plusClient.isConnected());
	}

	void signOutGplus() {
		plusClient.disconnect();
		checkBox(R.id.checkbox_gplus).setChecked(plusClient.isConnected());
	}

	void revokeGplusAccess() {
		plusClient.revokeAccessAndDisconnect();
		checkBox(R.id.checkbox_gplus).setChecked(plusClient.isConnected());
	}

	static void updateGplusUi(MainActivity activity, boolean signedIn) {
		// Sign-in shows while signed out; sign-out and revoke show only while signed in.
		activity.settingsDialog.findViewById(R.id.button_gplus_sign_in).setVisibility(signedIn ? View.GONE : View.VISIBLE);
		activity.settingsDialog.findViewById(R.id.button_gplus_sign_out).setVisibility(signedIn ? View.VISIBLE : View.GONE);
		activity.settingsDialog.findViewById(R.id.button_gplus_revoke).setVisibility(signedIn ? View.VISIBLE : View.GONE);
	}

	public void shareOnGplus(VideoData video) {
		WidgetsWindow.sharedVideo = null;
		sendShare(video, shareGplusTitle);
	}

	void shareApp() {
		sendShare(null, getString(R.string.menu_share_app));
	}

	/** Sends the video's link, or for null the app, through Android's share intent. */
	private void sendShare(VideoData video, String title) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		if (video != null) {
			intent.putExtra(Intent.EXTRA_SUBJECT, video.getTitle());
			// The link comes first, then the share text on its own line.
			intent.putExtra(Intent.EXTRA_TEXT, AppUtils.buildYoutubeUrl(video.getVideo_Id()) + "\n" + AppUtils.shareText);
		} else {
			intent.putExtra(Intent.EXTRA_SUBJECT, AppUtils.shareSubject);
			intent.putExtra(Intent.EXTRA_TEXT, AppUtils.freeAppText);
		}
		startActivity(Intent.createChooser(intent, title));
	}

	/** Runs, once, the share the popout window asked for when it started this activity. */
	void readIntentMessages() {
		Intent intent = getIntent();
		VideoData video = WidgetsWindow.sharedVideo;
		if (video != null) {
			// Cleared before the share, so the share runs once even though playVideo and
			// onNewIntent call this again.
			WidgetsWindow.sharedVideo = null;
			// Only the value "1" counts. With neither extra set, the video is dropped.
			if ("1".equals(intent.getStringExtra("SHAREFACEBOOK"))) {
				shareOnFacebook(video);
			} else if ("1".equals(intent.getStringExtra("SHAREGPLUS"))) {
				shareOnGplus(video);
			}
		}
		// Removed even when no share ran, so a later read of this intent finds no request.
		intent.removeExtra("SHAREFACEBOOK");
		intent.removeExtra("SHAREGPLUS");
	}

	// YouTube account

	YouTubeController accountHelper;
	/** Built by the playlists tab into its drawer (it needs the drawer's content view). */
	public YouTubePlaylistPanel playlistController;

	/** Forgets the chosen YouTube account, also the stored one, and empties the account panel. */
	void logout() {
		accountHelper.logout();
	}

	static String connectingMessage = "Connecting...";
	static String lowQualityMessage = "Loading 144p (3GP)...";
	static String mediumQualityMessage = "Loading 240p (3GP)...";
	static String goodQualityMessage = "Loading 360p (MP4)...";
	static String highQualityMessage = "Loading 720p (MP4)...";

	private MainMessageHandler mainHandler;
	private ControlMessageHandler controlHandler;
	private DelayedActionHandler delayedHandler;
	private PlayerCommandHandler commandHandler;

	VideoView videoView;
	MediaController mediaController;
	RelativeLayout playingLayout;
	View overlayView;
	View playbackControls;
	View volumeControls;
	ProgressBar loadingProgress;
	TextView loadingText;
	ImageButton playPauseButton;
	ImageButton favoriteButton;
	ImageButton showPlaylistButton;
	ImageButton soundToggleButton;
	ImageButton verticalSoundButton;
	TextView volumeValueText;
	ListView relatedListView;
	VideoListAdapter relatedAdapter;
	TextView currentPlayingText;
	ListView rightMenuVideoList;
	View rightMenuProgress;
	View rightMenuLoadMoreButton;
	AudioManager audioManager;
	int maxVolume;
	private View videoArea;
	private View volumePanel;
	private SeekBar verticalVolumeBar;
	private ImageButton repeatButton;
	private ImageButton shuffleButton;
	private TextView playlistNameText;
	private View openPlaylistButton;

	VideoData currentVideo;
	public PlaylistObject currentPlaylist;
	/**
	 * -1 when no local playlist plays. loadPlaylist sets it to the playlist's position.
	 */
	public int playlistIndex = -1;
	boolean playingRelatedList;
	boolean autoplayEnabled;
	boolean videoReleased;
	/** The VideoLoadTask resolving the streams of the current online video. */
	private VideoLoadTask videoLoadTask;
	/**
	 * Set once the end of the current video was dealt with (next video started or playback
	 * stopped), so the completion the player reports after an error does not act a second time.
	 */
	private boolean completionHandled;

	int errorSkipCount;
	int fetcherIndex;
	/** Replays after player errors (MediaErrorListener); each load and prepare resets fetcherIndex, not this. */
	int playErrorCount;
	String pendingUrl;

	/**
	 * Maps a video id to its position, both as strings. saveResumePosition writes the whole map.
	 */
	public HashMap<String, String> resumePositions = new HashMap<String, String>();
	public int resumePosition;
	public boolean resumePending;
	boolean hasResumeVideo;
	int playingPosition;

	StreamSelector qualityOptions;
	TextView qualityOptionText;
	DropDownPopup qualityPopup;
	/**
	 * Starts shown. setQualityVisible changes it.
	 */
	private boolean qualityVisible = true;

	/**
	 * Finds the views of the playing tab (page 4) and wires its listeners.
	 */
	void initControlTabPlaying(View view) {
		playingLayout = (RelativeLayout) view.findViewById(R.id.layout_playing);
		videoArea = view.findViewById(R.id.layout_video_area);
		videoView = (VideoView) view.findViewById(R.id.videoview_player);
		overlayView = view.findViewById(R.id.view_overlay);
		relatedListView = (ListView) view.findViewById(R.id.listview_related);
		loadingProgress = (ProgressBar) view.findViewById(R.id.progressbar_loading);
		loadingText = (TextView) view.findViewById(R.id.textview_loading);
		volumeControls = view.findViewById(R.id.layout_volume_control);
		playbackControls = view.findViewById(R.id.layout_playlist_control);
		volumePanel = view.findViewById(R.id.layout_volume_vertical);
		soundToggleButton = (ImageButton) view.findViewById(R.id.imagebutton_sound);
		verticalSoundButton = (ImageButton) view.findViewById(R.id.imagebutton_sound_vertical);
		volumeValueText = (TextView) view.findViewById(R.id.textview_volume_value);
		playPauseButton = (ImageButton) view.findViewById(R.id.imagebutton_play_pause);
		favoriteButton = (ImageButton) view.findViewById(R.id.imagebutton_favorite);
		showPlaylistButton = (ImageButton) view.findViewById(R.id.imagebutton_show_playlist);
		repeatButton = (ImageButton) view.findViewById(R.id.imagebutton_repeat);
		shuffleButton = (ImageButton) view.findViewById(R.id.imagebutton_shuffle);
		playlistNameText = (TextView) view.findViewById(R.id.textview_playlist_name);
		openPlaylistButton = view.findViewById(R.id.imagebutton_open_playlist);
		qualityOptionText = (TextView) view.findViewById(R.id.textview_quality);
		qualityPopup = new DropDownPopup(this);

		videoView.setOnTouchListener(new ControlsTouchListener(this));
		overlayView.setOnTouchListener(new ControlsTouchListener(this));
		relatedListView.setOnItemClickListener(new VideoListItemClickListener(this));
		playPauseButton.setOnClickListener(new PlayPauseClickListener(this));
		playPauseButton.setOnTouchListener(new PlayPauseTouchListener(this));
		View stopButton = view.findViewById(R.id.imagebutton_stop);
		stopButton.setOnClickListener(new StopClickListener(this));
		stopButton.setOnTouchListener(new StopTouchListener(this));
		View seekBackwardButton = view.findViewById(R.id.imagebutton_seek_backward);
		seekBackwardButton.setOnClickListener(new SeekBackwardClickListener(this));
		seekBackwardButton.setOnTouchListener(new SeekBackwardTouchListener(this));
		View seekForwardButton = view.findViewById(R.id.imagebutton_seek_forward);
		seekForwardButton.setOnClickListener(new SeekForwardClickListener(this));
		seekForwardButton.setOnTouchListener(new SeekForwardTouchListener(this));
		favoriteButton.setOnClickListener(new FavouriteClickListener(this));
		favoriteButton.setOnTouchListener(new FavoriteTouchListener(this));
		View addToPlaylistButton = view.findViewById(R.id.imagebutton_add_playlist);
		addToPlaylistButton.setOnClickListener(new AddToPlaylistClickListener(this));
		addToPlaylistButton.setOnTouchListener(new AddToPlaylistTouchListener(this));
		View popoutButton = view.findViewById(R.id.imagebutton_popout);
		popoutButton.setOnClickListener(new PopoutClickListener(this));
		popoutButton.setOnTouchListener(new PopoutTouchListener(this));
		repeatButton.setOnClickListener(new RepeatButtonClickListener(this));
		repeatButton.setOnTouchListener(new RepeatTouchListener(this));
		shuffleButton.setOnClickListener(new ShuffleButtonClickListener(this));
		shuffleButton.setOnTouchListener(new ShuffleTouchListener(this));
		showPlaylistButton.setOnClickListener(new RelatedListToggleClickListener(this));
		showPlaylistButton.setOnTouchListener(new ShowPlaylistTouchListener(this));
		playlistNameText.setOnClickListener(new ShowRelatedListClickListener(this));
		playlistNameText.setOnTouchListener(new PlaylistNameTouchListener(this));
		openPlaylistButton.setOnClickListener(new CurrentPlaylistClickListener(this));
		openPlaylistButton.setOnTouchListener(new OpenPlaylistTouchListener(this));
		qualityOptionText.setOnClickListener(new QualityPopupClickListener(this));
		qualityOptionText.setOnTouchListener(new QualityTouchListener(this));
		View volumeButton = view.findViewById(R.id.imagebutton_volume);
		volumeButton.setOnClickListener(new VolumeButtonClickListener(this));
		volumeButton.setOnTouchListener(new VolumeButtonTouchListener(this));

		audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
		maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		soundToggleButton.setImageResource(volume <= 0 ? R.drawable.ic_lock_silent_mode : R.drawable.ic_lock_silent_mode_off);
		soundToggleButton.setOnClickListener(new MuteToggleClickListener(this));
		SeekBar volumeBar = (SeekBar) view.findViewById(R.id.seekbar_volume);
		volumeBar.setMax(maxVolume);
		volumeBar.setProgress(volume);
		volumeBar.setOnSeekBarChangeListener(new VolumeSeekBarListener(this));
		verticalVolumeBar = (SeekBar) view.findViewById(R.id.seekbar_volume_vertical);
		verticalVolumeBar.setMax(maxVolume);
		verticalVolumeBar.setProgress(volume);
		volumeValueText.setText(String.valueOf(volume));
		verticalVolumeBar.setOnSeekBarChangeListener(new VerticalVolumeSeekBarListener(this));
		verticalVolumeBar.setOnTouchListener(new VolumeBarTouchListener(this));
		updatePlaylistControls();
	}

	/**
	 * True when the current video is one of currentPlaylist's videos.
	 */
	boolean isPlaylistMode() {
		return currentPlaylist != null && currentPlaylist.getList_videos().contains(currentVideo);
	}

	/**
	 * Plays a video in the in-app player on the playing tab. Online videos get their streams
	 * resolved by VideoLoadTask; SD-card videos go to playLocalVideo. autoResume (a video started
	 * from the playlist itself) keeps the tab and the playlist's list as they are.
	 */
	public void playVideo(VideoData video, boolean autoResume) {
		if (video.isSDCardVideo()) {
			playLocalVideo(video, autoResume);
			return;
		}
		// Compared by reference. A replay of the same object (autoplay, repeat one) adds nothing
		// to the history. Another object for the same video reaches addToHistory, which skips ids
		// already there.
		if (video != currentVideo) {
			addToHistory(video);
		}
		if (!autoResume) {
			tabIndicator.setCurrentItem(4);
		}
		// Runs before release and before currentVideo changes, so the position and id kept belong
		// to the video being left.
		saveResumeState();
		// Clears completionHandled so this video's end is acted on, and hides the previous video's
		// quality choice.
		resetPlaybackState(this);
		if (videoLoadTask != null) {
			// A load still resolving the previous video is cancelled before the new one starts.
			videoLoadTask.cancel(true);
		}
		AppUtils.updateAdVisibility(this, adView, videoView, pager, true);
		videoView.release();
		// Set before the playlist checks below, which ask whether this video belongs to
		// currentPlaylist.
		currentVideo = video;
		// Runs a share left in WidgetsWindow.sharedVideo. Once that share is used, the call only
		// drops the share extras.
		readIntentMessages();
		// stopPlayback clears this again, so the screen is kept on only while a video is meant to
		// play.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		favoriteButton.setImageResource(R.drawable.nowplaying_favorite_button);
		playPauseButton.setImageResource(R.drawable.nowplaying_pause_button);
		showPlaylistButton.setImageResource(R.drawable.ic_action_morevideo);
		relatedListView.setVisibility(View.GONE);
		// A playlist started by the user gets a fresh list adapter, and its list shows for 5 s. An
		// automatic step only redraws the list already set.
		if (isPlaylistMode() && !autoResume) {
			relatedAdapter = new VideoListAdapter(this, currentPlaylist.getList_videos());
			relatedListView.setAdapter(relatedAdapter);
			relatedListView.setOnItemClickListener(new VideoListItemClickListener(this));
			showRelatedVideos(this, currentPlaylist);
		} else if (isPlaylistMode()) {
			// Reuses the adapter built when this playlist was started with autoResume false.
			relatedAdapter.notifyDataSetChanged();
		}
		updatePlaylistControls();
		videoView.setVisibility(View.VISIBLE);
		// The error listener gets autoResume too, so a retry can start the same way this video
		// did.
		videoView.setOnErrorListener(new MediaErrorListener(this, autoResume));
		videoView.setOnCompletionListener(new PlaybackCompletionListener(this));
		videoLoadTask = new VideoLoadTask(this);
		videoLoadTask.execute(new MediaSource[] { new StreamingSource(video.getVideo_Id()) });
	}

	/**
	 * Plays an SD-card video (its id is the file path) through VideoPlayTask; online videos go to
	 * playVideo.
	 */
	void playLocalVideo(VideoData video, boolean autoResume) {
		// playVideo and playLocalVideo each hand the other kind of video to the other. Either call
		// ends in the right method after at most one hop.
		if (!video.isSDCardVideo()) {
			playVideo(video, autoResume);
			return;
		}
		if (video != currentVideo) {
			addToHistory(video);
		}
		if (!autoResume) {
			tabIndicator.setCurrentItem(4);
		}
		if (videoLoadTask != null) {
			videoLoadTask.cancel(true);
		}
		new VideoPlayTask(this, video, autoResume).execute();
	}

	/**
	 * Plays a video chosen in a dialog on its own, outside any playlist.
	 */
	void playSelectedVideo(VideoData video) {
		playlistIndex = -1;
		playingRelatedList = false;
		playVideo(video, false);
	}

	/**
	 * After the streams are resolved: shows the selected quality, fills the quality popup with
	 * one row per stream and plays the selected stream.
	 */
	void showQualitiesAndPlay(StreamInfo stream) {
		qualityOptionText.setText(stream.getQuality());
		// qualityVisible keeps the setting even while no streams are known, so a change made
		// between videos shows here.
		qualityOptionText.setVisibility(qualityVisible ? View.VISIBLE : View.GONE);
		LinearLayout rows = new LinearLayout(this);
		rows.setOrientation(LinearLayout.VERTICAL);
		// resetPlaybackState nulls qualityOptions for each video, so it must hold this video's
		// streams before this runs. Each row plays its own stream.
		for (StreamInfo option : qualityOptions.getStreams()) {
			View row = qualityPopup.inflater.inflate(R.layout.drop_down_list_item, rows, false);
			row.findViewById(R.id.icon).setVisibility(View.GONE);
			((TextView) row.findViewById(R.id.description)).setText(option.getQuality());
			row.setOnClickListener(new VideoQualityClickListener(this, option));
			rows.addView(row);
		}
		qualityPopup.setContentView(rows);
		videoView.setVideoId(stream.getUrl());
	}

	/**
	 * Plays another stream of the current video from the position reached.
	 */
	void switchStream(StreamInfo stream) {
		// The position and the flag are set the same way onPause sets them, so the new stream can
		// go on from the same point.
		playingPosition = videoView.getCurrentPosition();
		hasResumeVideo = true;
		loadingProgress.setVisibility(View.VISIBLE);
		videoView.setVideoId(stream.getUrl());
	}

	void setLoadingText(String text) {
		loadingProgress.setVisibility(View.VISIBLE);
		loadingText.setVisibility(View.VISIBLE);
		loadingText.setText(text);
	}

	/**
	 * Resets what belongs to one video before the next one starts.
	 */
	static void resetPlaybackState(MainActivity activity) {
		// A new video starts with its end not yet handled and its player not released.
		activity.completionHandled = false;
		activity.videoReleased = false;
		activity.qualityOptions = null;
		activity.qualityOptionText.setVisibility(View.GONE);
	}

	/**
	 * Called by PlaybackCompletionListener when an online video has ended.
	 */
	void onVideoCompleted() {
		playNextVideo(this);
	}

	void playNextVideo() {
		playNextVideo(this);
	}

	/**
	 * Goes on after the current video: in playlist mode the next video by the playlist's repeat
	 * (0 none, 1 one, 2 all) and shuffle (4 on) options, otherwise the same video again when
	 * autoplay is on and it had played. Playback stops when nothing follows. The next video
	 * starts from the message queue, after the completion that a failed player reports once its
	 * error listener has run. A failed player has no duration; a video that ended and was started
	 * again with the play button has one, and its end goes on again.
	 */
	static void playNextVideo(MainActivity activity) {
		if (activity.completionHandled && activity.videoView.getDuration() <= 0) {
			return;
		}
		activity.completionHandled = true;
		if (!activity.isPlaylistMode()) {
			// Autoplay replays only a video that reached a duration. A video that never prepared
			// stops instead of being tried again and again.
			if (activity.autoplayEnabled && activity.videoView.getDuration() > 0) {
				activity.playLater(activity.currentVideo);
			} else {
				stopPlayback(activity, false);
			}
			return;
		}
		PlaylistObject playlist = activity.currentPlaylist;
		int index = playlist.getIndexCurrentPlayingVideo();
		int realIndex = playlist.getRealCurrentIndexPlayVideo();
		// Repeat option 1 keeps both indexes, so the same video plays again. Options 0 and 2 step
		// to the next video. With three videos at index 2, option 0 stops playback and option 2
		// wraps to index 0.
		if (playlist.getRepeatOption() != 1) {
			index++;
			if (index >= playlist.getList_videos().size()) {
				if (playlist.getRepeatOption() != 2) {
					stopPlayback(activity, false);
					return;
				}
				index = 0;
			}
			// With shuffle option 4 the step index is mapped through the shuffle order to a
			// position in list_videos. Any other value (5 is off, see updateShuffleIcon) uses the
			// step index as the position.
			realIndex = playlist.getShuffleOption() == 4 ? playlist.getRealIndexFromIndexOfArrayListShuffle(index) : index;
		}
		// Both indexes are stored before the play is queued, so the playlist's list and the next
		// step both start from the new video.
		playlist.setIndexCurrentPlayingVideo(index);
		playlist.setRealCurrentIndexPlayVideo(realIndex);
		// Posted, not played here, so the completion or error callback that led here returns
		// before the player is released and loaded again.
		activity.playLater(playlist.getList_videos().get(realIndex));
	}

	/** Plays the video from the message queue (see playNextVideo). */
	private void playLater(final VideoData video) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				playVideo(video, true);
			}
		});
	}

	/**
	 * Stops the video that failed before the next one is tried.
	 */
	static void stopCurrentVideo(MainActivity activity) {
		activity.videoView.release();
	}

	/**
	 * Ends playback: the button shows play, the screen may sleep and the ad comes back;
	 * releasePlayer also frees the player.
	 */
	static void stopPlayback(MainActivity activity, boolean releasePlayer) {
		// Marks the end as dealt with. While the player has no duration, playNextVideo then
		// ignores any further completion.
		activity.completionHandled = true;
		if (releasePlayer) {
			activity.videoView.release();
		}
		activity.playPauseButton.setImageResource(R.drawable.nowplaying_play_button);
		activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		AppUtils.updateAdVisibility(activity, activity.adView, activity.videoView, activity.pager, true);
	}

	/**
	 * After the stop button released the player: nothing plays or loads any more.
	 */
	static void resetPlayback(MainActivity activity) {
		if (activity.videoLoadTask != null) {
			activity.videoLoadTask.cancel(true);
		}
		activity.loadingProgress.setVisibility(View.GONE);
		activity.loadingText.setVisibility(View.GONE);
		activity.relatedListView.setVisibility(View.GONE);
		stopPlayback(activity, false);
	}

	void releaseVideoView() {
		// Calls run() on the calling thread, not a new thread, so the release has finished when
		// this returns.
		new ReleaseVideoViewRunnable(this).run();
	}

	/**
	 * The playback controls are the control bar and the media controller; the bar hides with the
	 * controller in landscape, where it lies over the video.
	 */
	void showPlaybackControls(int timeout) {
		playbackControls.setVisibility(View.VISIBLE);
		if (mediaController != null) {
			mediaController.show(timeout);
		}
	}

	void showPlaybackControls() {
		commandHandler.sendEmptyMessage(146);
	}

	void showPlaybackControlsDefault() {
		showPlaybackControls(3000);
	}

	void showControls(int timeout) {
		showPlaybackControls(timeout);
	}

	void hideControls() {
		// In portrait the control bar lies below the video, not over it, so only landscape hides
		// it.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			playbackControls.setVisibility(View.GONE);
		}
	}

	void restoreControlVisibility() {
		playbackControls.setVisibility(View.VISIBLE);
	}

	/**
	 * Shows the vertical volume panel for timeout ms.
	 */
	void showVolumeControls(int timeout) {
		volumePanel.setVisibility(View.VISIBLE);
		// Dropping a pending 148 makes each call restart the timeout. Two calls 2 s apart with
		// 3000 keep the panel up for 5 s after the first.
		commandHandler.removeMessages(148);
		commandHandler.sendEmptyMessageDelayed(148, timeout);
	}

	void hideVolumeControls() {
		volumePanel.setVisibility(View.GONE);
	}

	void toggleVolumeBar() {
		if (volumePanel.isShown()) {
			hideVolumeControls();
		} else {
			// The volume may have changed since the bar was last set, by the other bar or the
			// device's keys, so the bar starts from the stream's current level.
			verticalVolumeBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
			showVolumeControls(3000);
		}
	}

	/**
	 * Shows the list of the playlist's videos over the player, at the playing one.
	 */
	void showRelatedListDefault() {
		relatedListView.setVisibility(View.VISIBLE);
		// The list's adapter is built on list_videos itself. The real index, the position there,
		// is the row to show, also while shuffling.
		relatedListView.setSelection(currentPlaylist.getRealCurrentIndexPlayVideo());
	}

	static void showRelatedListDefault(MainActivity activity) {
		activity.showRelatedListDefault();
	}

	void hideRelatedList() {
		relatedListView.setVisibility(View.GONE);
	}

	/**
	 * When a playlist starts, its list shows for 5 s.
	 */
	static void showRelatedVideos(MainActivity activity, PlaylistObject playlist) {
		// Dropping a pending 112 stops the timer of a playlist started just before from cutting
		// the new list's 5 s short.
		activity.controlHandler.removeMessages(112);
		activity.controlHandler.sendEmptyMessage(123);
		activity.controlHandler.sendEmptyMessageDelayed(112, 5000);
	}

	/**
	 * Repeat, shuffle and the playlist's buttons for the current playlist; outside playlist mode
	 * only repeat shows, for autoplay.
	 */
	void updatePlaylistControls() {
		int visibility = isPlaylistMode() ? View.VISIBLE : View.GONE;
		shuffleButton.setVisibility(visibility);
		showPlaylistButton.setVisibility(visibility);
		playlistNameText.setVisibility(visibility);
		openPlaylistButton.setVisibility(visibility);
		if (isPlaylistMode()) {
			playlistNameText.setText(currentPlaylist.getmNamePlayList());
			updateRepeatButton(this, currentPlaylist.getRepeatOption());
			updateShuffleIcon(currentPlaylist.getShuffleOption());
		} else {
			// Outside a playlist the repeat button shows autoplay: the repeat-once icon when on,
			// no-repeat when off.
			updateRepeatButton(this, autoplayEnabled ? 1 : 0);
		}
	}

	/**
	 * After a video failed to load: the play button shows play again.
	 */
	void updatePlaylistControlButtonsForPlaylist(boolean stopped) {
		if (stopped) {
			playPauseButton.setImageResource(R.drawable.nowplaying_play_button);
		}
		updatePlaylistControls();
	}

	static void updateRepeatButton(MainActivity activity, int option) {
		if (option == 1) {
			activity.repeatButton.setImageResource(R.drawable.nowplaying_repeat_once);
		} else if (option == 2) {
			activity.repeatButton.setImageResource(R.drawable.nowplaying_repeat);
		} else {
			activity.repeatButton.setImageResource(R.drawable.nowplaying_norepeat);
		}
	}

	void updateShuffleIcon(int option) {
		// Option 5 shows shuffle as off. Any other value, 4 included, shows it as on.
		shuffleButton.setImageResource(option == 5 ? R.drawable.nowplaying_shuffleoff : R.drawable.nowplaying_shuffleon);
	}

	/**
	 * Landscape: the video fills the tab and the control bar lies over it.
	 */
	void layoutForLandscapePlayback() {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoArea.getLayoutParams();
		// An anchor of 0 removes the ABOVE rule, so the video area reaches the bottom of the tab.
		params.addRule(RelativeLayout.ABOVE, 0);
		videoArea.setLayoutParams(params);
		volumeControls.setVisibility(View.GONE);
		mainHandler.sendEmptyMessage(3);
		delayedHandler.sendEmptyMessage(2);
	}

	/**
	 * Portrait: the video above the volume bar and the control bar.
	 */
	void layoutForPortraitPlayback() {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoArea.getLayoutParams();
		params.addRule(RelativeLayout.ABOVE, R.id.layout_volume_control);
		videoArea.setLayoutParams(params);
		volumeControls.setVisibility(View.VISIBLE);
		playbackControls.setVisibility(View.VISIBLE);
		mainHandler.sendEmptyMessage(3);
		delayedHandler.sendEmptyMessage(2);
	}

	void refreshOrientationLayout() {
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			layoutForLandscapePlayback();
		} else {
			layoutForPortraitPlayback();
		}
	}

	/**
	 * Puts the media controller above the volume bar (portrait) or the control bar (landscape).
	 */
	void attachControlsToLayout() {
		if (mediaController != null) {
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			// In landscape the volume bar is gone, so the controller sits on the control bar
			// instead.
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				params.addRule(RelativeLayout.ABOVE, R.id.layout_playlist_control);
			} else {
				params.addRule(RelativeLayout.ABOVE, R.id.layout_volume_control);
			}
			mediaController.setLayoutParams(params);
		}
	}

	/**
	 * Keeps the position of the video that is left (PlaybackTimeCheckTask decides whether it is
	 * worth keeping).
	 */
	void saveResumeState() {
		// Only a video that prepared has a duration, so a failed or unprepared video keeps no
		// position. Position and duration go to the task as strings, the form resumePositions
		// holds.
		if (currentVideo != null && videoView.getDuration() > 0) {
			new Thread(new PlaybackTimeCheckTask(this, String.valueOf(videoView.getCurrentPosition()),
					String.valueOf(videoView.getDuration()), currentVideo.getVideo_Id())).start();
		}
	}

	static void saveResumePosition(MainActivity activity, String videoId, String position) {
		activity.resumePositions.put(videoId, position);
		// The whole map is written on every change.
		AppStorage.saveLastPlayPosition(activity.resumePositions);
	}

	static void removeResumePosition(MainActivity activity, HashMap<String, String> positions, String videoId) {
		// Writes only when the id was present, so removing an unknown id costs no write.
		if (positions.remove(videoId) != null) {
			AppStorage.saveLastPlayPosition(positions);
		}
	}

	void resetPlayPositions() {
		new Thread(new ClearPlaybackPositionsTask(this)).start();
	}

	static void resumePlayback(MainActivity activity) {
		activity.mainHandler.sendEmptyMessage(4);
	}

	/**
	 * Plays on the video that onPause paused, from where it was.
	 */
	void resumePlayback() {
		videoView.seekTo(playingPosition);
		videoView.start();
		// Cleared so the next onResume does not seek back to this position again.
		hasResumeVideo = false;
		playingPosition = 0;
	}

	/**
	 * Shows or hides the quality choice of the playing tab.
	 */
	static void setQualityVisible(MainActivity activity, boolean visible) {
		activity.qualityVisible = visible;
		// With no streams the text stays hidden. showQualitiesAndPlay applies qualityVisible when
		// the next streams arrive.
		if (activity.qualityOptions != null) {
			activity.qualityOptionText.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	public ManageForPlaylists playlistManager;
	PlaylistAdapter playlistAdapter;
	ListView playlistListView;
	View playlistProgress;
	int playlistPosition;
	DropDownPopup playlistQuickActions;
	int selectedLocalIndex = -1;
	Dialog playlistVideosDialog;
	VideoListAdapter playlistVideosAdapter;
	public boolean canSaveLocal;
	public boolean isPlaylistNotLocal;
	View saveLocalPlaylistButton;
	boolean playlistFinished;
	ListView localVideoList;
	VideoListAdapter localAdapter;
	Dialog localDialog;
	QuickActionBar playlistVideoQuickActions;
	int selectedDeviceVideoIndex = -1;

	/**
	 * Tab 3: the local playlists (loaded by LoadPlaylistsRunnable), the buttons for the device's
	 * videos, the playing list and reversing, the YouTube drawer, and the add-playlist action view.
	 */
	void initControlPlaylistTab(View view) {
		playlistListView = (ListView) view.findViewById(R.id.listview_playlists);
		playlistProgress = view.findViewById(R.id.progressbar_playlists);
		playlistListView.setOnItemClickListener(new PlaylistItemClickListener(this));
		view.findViewById(R.id.button_local_videos).setOnClickListener(new LocalVideosClickListener(this));
		view.findViewById(R.id.button_current_playlist).setOnClickListener(new CurrentPlaylistClickListener(this));
		view.findViewById(R.id.imagebutton_reverse_playlists).setOnClickListener(new ReversePlaylistsClickListener(this));
		playlistSliceIcon = view.findViewById(R.id.imageview_playlist_slice);
		playlistHelpIcon = view.findViewById(R.id.imageview_playlist_help);
		// Once the flag is set, the drawer's help icon stays hidden.
		if (PreferenceStore.getInstance().hasFlag("com.teltalio.tube.slidingdrag")) {
			playlistHelpIcon.setVisibility(View.GONE);
		}
		youtubeDrawer = (SlidingDrawerPanel) view.findViewById(R.id.youtube_drawer);
		youtubeDrawer.setOnDragListener(new SlidingDragDismissCallback(this));
		playlistController = new YouTubePlaylistPanel(this, accountHelper, (ViewGroup) view.findViewById(R.id.layout_youtube_panel));

		ImageButton addButton = new ImageButton(this);
		addButton.setImageResource(android.R.drawable.ic_input_add);
		addButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showCreatePlaylistDialog();
			}
		});
		addPlaylistButton = addButton;

		playlistQuickActions = new DropDownPopup(this);
		playlistQuickActions.addActionItem(new ActionItem(1, playOnAppTitle, getResources().getDrawable(R.drawable.quickaction_play)));
		playlistQuickActions.addActionItem(new ActionItem(2, playOnWindowTitle, getResources().getDrawable(R.drawable.quickaction_cloud)));
		playlistQuickActions.addActionItem(new ActionItem(7, getString(R.string.txt_playlist_remove_video), getResources().getDrawable(android.R.drawable.ic_menu_delete)));
		playlistQuickActions.setOnActionItemClickListener(new PlaylistOptionListener(this));
		playlistQuickActions.setOnDismissListener(new PlaylistOptionDismissListener(this));

		playlistVideoQuickActions = new QuickActionBar(this);
		playlistVideoQuickActions.addActionItem(new ActionItem(1, playOnAppTitle, getResources().getDrawable(R.drawable.quickaction_play)));
		playlistVideoQuickActions.addActionItem(new ActionItem(2, playOnWindowTitle, getResources().getDrawable(R.drawable.quickaction_cloud)));
		playlistVideoQuickActions.setOnActionItemClickListener(new LocalVideoOptionListener(this));
		playlistVideoQuickActions.setOnDismissListener(new LocalVideoOptionDismissListener(this));

		new Thread(new LoadPlaylistsRunnable(this)).start();
	}

	/**
	 * Redraws the playlists (and the playing list, which may share a changed playlist) and saves
	 * them.
	 */
	public void refreshPlaylistTab() {
		playlistAdapter.notifyDataSetChanged();
		if (relatedAdapter != null) {
			relatedAdapter.notifyDataSetChanged();
		}
		// Saved on its own thread, after the lists are redrawn.
		new Thread(new SavePlaylistsRunnable(this)).start();
	}

	/**
	 * Opens the videos of the local playlist at playlistPosition.
	 */
	static void showLocalPlaylistVideos(MainActivity activity, PlaylistObject playlist) {
		activity.showPlaylistVideos(playlist, true);
	}

	/**
	 * Plays a local playlist from its first video.
	 */
	static void loadPlaylist(MainActivity activity, PlaylistObject playlist) {
		// The count is checked before get(0) below, which would throw on an empty list.
		if (playlist.getmTotalVideos() == 0) {
			activity.showToast(activity.getString(R.string.txt_playlist_empty));
			return;
		}
		activity.playingRelatedList = false;
		activity.playlistFinished = false;
		activity.isPlaylistNotLocal = false;
		activity.canSaveLocal = false;
		// indexOf gives -1 for a playlist that is not among the manager's local ones.
		activity.playlistPosition = activity.playlistManager.getAll_playlist().indexOf(playlist);
		activity.playlistIndex = activity.playlistPosition;
		activity.currentPlaylist = playlist;
		// Both indexes start at 0, also under shuffle, so the first video of list_videos plays
		// first.
		playlist.setIndexCurrentPlayingVideo(0);
		playlist.setRealCurrentIndexPlayVideo(0);
		// autoResume is false, so the playing tab opens and the playlist's list is built and
		// shown.
		activity.playVideo(playlist.getList_videos().get(0), false);
	}

	/**
	 * Opens the videos of the playing playlist: with the edit actions when it is a local playlist,
	 * with the save button when it is an online list that may be saved.
	 */
	static void openPlaylist(MainActivity activity, PlaylistObject playlist) {
		int index = activity.playlistManager.getAll_playlist().indexOf(playlist);
		// For an online list (-1) playlistPosition keeps its last value, and the dialog opens
		// without the edit actions.
		if (index >= 0) {
			activity.playlistPosition = index;
		}
		activity.showPlaylistVideos(playlist, index >= 0);
	}

	/**
	 * Asks before deleting the playlist at the given position (its row's delete button).
	 */
	static void confirmDeletePlaylist(MainActivity activity, int position) {
		Dialog dialog = activity.confirmDialog(activity.playlistManager.getPlaylist(position).getmNamePlayList(),
				activity.getString(R.string.txt_playlist_confirm_delete));
		dialog.findViewById(R.id.button_ok).setOnClickListener(new RemovePlaylistClickListener(activity, position, dialog));
		dialog.show();
	}

	private void showPlaylistVideos(final PlaylistObject playlist, boolean local) {
		playlistVideosDialog = new Dialog(this, R.style.styledialogholo);
		playlistVideosDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		playlistVideosDialog.setContentView(R.layout.layout_playlist_videos);
		((TextView) playlistVideosDialog.findViewById(R.id.textview_playlist_title)).setText(playlist.getmNamePlayList());
		playlistVideosDialog.findViewById(R.id.imagebutton_close_playlist).setOnClickListener(new ClosePlaylistVideosClickListener(this));
		saveLocalPlaylistButton = playlistVideosDialog.findViewById(R.id.button_save_local_playlist);
		ListView list = (ListView) playlistVideosDialog.findViewById(R.id.listview_playlist_videos);
		// Local playlists get delete buttons; the device's videos (mode 3) get their own thumbnails.
		int mode = 0;
		if (local) {
			mode = 2;
		} else if (playlist.getmTotalVideos() > 0 && playlist.getList_videos().get(0).isSDCardVideo()) {
			mode = 3;
		}
		playlistVideosAdapter = new VideoListAdapter(this, playlist.getList_videos(), mode);
		list.setAdapter(playlistVideosAdapter);
		if (local) {
			saveLocalPlaylistButton.setVisibility(View.GONE);
			playlistVideosAdapter.setListener(new DeletePlaylistVideoCallback(this, playlist));
			list.setOnItemClickListener(new PlaylistVideoItemClickListener(this));
			// A long press moves the video to another position.
			list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
				@Override
				public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {
					showMoveVideoDialog(playlist, position);
					return true;
				}
			});
			playlistVideosDialog.findViewById(R.id.imagebutton_reverse_videos).setOnClickListener(new ReversePlaylistVideosClickListener(this));
			playlistVideosDialog.findViewById(R.id.imagebutton_rename_playlist).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showRenamePlaylistDialog(playlist);
				}
			});
			playlistVideosDialog.findViewById(R.id.imagebutton_delete_playlist).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					playlistVideosDialog.dismiss();
					// Deletes by playlistPosition, so that must still be this playlist's position
					// when the button is pressed.
					confirmDeletePlaylist(MainActivity.this, playlistPosition);
				}
			});
		} else {
			playlistVideosDialog.findViewById(R.id.layout_playlist_edit).setVisibility(View.GONE);
			// Only an online list flagged canSaveLocal offers the save button. loadPlaylist clears
			// the flag.
			if (canSaveLocal) {
				saveLocalPlaylistButton.setOnClickListener(new SavePlaylistClickListener(this, playlist, playlistVideosDialog));
			} else {
				saveLocalPlaylistButton.setVisibility(View.GONE);
			}
		}
		playlistVideosDialog.show();
	}

	/**
	 * Lets the user choose the local playlist to add the video to, or make a new one.
	 */
	public void showPlaylistTargetDialog(VideoData video) {
		Dialog dialog = new Dialog(this, R.style.styledialogholo);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.layout_playlist_target);
		((TextView) dialog.findViewById(R.id.textview_target_title)).setText(addPlaylistTitle);
		final ArrayAdapter<String> names = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		fillPlaylistNames(names);
		ListView list = (ListView) dialog.findViewById(R.id.listview_playlist_target);
		list.setAdapter(names);
		list.setOnItemClickListener(new AddVideoToPlaylistItemClickListener(this, video, dialog));
		dialog.findViewById(R.id.imagebutton_close_target).setOnClickListener(new CloseDialogClickListener(this, dialog));
		dialog.findViewById(R.id.imagebutton_new_playlist).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The names are read again whenever the new-playlist dialog closes, created or
				// cancelled, so a playlist made here can be picked at once.
				showCreatePlaylistDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface d) {
						fillPlaylistNames(names);
					}
				});
			}
		});
		dialog.show();
	}

	/** The rows of the target dialog, in the order of playlistManager. */
	private void fillPlaylistNames(ArrayAdapter<String> names) {
		// Rows keep the manager's order, so a row's position is the playlist's index in
		// getAll_playlist.
		names.clear();
		for (PlaylistObject playlist : playlistManager.getAll_playlist()) {
			names.add(playlist.getmNamePlayList());
		}
	}

	/**
	 * After a video was added: shows that playlist's row.
	 */
	void onVideoAddedToPlaylist(PlaylistObject playlist) {
		// setSelection gets -1 when the playlist is not in the manager.
		playlistListView.setSelection(playlistManager.getAll_playlist().indexOf(playlist));
	}

	/**
	 * Asks before removing the video at index from the playlist.
	 */
	void deletePlaylistVideo(PlaylistObject playlist, int index) {
		Dialog dialog = confirmDialog(playlist.getmNamePlayList(), getString(R.string.txt_playlist_confirm_remove_video));
		dialog.findViewById(R.id.button_ok).setOnClickListener(new RemoveVideoClickListener(this, playlist, index, dialog));
		dialog.show();
	}

	void removeVideoFromPlaylist(PlaylistObject playlist, int videoIndex, int position) {
		deletePlaylistVideo(playlist, videoIndex);
	}

	private Dialog confirmDialog(String title, String text) {
		Dialog dialog = new Dialog(this, R.style.styledialogholo);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.layout_confirm_action);
		((TextView) dialog.findViewById(R.id.textview_playlist_name)).setText(title);
		((TextView) dialog.findViewById(R.id.textview_body_content)).setText(text);
		((Button) dialog.findViewById(R.id.button_ok)).setText(android.R.string.ok);
		((Button) dialog.findViewById(R.id.button_cancel)).setText(R.string.txt_cancel);
		dialog.findViewById(R.id.button_cancel).setOnClickListener(new CloseDialogClickListener(this, dialog));
		dialog.findViewById(R.id.imagebutton_back).setOnClickListener(new CloseDialogClickListener(this, dialog));
		return dialog;
	}

	/** A dialog with a title, a text field holding text, and Cancel; the caller sets OK. */
	private Dialog inputDialog(String title, String text) {
		Dialog dialog = new Dialog(this, R.style.styledialogholo);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.layout_playlist_input);
		((TextView) dialog.findViewById(R.id.textview_input_title)).setText(title);
		((EditText) dialog.findViewById(R.id.edittext_input)).setText(text);
		dialog.findViewById(R.id.button_input_cancel).setOnClickListener(new KeyboardCloseClickListener(this, dialog));
		return dialog;
	}

	private Dialog showCreatePlaylistDialog() {
		Dialog dialog = inputDialog(getString(R.string.txt_playlist_new), "");
		dialog.findViewById(R.id.button_input_ok).setOnClickListener(
				new CreatePlaylistClickListener(this, (EditText) dialog.findViewById(R.id.edittext_input), dialog));
		dialog.show();
		return dialog;
	}

	private void showRenamePlaylistDialog(PlaylistObject playlist) {
		Dialog dialog = inputDialog(getString(R.string.txt_playlist_rename), playlist.getmNamePlayList());
		dialog.findViewById(R.id.button_input_ok).setOnClickListener(
				new RenamePlaylistClickListener(this, (EditText) dialog.findViewById(R.id.edittext_input), playlist, dialog));
		dialog.show();
	}

	/** Asks for the 1-based position to move the video at videoIndex to. */
	private void showMoveVideoDialog(PlaylistObject playlist, int videoIndex) {
		// The field shows the 1-based position: the first video (index 0) shows "1".
		Dialog dialog = inputDialog(getString(R.string.txt_playlist_move_to), String.valueOf(videoIndex + 1));
		EditText text = (EditText) dialog.findViewById(R.id.edittext_input);
		// Number input keeps letters out, but the field can still be left empty.
		text.setInputType(InputType.TYPE_CLASS_NUMBER);
		dialog.findViewById(R.id.button_input_ok).setOnClickListener(
				new MoveVideoIndexClickListener(this, text, playlist, videoIndex, playlistPosition, dialog));
		dialog.show();
	}

	/**
	 * Opens the dialog of the device's videos and loads them.
	 */
	static void reloadLocalVideos(MainActivity activity) {
		activity.localDialog = new Dialog(activity, R.style.styledialogholo);
		activity.localDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		activity.localDialog.setContentView(R.layout.layout_local_videos);
		activity.localVideoList = (ListView) activity.localDialog.findViewById(R.id.listview_local_videos);
		activity.localVideoList.setOnItemClickListener(new LocalVideoItemClickListener(activity));
		ImageButton reload = (ImageButton) activity.localDialog.findViewById(R.id.imagebutton_reload_local);
		LocalVideosLoadTask task = new LocalVideosLoadTask(activity,
				(ProgressBar) activity.localDialog.findViewById(R.id.progressbar_local_videos), reload,
				(TextView) activity.localDialog.findViewById(R.id.textview_no_local_video));
		reload.setOnClickListener(new ClearAndRunClickListener(activity, new Thread(task)));
		activity.localDialog.findViewById(R.id.imagebutton_reverse_local).setOnClickListener(new ReverseLocalVideosClickListener(activity));
		activity.localDialog.findViewById(R.id.imagebutton_close_local).setOnClickListener(new CloseLocalVideosClickListener(activity));
		activity.localDialog.show();
		// The first load runs here on the calling thread, after the dialog shows. The reload
		// button runs the same task through a Thread.
		task.run();
	}

	/**
	 * The video files (mp4, 3gp, mkv, webm, avi) under the device's Movies and DCIM folders, as
	 * SD-card videos: the path is the id (and the thumbnail key), the size in MB is the view count.
	 */
	ArrayList<VideoData> queryLocalVideos() {
		ArrayList<VideoData> videos = new ArrayList<VideoData>();
		addLocalVideos(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), videos);
		addLocalVideos(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), videos);
		return videos;
	}

	private static void addLocalVideos(File dir, ArrayList<VideoData> videos) {
		// listFiles gives null for a folder that is missing or unreadable. A device without Movies
		// or DCIM then adds nothing.
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		// Sorted by path, so each folder's files and subfolders are walked in name order.
		Arrays.sort(files);
		for (File file : files) {
			String name = file.getName();
			if (file.isDirectory()) {
				// Subfolders are walked depth-first, so a subfolder's videos come in at its place
				// in the sort.
				addLocalVideos(file, videos);
			} else if (name.matches("(?i).+\\.(mp4|3gp|mkv|webm|avi)")) {
				VideoData video = new VideoData();
				video.setVideo_Id(file.getAbsolutePath());
				video.setThumbnail(file.getAbsolutePath());
				video.setTitle(name.substring(0, name.lastIndexOf('.')));
				// Locale.US keeps a dot as the decimal mark on every device, e.g. "12.3", never
				// "12,3".
				video.setVideo_viewcount(String.format(Locale.US, "%.1f", AppUtils.bytesToMegabytes(file.length())));
				// The flag sends the video to playLocalVideo and keeps it out of the history and
				// out of shares.
				video.setSDCardVideo(true);
				videos.add(video);
			}
		}
	}

	/** Orders of the sort spinner, in the order of its labels. */
	static String[] sortOrders = { "relevance", "date", "rating", "title", "videoCount", "viewCount" };
	private static final String[] searchTypes = { "video", "playlist", "channel" };

	EditText searchEditText;
	View searchCloseButton;
	View searchBoxProgress;
	ListView suggestionListView;
	StringListAdapter spellAdapter;
	HashMap<String, ArrayList<String>> suggestionsByQuery;
	SuggestionFetchTask suggestionTask;
	String encoding = "UTF-8";
	String searchKeyword;
	String sortOrder;
	int searchTypeIndex;
	ListView searchListView;
	VideoListAdapter searchAdapter;
	View searchProgress;
	View searchLoadMoreButton;
	boolean hasMoreResults;
	boolean canStartSearch;
	boolean searchResultsLoaded;
	VideoInfoLoader videoInfoLoader;
	DropDownPopup searchQuickActions;
	int selectedSearchIndex = -1;
	private Spinner sortSpinner;
	private SearchTask currentSearch;

	/**
	 * Finds the search tab's views and puts the search listeners on them.
	 */
	void initControlTabSearch(View view) {
		searchEditText = (EditText) view.findViewById(R.id.edittext_search);
		searchCloseButton = view.findViewById(R.id.imagebutton_clear_search);
		searchBoxProgress = view.findViewById(R.id.progressbar_search_box);
		suggestionListView = (ListView) view.findViewById(R.id.listview_suggestion);
		searchListView = (ListView) view.findViewById(R.id.listview_search);
		searchProgress = view.findViewById(R.id.progressbar_search);
		searchLoadMoreButton = view.findViewById(R.id.button_load_more_search);
		sortSpinner = (Spinner) view.findViewById(R.id.spinner_sort);

		searchEditText.addTextChangedListener(new SearchTextWatcher(this));
		searchEditText.setOnEditorActionListener(new SearchEditorActionListener(this));
		searchEditText.setOnTouchListener(new SearchTouchListener(this));
		searchCloseButton.setOnClickListener(new ClearSearchClickListener(this));
		suggestionListView.setOnItemClickListener(new SuggestionItemClickListener(this));
		suggestionListView.setOnTouchListener(new DismissKeyboardTouchListener(this));
		// SearchTask puts its own click, scroll and touch listeners on the list with the first results.
		searchListView.setOnItemClickListener(new SelectionItemClickListener(this));
		searchListView.setOnScrollListener(new LoadMoreScrollListener(this));
		searchListView.setOnTouchListener(new HideKeyboardTouchListener(this));
		searchLoadMoreButton.setOnClickListener(new LoadMoreClickListener(this));
		canStartSearch = autoLoadMore;
		view.findViewById(R.id.imagebutton_refresh_search).setOnClickListener(new RefreshSearchClickListener(this));
		view.findViewById(R.id.imagebutton_sort_direction).setOnClickListener(new SortDirectionClickListener(this));
		((RadioGroup) view.findViewById(R.id.radiogroup_search_type)).setOnCheckedChangeListener(new SearchTypeCheckedListener(this));

		ArrayAdapter<String> sortAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, new String[] {
				UiStrings.relevanceLabel, UiStrings.dateCreatedLabel, UiStrings.ratingLabel, UiStrings.titleAlphabeticalLabel,
				UiStrings.videoCountLabel, UiStrings.viewCountLabel });
		sortAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sortSpinner.setAdapter(sortAdapter);
		sortSpinner.setOnItemSelectedListener(new SortSpinnerItemSelectedListener(this));

		searchQuickActions = new DropDownPopup(this);
		searchQuickActions.addActionItem(new ActionItem(1, playOnAppTitle, getResources().getDrawable(R.drawable.quickaction_play)));
		searchQuickActions.addActionItem(new ActionItem(2, playOnWindowTitle, getResources().getDrawable(R.drawable.quickaction_cloud)));
		searchQuickActions.addActionItem(new ActionItem(6, addPlaylistTitle, getResources().getDrawable(R.drawable.quickaction_add_playlist)));
		searchQuickActions.addActionItem(new ActionItem(3, addFavoriteTitle, getResources().getDrawable(R.drawable.quickaction_add_favorite)));
		searchQuickActions.addActionItem(new ActionItem(4, shareFacebookTitle, getResources().getDrawable(R.drawable.quickaction_share_facebook)));
		searchQuickActions.addActionItem(new ActionItem(8, shareGplusTitle, getResources().getDrawable(R.drawable.ic_share_gplus)));
		searchQuickActions.setOnActionItemClickListener(new SearchVideoOptionListener(this));
		searchQuickActions.setOnDismissListener(new SearchVideoOptionDismissListener(this));
	}

	/**
	 * Reads the suggestions of a suggest response in the toolbar form:
	 * {@code <toplevel><CompleteSuggestion><suggestion data=".."/></CompleteSuggestion>..</toplevel>}.
	 */
	static ArrayList<String> parseSuggestions(String text) throws XmlPullParserException, IOException {
		ArrayList<String> suggestions = new ArrayList<String>();
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(new StringReader(text));
		// Starts from the current event, START_DOCUMENT for fresh input, and reads to the end.
		// Malformed text throws XmlPullParserException to the caller.
		for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			// A START_TAG event always has a name. getAttributeValue gives null for a suggestion
			// without a data attribute, and that null is added.
			if (event == XmlPullParser.START_TAG && parser.getName().equals("suggestion")) {
				suggestions.add(parser.getAttributeValue(null, "data"));
			}
		}
		return suggestions;
	}

	/**
	 * A new search for the keyword, with the type and order chosen on the tab.
	 */
	static void searchFor(MainActivity activity, String keyword) {
		AppUtils.hideKeyboard(activity);
		// A suggestion fetch still running would show its list over the results.
		if (activity.suggestionTask != null) {
			activity.suggestionTask.cancel(true);
		}
		activity.searchBoxProgress.setVisibility(View.GONE);
		activity.searchKeyword = keyword;
		// The spinner's position indexes sortOrders, whose order matches the labels given to its
		// adapter.
		activity.sortOrder = sortOrders[activity.sortSpinner.getSelectedItemPosition()];
		activity.searchAgain();
	}

	static void applySortOrder(MainActivity activity, String order) {
		activity.sortOrder = order;
		activity.searchAgain();
	}

	/**
	 * Turns the shown results the other way round. The info loader replaces rows by their
	 * position, so they stay as they are while it runs.
	 */
	static void toggleSortDirection(MainActivity activity) {
		if (activity.searchAdapter != null
				&& (activity.videoInfoLoader == null || activity.videoInfoLoader.getStatus() != AsyncTask.Status.RUNNING)) {
			Collections.reverse(activity.searchAdapter.videos);
			activity.searchAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Runs the current keyword again from its first page, dropping the shown results.
	 */
	void searchAgain() {
		// There is nothing to run before the first search. searchFor sets the keyword.
		if (searchKeyword == null || searchKeyword.length() == 0) {
			return;
		}
		if (currentSearch != null) {
			currentSearch.cancel(true);
		}
		if (videoInfoLoader != null) {
			videoInfoLoader.cancel(true);
		}
		if (searchAdapter != null) {
			searchAdapter.clear();
		}
		// An empty token asks for the first page. startSearch treats null as "no more pages".
		YouTubeSearch.nextPageToken = "";
		startSearch();
	}

	void refreshSearchResults() {
		searchAgain();
	}

	/**
	 * Asks for the next page of the current search; the API gives no token after the last page.
	 */
	void startSearch() {
		searchLoadMoreButton.setVisibility(View.GONE);
		// Only null stops here. An empty string still searches and fetches the first page.
		if (YouTubeSearch.nextPageToken == null) {
			hasMoreResults = false;
			return;
		}
		currentSearch = new SearchTask(this);
		// Arguments in order: keyword, an empty second value, page token, sort order, search type.
		currentSearch.execute(new String[] { searchKeyword, "", YouTubeSearch.nextPageToken, sortOrder, searchTypes[searchTypeIndex] });
	}

	/**
	 * Tells that there is no network connection.
	 */
	void showAlert() {
		AppUtils.showConfirmDialog(this, getString(R.string.txt_notice), getString(R.string.error_msg_network),
				getString(android.R.string.ok), null, null);
	}
}

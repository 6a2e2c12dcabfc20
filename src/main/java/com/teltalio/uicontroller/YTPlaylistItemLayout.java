package com.teltalio.uicontroller;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.api.services.youtube.model.Playlist;
import com.lib.loader.VideoInfoLoader;
import com.lib.youtube.PlaylistDeleteTask;
import com.lib.youtube.PlaylistItemDeleteTask;
import com.lib.youtube.PlaylistItemsLoadTask;
import com.lib.youtube.PlaylistUpdateTask;
import com.lib.youtube.SubscriptionDeleteTask;
import com.lib.youtube.YouTubeController;
import com.lib.youtube.callback.PlaylistUpdateRequest;
import com.lib.youtube.callback.VideosCallback;
import com.sweettube.data.PlaylistObject;
import com.sweettube.data.VideoData;
import com.teltalio.adapter.VideoListAdapter;
import com.teltalio.model.VideoList;
import com.teltalio.quickaction.ActionItem;
import com.teltalio.quickaction.QuickActionBar;
import com.teltalio.tube.MainActivity;
import com.teltalio.tube.R;

import java.util.ArrayList;

/**
 * One row of the YouTube panel: a playlist or channel, with a folding panel of actions. listType
 * 0 is the account's own playlist (rename, delete, remove videos), 2 a subscription, 3 a playlist
 * and 4 a channel saved on this device. A playlist opens a dialog of its videos; a channel opens
 * PlaylistDialogController's channel dialog.
 */
public final class YTPlaylistItemLayout extends LinearLayout {
	final YouTubePlaylistPanel panel;
	final YouTubeController controller;
	final Context context;
	final int listType;
	PlaylistObject playlistObject;
	/** The account's own playlist (listType 0), as the server gave it; null for the other types. */
	Playlist playlist;

	TextView playlistNameText;
	ProgressBar innerProgressBar;
	private final View actionPanel;
	private final View showPanelButton;
	private PlaylistDialogController channelDialog;

	Dialog dialog;
	TextView dialogNameText;
	TextView totalVideosText;
	View saveLocalButton;
	private View reverseButton;
	View reloadButton;
	ProgressBar youtubeProgressBar;
	TextView noVideoText;
	ProgressBar searchProgressBar;
	Button loadMoreButton;
	VideoListAdapter videoAdapter;
	QuickActionBar quickActionBar;
	/**
	 * Starts at -1, before any row position is stored.
	 */
	int pendingPosition = -1;

	/** Items task of the first load. */
	AsyncTask playlistLoadTask;
	/** Items task of a reload. */
	AsyncTask reloadTask;
	/** Details of the loaded videos by id. */
	AsyncTask videoDetailsTask;
	/** No task of the layout adds videos (the panel's dialog does); LayoutDismissListener checks it. */
	AsyncTask addVideoTask;
	boolean canLoadMore;
	boolean isRefreshing;
	/** When the videos were last loaded; 0 until then or once they are out of date. */
	long lastLoadTime;

	/**
	 * listType decides the buttons. Type 0 renames and deletes on YouTube and needs a non-null
	 * playlist, because renaming reads its title. Other types hide rename and ask before
	 * unsubscribing or removing.
	 */
	YTPlaylistItemLayout(YouTubePlaylistPanel panel, PlaylistObject playlistObject, Playlist playlist, int listType) {
		super(panel.activity);
		this.panel = panel;
		this.controller = panel.accountController;
		this.context = panel.activity;
		this.playlistObject = playlistObject;
		this.playlist = playlist;
		this.listType = listType;
		setOrientation(VERTICAL);
		// With this row as the root, the layout's views become children of this LinearLayout, so
		// findViewById below finds them.
		inflate(context, R.layout.layout_youtube_playlist_row, this);
		playlistNameText = (TextView) findViewById(R.id.youtube_playlist_name);
		playlistNameText.setText(playlistObject.getmNamePlayList());
		playlistNameText.setOnClickListener(new PlaylistLayoutClickListener(this));
		innerProgressBar = (ProgressBar) findViewById(R.id.youtube_playlist_inner_progress);
		actionPanel = findViewById(R.id.youtube_playlist_panel);
		showPanelButton = findViewById(R.id.youtube_show_panel);
		showPanelButton.setOnClickListener(new ShowPanelClickListener(this));
		findViewById(R.id.youtube_hide_panel).setOnClickListener(new HidePanelClickListener(this));
		Button rename = (Button) findViewById(R.id.youtube_rename_playlist);
		Button remove = (Button) findViewById(R.id.youtube_remove_playlist);
		if (listType == 0) {
			rename.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					showRenameDialog();
				}
			});
			remove.setText("Delete");
			remove.setOnClickListener(new DeletePlaylistClickListener(this));
		} else {
			rename.setVisibility(GONE);
			// Type 2 says Unsubscribe. Types 3 and 4 say Remove.
			remove.setText(listType == 2 ? "Unsubscribe" : "Remove");
			remove.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					// false makes ConfirmOkClickListener remove the row rather than save it
					// locally.
					confirm(YTPlaylistItemLayout.this, listType == 2 ? "Unsubscribe from this channel?" : "Remove it from this device?", false);
				}
			});
		}
	}

	/**
	 * The show button is visible exactly when the panel is hidden, so only one of the two is ever
	 * on screen.
	 */
	static void setPanelVisible(YTPlaylistItemLayout layout, boolean visible) {
		layout.actionPanel.setVisibility(visible ? VISIBLE : GONE);
		layout.showPanelButton.setVisibility(visible ? GONE : VISIBLE);
	}

	/**
	 * Opens the videos: a channel in the channel dialog, a playlist in this layout's dialog, loading
	 * them the first time and again once they are out of date.
	 */
	void openVideos() {
		// Channels have no items dialog here. Type_Search 2 marks the VideoData as a channel, the
		// same value SubscribeClickListener checks. The channel dialog is built once per row and
		// reused.
		if (listType == 2 || listType == 4) {
			if (channelDialog == null) {
				VideoData channel = new VideoData();
				channel.setType_Search(2);
				channel.setVideo_Id(playlistObject.getmPlaylistID());
				channel.setTitle(playlistObject.getmNamePlayList());
				channelDialog = new PlaylistDialogController(context, controller, channel);
			}
			channelDialog.showPlaylist();
			return;
		}
		// The dialog and the first load are made on the first open. A later open reloads only when
		// lastLoadTime is 0, which is also true while the first load is still running.
		if (dialog == null) {
			createDialog();
			playlistLoadTask = loadItems(new FirstVideoPageCallback(this));
		} else if (lastLoadTime == 0) {
			loadPlaylistItems();
		}
		dialog.show();
	}

	static void openVideos(YTPlaylistItemLayout layout) {
		layout.openVideos();
	}

	private void createDialog() {
		dialog = new Dialog(context, R.style.styledialogholo);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.layout_youtube_playlist_videos);
		// Full width and 80% of the screen height. For example, a 1920 px tall screen gives a 1536
		// px tall dialog.
		dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (int) (context.getResources().getDisplayMetrics().heightPixels * 0.8f));
		dialog.setOnDismissListener(new LayoutDismissListener(this));
		dialog.findViewById(R.id.imagebutton_back).setOnClickListener(new CloseVideosDialogClickListener(this));
		dialogNameText = (TextView) dialog.findViewById(R.id.textview_playlist_name);
		dialogNameText.setText(playlistObject.getmNamePlayList());
		totalVideosText = (TextView) dialog.findViewById(R.id.youtube_total_videos);
		saveLocalButton = dialog.findViewById(R.id.youtube_save_local);
		saveLocalButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				confirm(YTPlaylistItemLayout.this, "Save these videos as a playlist on this device?", true);
			}
		});
		youtubeProgressBar = (ProgressBar) dialog.findViewById(R.id.progressBar_loading_youtube);
		reloadButton = dialog.findViewById(R.id.youtube_imageview_reload_video_playlist);
		reloadButton.setOnClickListener(new ReloadVideosClickListener(this));
		reverseButton = dialog.findViewById(R.id.youtube_reverse_playlist_right);
		reverseButton.setOnClickListener(new ReverseOrderClickListener(this));
		noVideoText = (TextView) dialog.findViewById(R.id.text_alert_no_video_found);
		searchProgressBar = (ProgressBar) dialog.findViewById(R.id.progressBar_loading_searching);
		loadMoreButton = (Button) dialog.findViewById(R.id.button_load_morevideo_in_search_tab);
		loadMoreButton.setOnClickListener(new LoadMoreClickListener(this));
		// These views stay hidden until loaded videos call for them.
		totalVideosText.setVisibility(GONE);
		saveLocalButton.setVisibility(GONE);
		reverseButton.setVisibility(GONE);
		searchProgressBar.setVisibility(GONE);
		loadMoreButton.setVisibility(GONE);
		// Only the account's own playlist shows a delete button on each video.
		videoAdapter = new VideoListAdapter(context, new ArrayList<VideoData>(), listType == 0 ? 2 : 0);
		videoAdapter.setListener(new VideoDeleteRequestCallback(this));
		ListView list = (ListView) dialog.findViewById(R.id.listview_listvideo_playlist);
		list.setAdapter(videoAdapter);
		list.setOnItemClickListener(new PlaylistLayoutItemClickListener(this));
		list.setOnScrollListener(new LoadMoreScrollListener(this));
		// The action ids are the ones PlaylistItemMenuListener acts on.
		int[] ids = { 1, 2, 6, 3, 4, 8 };
		String[] titles = { MainActivity.playOnAppTitle, MainActivity.playOnWindowTitle, MainActivity.addPlaylistTitle,
				MainActivity.addFavoriteTitle, MainActivity.shareFacebookTitle, MainActivity.shareGplusTitle };
		int[] icons = { R.drawable.quickaction_play, R.drawable.quickaction_cloud, R.drawable.quickaction_add_playlist,
				R.drawable.quickaction_add_favorite, R.drawable.quickaction_share_facebook, R.drawable.ic_share_gplus };
		quickActionBar = new QuickActionBar(context);
		// ids, titles and icons are parallel arrays. Each index must describe the same action in
		// all three.
		for (int i = 0; i < ids.length; i++) {
			quickActionBar.addActionItem(new ActionItem(ids[i], titles[i], context.getResources().getDrawable(icons[i])));
		}
		quickActionBar.setOnActionItemClickListener(new PlaylistItemMenuListener(this));
		quickActionBar.setOnDismissListener(new PlaylistPendingIndexResetListener(this));
	}

	/**
	 * Uses the dialog's views, so createDialog must have run first. Shows the loading bar and
	 * hides reload and the empty text until the callback answers.
	 */
	private PlaylistItemsLoadTask loadItems(VideosCallback callback) {
		youtubeProgressBar.setVisibility(VISIBLE);
		reloadButton.setVisibility(GONE);
		noVideoText.setVisibility(GONE);
		PlaylistItemsLoadTask task = new PlaylistItemsLoadTask(controller);
		task.setCallback(callback);
		task.execute(playlistObject.getmPlaylistID());
		return task;
	}

	/**
	 * Loads the videos again. PlaylistItemsLoadTask reads every page at once, so this replaces the
	 * whole list and, as a refresh, stops NextVideoPageCallback's paging after it.
	 */
	void loadPlaylistItems() {
		// The adapter and the playlist object are both emptied, so neither keeps videos of the
		// previous load. The list shows empty while reloading.
		isRefreshing = true;
		videoAdapter.videos.clear();
		playlistObject.setList_videos(new ArrayList<VideoData>());
		videoAdapter.notifyDataSetChanged();
		reloadTask = loadItems(new NextVideoPageCallback(this));
	}

	/** Every page is read at once, so loading more reads the playlist again. */
	static void loadMoreVideos(YTPlaylistItemLayout layout) {
		layout.loadPlaylistItems();
	}

	/** Fetches the durations and view counts of the videos and puts them in the rows. */
	void loadVideoDetails(VideoList videoList) {
		VideoInfoLoader loader = new VideoInfoLoader(controller);
		loader.listener = new ReplaceVideosCallback(this);
		loader.execute(videoList);
		videoDetailsTask = loader;
	}

	static void loadVideoDetails(YTPlaylistItemLayout layout, VideoList videoList) {
		layout.loadVideoDetails(videoList);
	}

	/** Shows the reverse button once there are videos, while the dialog is showing. */
	void showReverseButton() {
		// Must be called only after createDialog, since it reads the dialog. A hidden dialog or an
		// empty list leaves the button as it is.
		if (dialog.isShowing() && videoAdapter.videos.size() > 0) {
			reverseButton.setVisibility(VISIBLE);
		}
	}

	static void showReverseButton(YTPlaylistItemLayout layout) {
		layout.showReverseButton();
	}

	/**
	 * A dialog of layout_confirm_action asking the question; OK acts through
	 * ConfirmOkClickListener: saves locally, or removes the row as its listType says.
	 */
	private static void confirm(YTPlaylistItemLayout layout, String question, boolean saveLocal) {
		Dialog ask = confirmDialog(layout, question);
		// Only OK is wired here. Cancel and back are wired in confirmDialog.
		ask.findViewById(R.id.button_ok).setOnClickListener(new ConfirmOkClickListener(layout, saveLocal, ask));
		ask.show();
	}

	private static Dialog confirmDialog(YTPlaylistItemLayout layout, String question) {
		Dialog ask = new Dialog(layout.context, R.style.styledialogholo);
		ask.requestWindowFeature(Window.FEATURE_NO_TITLE);
		ask.setContentView(R.layout.layout_confirm_action);
		((TextView) ask.findViewById(R.id.textview_playlist_name)).setText(layout.playlistObject.getmNamePlayList());
		((TextView) ask.findViewById(R.id.textview_body_content)).setText(question);
		((Button) ask.findViewById(R.id.button_ok)).setText(android.R.string.ok);
		((Button) ask.findViewById(R.id.button_cancel)).setText(android.R.string.cancel);
		ask.findViewById(R.id.button_cancel).setOnClickListener(new CancelDialogClickListener(layout, ask));
		ask.findViewById(R.id.imagebutton_back).setOnClickListener(new ClosePopupClickListener(layout, ask));
		return ask;
	}

	static void confirmDeletePlaylist(YTPlaylistItemLayout layout, Playlist playlist) {
		// OK removes the row; for listType 0 that means deleting the playlist on YouTube.
		confirm(layout, "Delete the playlist " + playlist.getSnippet().getTitle() + " from YouTube?", false);
	}

	static void confirmDeleteVideo(YTPlaylistItemLayout layout, VideoData video) {
		// Same dialog as confirm, but its own OK listener removes only this video.
		Dialog ask = confirmDialog(layout, "Remove " + video.getTitle() + " from this playlist?");
		ask.findViewById(R.id.button_ok).setOnClickListener(new RemoveVideoFromPlaylistClickListener(layout, video, ask));
		ask.show();
	}

	private void showRenameDialog() {
		// Reached only for listType 0, where playlist is not null. The input starts with the title
		// the server last gave.
		Dialog rename = YouTubePlaylistPanel.nameDialog(context, "Rename playlist", playlist.getSnippet().getTitle());
		EditText input = (EditText) rename.findViewById(R.id.youtube_playlist_name_input);
		rename.findViewById(R.id.button_ok).setOnClickListener(new RenamePlaylistClickListener(this, input, playlist, rename));
		rename.findViewById(R.id.button_cancel).setOnClickListener(new RenameCancelClickListener(this, rename));
		rename.setOnDismissListener(new DialogDismissListener(this));
		rename.show();
	}

	/** Renames the playlist as the request says. */
	void renamePlaylist(PlaylistUpdateRequest request) {
		// The row's own spinner shows only for a rename, along with the panel's playlist spinner.
		innerProgressBar.setVisibility(VISIBLE);
		panel.myPlaylistProgress.setVisibility(VISIBLE);
		PlaylistUpdateTask task = new PlaylistUpdateTask(controller);
		task.setCallback(new RenamePlaylistResultCallback(this));
		task.execute(request);
	}

	void deleteMyPlaylist(String playlistId) {
		panel.myPlaylistProgress.setVisibility(VISIBLE);
		PlaylistDeleteTask task = new PlaylistDeleteTask(controller);
		task.setCallback(new DeletePlaylistResultCallback(this));
		task.execute(playlistId);
	}

	void deleteSubscription(String subscriptionId) {
		panel.subscriptionProgress.setVisibility(VISIBLE);
		SubscriptionDeleteTask task = new SubscriptionDeleteTask(controller);
		task.setCallback(new UnsubscribeResultCallback(this));
		task.execute(subscriptionId);
	}

	/** Removes the playlist item from the playlist. */
	void removeVideo(String playlistItemId) {
		// Uses the videos dialog's spinner, so the dialog must exist. The item id also goes to the
		// callback, which uses it on the result.
		searchProgressBar.setVisibility(VISIBLE);
		PlaylistItemDeleteTask task = new PlaylistItemDeleteTask(controller);
		task.setCallback(new DeleteVideoResultCallback(this, playlistItemId));
		task.execute(playlistItemId);
	}
}

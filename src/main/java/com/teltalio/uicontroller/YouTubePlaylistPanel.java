/*
 * Builds the drawer's YouTube panel into the given container and keeps its rows in step with the
 * account controller. The constructor registers the panel as the controller's playlist,
 * subscription, owned-playlist and video callback, so each load method here only starts a request,
 * and the matching on...Loaded method later hides the progress bar and fills the rows. Rows of the
 * account (listType 0 and 2) are rebuilt from each result. Saved playlists and channels each live
 * in two parallel lists, the PlaylistObject list behind the rows and playlistManager's list, which
 * every add and remove changes together. reloadPlaylists, refreshSubscriptions and the two dialog
 * openers open the account picker instead when no account is chosen.
 */
package com.teltalio.uicontroller;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.api.services.youtube.model.Playlist;
import com.lib.youtube.PlaylistInsertTask;
import com.lib.youtube.PlaylistItemInsertTask;
import com.lib.youtube.SearchTask;
import com.lib.youtube.YouTubeController;
import com.lib.youtube.callback.SubscriptionsCallback;
import com.lib.youtube.callback.OwnedPlaylistsCallback;
import com.lib.youtube.callback.PlaylistsCallback;
import com.lib.youtube.callback.VideosCallback;
import com.sweettube.data.DummyPlaylistYouTube;
import com.sweettube.data.ManageForPlaylists_DummyYouTube;
import com.sweettube.data.PlaylistObject;
import com.sweettube.data.VideoData;
import com.teltalio.adapter.VideoListAdapter;
import com.teltalio.tube.MainActivity;
import com.teltalio.tube.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The YouTube account panel of the drawer: the chosen account, its playlists and subscriptions,
 * the playlists and channels saved on this device, the "add to one of my playlists" dialog and the
 * related videos of the right menu. Built into the container the activity gives; it receives the
 * controller's playlist, subscription and related-video results.
 */
public final class YouTubePlaylistPanel implements PlaylistsCallback, SubscriptionsCallback,
		OwnedPlaylistsCallback, VideosCallback, View.OnClickListener {
	/** Set by VideoPlayTask once a video has started. */
	public static boolean enabled;

	final MainActivity activity;
	/**
	 * Shared with every row, which runs its own tasks through it.
	 */
	final YouTubeController accountController;
	TextView accountText;
	ProgressBar playlistProgress;
	/**
	 * Shown by rows while they rename or delete one of the account's playlists.
	 */
	ProgressBar myPlaylistProgress;
	/**
	 * Shown by rows while they unsubscribe.
	 */
	ProgressBar subscriptionProgress;
	private final ViewGroup myPlaylists;
	private final ViewGroup subscriptions;
	private final ViewGroup savedPlaylists;
	private final ViewGroup savedChannels;

	/** The saved playlists and channels, in the order of playlistManager's two lists. */
	ManageForPlaylists_DummyYouTube playlistManager;
	/**
	 * Same order as playlistManager.mCurrentListPlaylist_Local, so an index in one names the same
	 * entry in the other.
	 */
	ArrayList<PlaylistObject> savedPlaylistItems = new ArrayList<PlaylistObject>();
	ArrayList<PlaylistObject> savedChannelItems = new ArrayList<PlaylistObject>();

	/**
	 * The "add to one of my playlists" dialog; replaced on each showAddToPlaylistDialog, null
	 * until the first.
	 */
	Dialog playlistDialog;
	ProgressBar dialogProgressBar;
	TextView dialogStatusText;
	/**
	 * The very list playlistAdapter wraps, so adding here and notifying shows the rows.
	 */
	ArrayList<PlaylistObject> adapterPlaylists;
	ArrayAdapter<PlaylistObject> playlistAdapter;

	/**
	 * The video whose related videos fill the list; null until the first load, so the first
	 * loadRelatedVideos call always loads, since equals(null) is false.
	 */
	private String relatedVideoId;
	private VideoListAdapter relatedAdapter;
	private View relatedProgress;
	private View relatedLoadMore;

	public YouTubePlaylistPanel(MainActivity activity, YouTubeController accountController, ViewGroup container) {
		this.activity = activity;
		this.accountController = accountController;
		// With attachToRoot true, inflate returns the container itself, so the lookups below
		// search the whole container.
		View view = LayoutInflater.from(activity).inflate(R.layout.layout_youtube_panel, container, true);
		accountText = (TextView) view.findViewById(R.id.youtube_account_text);
		playlistProgress = (ProgressBar) view.findViewById(R.id.youtube_playlist_progress);
		myPlaylistProgress = (ProgressBar) view.findViewById(R.id.youtube_my_playlist_progress);
		subscriptionProgress = (ProgressBar) view.findViewById(R.id.youtube_subscription_progress);
		myPlaylists = (ViewGroup) view.findViewById(R.id.youtube_my_playlists);
		subscriptions = (ViewGroup) view.findViewById(R.id.youtube_subscriptions);
		savedPlaylists = (ViewGroup) view.findViewById(R.id.youtube_saved_playlists);
		savedChannels = (ViewGroup) view.findViewById(R.id.youtube_saved_channels);
		accountText.setOnClickListener(new ChooseAccountClickListener(this));
		view.findViewById(R.id.youtube_new_playlist).setOnClickListener(new NewPlaylistClickListener(this));
		view.findViewById(R.id.youtube_reload_playlists).setOnClickListener(new ReloadPlaylistsClickListener(this));
		view.findViewById(R.id.youtube_reload_subscriptions).setOnClickListener(new ReloadSubscriptionsClickListener(this));

		// The callbacks are set before any load starts, so the first results already reach this
		// panel.
		accountController.setAccountListener(new AccountChosenCallback(this));
		accountController.playlistsCallback = this;
		accountController.subscriptionsCallback = this;
		accountController.ownedPlaylistsCallback = this;
		accountController.videosCallback = this;
		new Thread(new FetchPlaylistsRunnable(this)).start();
		// Without an account nothing is loaded here; the account listener takes over once one is
		// chosen.
		if (hasAccount()) {
			accountText.setText(accountController.accountName);
			reloadPlaylists();
			refreshSubscriptions(true);
		}
	}

	/** True while an account is chosen. */
	public boolean hasAccount() {
		// A null or empty account name both mean no account.
		return accountController.accountName != null && accountController.accountName.length() > 0;
	}

	/** Forgets what belongs to the account, also in the left menu; the lists saved on this device stay. */
	public void reset() {
		accountText.setText("Choose a YouTube account");
		myPlaylists.removeAllViews();
		subscriptions.removeAllViews();
		activity.leftMenu.refresh();
	}

	/** Loads the account's playlists, or opens the account picker when none is chosen. */
	void reloadPlaylists() {
		if (!hasAccount()) {
			accountController.chooseAccount();
			return;
		}
		playlistProgress.setVisibility(View.VISIBLE);
		accountController.loadPlaylists();
	}

	@Override
	public void onPlaylistsLoaded(List<Playlist> playlists) {
		playlistProgress.setVisibility(View.GONE);
		// A null result keeps the rows already shown; an empty list clears them.
		if (playlists != null) {
			myPlaylists.removeAllViews();
			for (Playlist playlist : playlists) {
				// Each playlist becomes a listType 0 row, the only kind that can rename, delete
				// and remove videos.
				addYoutubePlaylist(playlist);
			}
		}
	}

	void addYoutubePlaylist(Playlist playlist) {
		PlaylistObject item = new PlaylistObject(playlist.getSnippet().getTitle());
		item.setmPlaylistID(playlist.getId());
		// The row keeps the Playlist itself, which its rename dialog reads the current title from.
		myPlaylists.addView(new YTPlaylistItemLayout(this, item, playlist, 0));
	}

	void removeMyPlaylist(PlaylistObject playlist) {
		removeRow(myPlaylists, playlist);
	}

	/** Loads the account's subscriptions; the progress bar shows only when asked. */
	void refreshSubscriptions(boolean showProgress) {
		if (!hasAccount()) {
			accountController.chooseAccount();
			return;
		}
		if (showProgress) {
			subscriptionProgress.setVisibility(View.VISIBLE);
		}
		accountController.loadSubscriptions();
	}

	@Override
	public void onSubscriptionsLoaded(ArrayList<PlaylistObject> channels) {
		subscriptionProgress.setVisibility(View.GONE);
		// As with playlists, null keeps the old rows; every channel becomes a listType 2 row with
		// no Playlist.
		if (channels != null) {
			subscriptions.removeAllViews();
			for (PlaylistObject channel : channels) {
				addSubscription(channel);
			}
		}
	}

	void addSubscription(PlaylistObject channel) {
		subscriptions.addView(new YTPlaylistItemLayout(this, channel, null, 2));
	}

	void removeSubscription(PlaylistObject channel) {
		removeRow(subscriptions, channel);
	}

	/**
	 * Every child must be a YTPlaylistItemLayout; rows match by identity, not by id, and only the
	 * first match is removed.
	 */
	private static void removeRow(ViewGroup rows, PlaylistObject playlist) {
		for (int i = 0; i < rows.getChildCount(); i++) {
			if (((YTPlaylistItemLayout) rows.getChildAt(i)).playlistObject == playlist) {
				rows.removeViewAt(i);
				return;
			}
		}
	}

	/** Marks the playlist's loaded videos as old, so its dialog loads them again when opened. */
	void markVideosOutdated(String playlistId) {
		// Only rows of the account's own playlists are checked, and every row with that id is
		// marked.
		for (int i = 0; i < myPlaylists.getChildCount(); i++) {
			YTPlaylistItemLayout row = (YTPlaylistItemLayout) myPlaylists.getChildAt(i);
			if (playlistId.equals(row.playlistObject.getmPlaylistID())) {
				// A zero lastLoadTime makes the row's openVideos load the items again instead of
				// showing the old list.
				row.lastLoadTime = 0;
			}
		}
	}

	static PlaylistObject toPlaylistObject(DummyPlaylistYouTube saved) {
		PlaylistObject playlist = new PlaylistObject(saved.getTitle());
		playlist.setmPlaylistID(saved.getId());
		return playlist;
	}

	void addPlaylistBookmark(PlaylistObject playlist) {
		// Both lists grow together, keeping the same index for the same entry.
		savedPlaylistItems.add(playlist);
		playlistManager.mCurrentListPlaylist_Local.add(new DummyPlaylistYouTube(playlist.getmPlaylistID(), playlist.getmNamePlayList()));
		// SavePlaylistsRunnable runs on its own thread, one per change.
		new Thread(new SavePlaylistsRunnable(this)).start();
		// All saved rows are rebuilt, so each row is a new layout without the dialog an old row
		// had loaded.
		rebuildSavedPlaylists();
	}

	void addChannelBookmark(PlaylistObject channel) {
		savedChannelItems.add(channel);
		playlistManager.mCurrentListChannel_Local.add(new DummyPlaylistYouTube(channel.getmPlaylistID(), channel.getmNamePlayList()));
		new Thread(new SavePlaylistsRunnable(this)).start();
		rebuildSavedChannels();
	}

	void removeSavedPlaylist(PlaylistObject playlist) {
		// The index is taken before the object leaves savedPlaylistItems; removing it first would
		// lose the matching position in the manager's list.
		playlistManager.mCurrentListPlaylist_Local.remove(savedPlaylistItems.indexOf(playlist));
		savedPlaylistItems.remove(playlist);
		new Thread(new SavePlaylistsRunnable(this)).start();
		rebuildSavedPlaylists();
	}

	void removeSavedChannel(PlaylistObject channel) {
		// Same order as for playlists: index first, then removal from both lists.
		playlistManager.mCurrentListChannel_Local.remove(savedChannelItems.indexOf(channel));
		savedChannelItems.remove(channel);
		new Thread(new SavePlaylistsRunnable(this)).start();
		rebuildSavedChannels();
	}

	void rebuildSavedPlaylists() {
		savedPlaylists.removeAllViews();
		for (PlaylistObject playlist : savedPlaylistItems) {
			// listType 3 rows can only be removed from the device, not renamed.
			savedPlaylists.addView(new YTPlaylistItemLayout(this, playlist, null, 3));
		}
	}

	void rebuildSavedChannels() {
		savedChannels.removeAllViews();
		for (PlaylistObject channel : savedChannelItems) {
			// listType 4 rows open the channel dialog, like subscriptions do.
			savedChannels.addView(new YTPlaylistItemLayout(this, channel, null, 4));
		}
	}

	/**
	 * A dialog of layout_youtube_playlist_name with the given title and text; the caller wires its
	 * buttons.
	 */
	static Dialog nameDialog(Context context, String title, String name) {
		Dialog dialog = new Dialog(context, R.style.styledialogholo);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.layout_youtube_playlist_name);
		((TextView) dialog.findViewById(R.id.textview_playlist_name)).setText(title);
		((EditText) dialog.findViewById(R.id.youtube_playlist_name_input)).setText(name);
		return dialog;
	}

	void showNewPlaylistDialog() {
		if (!hasAccount()) {
			accountController.chooseAccount();
			return;
		}
		// The name starts empty; PlaylistNameClickListener reads the input and decides what
		// reaches createPlaylist.
		Dialog dialog = nameDialog(activity, "New YouTube playlist", "");
		EditText input = (EditText) dialog.findViewById(R.id.youtube_playlist_name_input);
		dialog.findViewById(R.id.button_ok).setOnClickListener(new PlaylistNameClickListener(this, input, dialog));
		dialog.findViewById(R.id.button_cancel).setOnClickListener(new NewPlaylistCancelClickListener(this, dialog));
		dialog.show();
	}

	/** Creates a playlist with this name on the account (called once the name is checked). */
	void createPlaylist(String name) {
		playlistProgress.setVisibility(View.VISIBLE);
		// Status text appears only when the request comes from the open chooser dialog; from the
		// panel only playlistProgress shows.
		if (playlistDialog != null && playlistDialog.isShowing()) {
			dialogProgressBar.setVisibility(View.VISIBLE);
			dialogStatusText.setText("Creating " + name + "...");
			dialogStatusText.setVisibility(View.VISIBLE);
		}
		PlaylistInsertTask task = new PlaylistInsertTask(accountController);
		// PlaylistInsertCallback receives the new playlist from the task.
		task.setCallback(new PlaylistInsertCallback(this));
		task.execute(name);
	}

	/** Opens the dialog that adds the video to one of the account's playlists. */
	public void showAddToPlaylistDialog(VideoData video) {
		if (!hasAccount()) {
			accountController.chooseAccount();
			return;
		}
		// A new dialog and a new, empty adapter list on each call, so a second opening never shows
		// the first's playlists twice.
		playlistDialog = new Dialog(activity, R.style.styledialogholo);
		playlistDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		playlistDialog.setContentView(R.layout.layout_youtube_choose_playlist);
		playlistDialog.findViewById(R.id.imagebutton_back).setOnClickListener(new DismissDialogClickListener(this));
		playlistDialog.findViewById(R.id.youtube_new_playlist).setOnClickListener(new ChooserNewPlaylistClickListener(this));
		dialogProgressBar = (ProgressBar) playlistDialog.findViewById(R.id.youtube_dialog_progress);
		dialogStatusText = (TextView) playlistDialog.findViewById(R.id.youtube_dialog_status);
		dialogStatusText.setText("Loading your playlists...");
		adapterPlaylists = new ArrayList<PlaylistObject>();
		// ArrayAdapter would show each item's toString; getView puts the playlist's name in the
		// row instead.
		playlistAdapter = new ArrayAdapter<PlaylistObject>(activity, android.R.layout.simple_list_item_1, adapterPlaylists) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				TextView row = (TextView) super.getView(position, convertView, parent);
				row.setText(getItem(position).getmNamePlayList());
				return row;
			}
		};
		ListView list = (ListView) playlistDialog.findViewById(R.id.youtube_dialog_playlists);
		list.setAdapter(playlistAdapter);
		// The tapped row's playlist and this video are what PlaylistItemClickListener passes on.
		list.setOnItemClickListener(new PlaylistItemClickListener(this, video));
		playlistDialog.show();
		// Loaded after show, so the dialog appears at once with its loading text; the result comes
		// to onOwnedPlaylistsLoaded.
		accountController.loadOwnedPlaylists();
	}

	@Override
	public void onOwnedPlaylistsLoaded(ArrayList<PlaylistObject> playlists) {
		// Needs the views set by showAddToPlaylistDialog, so that dialog must have been opened
		// first.
		dialogProgressBar.setVisibility(View.GONE);
		dialogStatusText.setVisibility(View.GONE);
		if (playlists != null) {
			// Appends to the list of the current dialog, which starts empty.
			adapterPlaylists.addAll(playlists);
			playlistAdapter.notifyDataSetChanged();
		}
	}

	void addVideoToPlaylist(String playlistId, String playlistName, VideoData video) {
		playlistProgress.setVisibility(View.VISIBLE);
		// Uses the chooser dialog's views, so this is called only while that dialog exists.
		dialogProgressBar.setVisibility(View.VISIBLE);
		dialogStatusText.setText("Adding to " + playlistName + "...");
		dialogStatusText.setVisibility(View.VISIBLE);
		PlaylistItemInsertTask task = new PlaylistItemInsertTask(accountController);
		task.setCallback(new AddVideoToPlaylistCallback(this, playlistName, playlistId));
		// Playlist id first, then video id, as PlaylistItemInsertTask takes them.
		task.execute(playlistId, video.getVideo_Id());
	}

	/**
	 * Shows the related videos of videoId in the list, 40 at a time behind the load-more button.
	 * Without reload, a list already showing that video's related videos is kept.
	 */
	public void loadRelatedVideos(ListView list, String videoId, View progress, View loadMore, boolean reload) {
		// Example: called twice with "a" and reload false, the second call returns at once and the
		// list keeps its rows; with reload true or a new id it starts over.
		if (!reload && videoId.equals(relatedVideoId)) {
			return;
		}
		relatedVideoId = videoId;
		relatedProgress = progress;
		relatedLoadMore = loadMore;
		// A new adapter per video starts the list empty, so pages of the old video never mix in.
		relatedAdapter = new VideoListAdapter(activity, new ArrayList<VideoData>());
		list.setAdapter(relatedAdapter);
		loadMore.setOnClickListener(this);
		// The page token lives in SearchTask and is shared, so it is cleared here to start at the
		// first page.
		SearchTask.resetPageToken();
		// The first page is asked for the same way as a load-more tap.
		onClick(loadMore);
	}

	/** The load-more button of the related videos: asks for the next page. */
	@Override
	public void onClick(View loadMore) {
		// Ignores its argument and uses the stored views and video id, so loadRelatedVideos must
		// have run first.
		relatedLoadMore.setVisibility(View.GONE);
		relatedProgress.setVisibility(View.VISIBLE);
		// The page comes back through onVideosLoaded, as this panel is the controller's
		// videosCallback.
		accountController.searchVideos(relatedVideoId);
	}

	@Override
	public void onVideosLoaded(ArrayList<VideoData> videos) {
		// On a null result only the progress bar goes, and load-more stays hidden.
		relatedProgress.setVisibility(View.GONE);
		if (videos != null) {
			// Each page is appended to the rows already shown.
			relatedAdapter.videos.addAll(videos);
			relatedAdapter.notifyDataSetChanged();
			// SearchTask keeps the next page's token; it is null after the last page.
			if (SearchTask.nextPageToken != null) {
				relatedLoadMore.setVisibility(View.VISIBLE);
			}
		}
	}
}

/*
 * Shows a dialog listing the videos of a playlist or channel taken from a search result. The
 * constructor builds the quick-action popup. showPlaylist picks the loader by the search type,
 * starts it and then calls createDialog, which inflates the views and attaches listeners that all
 * hold this controller. Those listeners and the loader callbacks work through the package-visible
 * fields here. Because loading starts before createDialog, the first load finds the view fields
 * still null.
 */
package com.teltalio.uicontroller;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.teltalio.adapter.VideoListAdapter;
import com.teltalio.model.VideoList;
import com.teltalio.quickaction.ActionItem;
import com.teltalio.quickaction.QuickActionBar;
import com.teltalio.tube.MainActivity;
import com.teltalio.tube.R;
import com.teltalio.util.AppConfig;
import com.lib.youtube.ChannelVideosLoadTask;
import com.lib.youtube.PlaylistItemsLoadTask;
import com.lib.youtube.SubscriptionInsertTask;
import com.lib.youtube.TaskConfig;
import com.lib.loader.VideoInfoLoader;
import com.lib.youtube.YouTubeController;
import com.sweettube.data.PlaylistObject;
import com.sweettube.data.VideoData;

import java.util.ArrayList;

public final class PlaylistDialogController {
    /**
     * Stays null until the first createDialog call; later showPlaylist calls show this same dialog
     * again.
     */
    Dialog dialog;
    YouTubeController accountProvider;
    public PlaylistObject playlist;
    ImageButton reverseButton;
    TextView noVideoText;
    ListView listView;
    Context context;
    Button loadMoreButton;
    /**
     * Created with an empty list in createDialog; a non-null adapter together with a dialog means
     * showPlaylist only re-shows.
     */
    VideoListAdapter videoAdapter;
    ProgressBar searchProgress;
    ProgressBar loadingProgress;
    /**
     * At most one playlist loader is kept; a running one is cancelled before it is replaced.
     */
    PlaylistItemsLoadTask videoLoadTask;
    VideoData videoData;
    ImageButton reloadButton;
    VideoInfoLoader videoDetailsTask;
    ChannelVideosLoadTask channelVideoTask;
    public String pageToken = "";
    public boolean canLoadMore = true;
    public boolean isLoading = false;
    int lastPosition = -1;
    TextView addToPlaylistText;
    TextView subscribeText;
    SubscriptionInsertTask subscribeTask;
    QuickActionBar quickActionPopup;

    /**
     * Only stores its arguments and builds the popup. No dialog or task exists until showPlaylist
     * is called.
     */
    public PlaylistDialogController(Context context, YouTubeController accountProvider, VideoData videoData) {
        this.context = context;
        this.accountProvider = accountProvider;
        this.videoData = videoData;
        pageToken = "";
        // Each item carries its own id, title and icon; the ids are not in the order the items are
        // added.
        ActionItem playItem = new ActionItem(1, MainActivity.playOnAppTitle,
                context.getResources().getDrawable(R.drawable.quickaction_play));
        ActionItem showItem = new ActionItem(2, MainActivity.playOnWindowTitle,
                context.getResources().getDrawable(R.drawable.quickaction_cloud));
        ActionItem addPlaylistItem = new ActionItem(6, MainActivity.addPlaylistTitle,
                context.getResources().getDrawable(R.drawable.quickaction_add_playlist));
        ActionItem addFavoriteItem = new ActionItem(3, MainActivity.addFavoriteTitle,
                context.getResources().getDrawable(R.drawable.quickaction_add_favorite));
        ActionItem shareFacebook = new ActionItem(4, MainActivity.shareFacebookTitle,
                context.getResources().getDrawable(R.drawable.quickaction_share_facebook));
        ActionItem shareGplusItem = new ActionItem(8, MainActivity.shareGplusTitle,
                context.getResources().getDrawable(R.drawable.ic_share_gplus));
        this.quickActionPopup = new QuickActionBar(context);
        this.quickActionPopup.addActionItem(playItem);
        this.quickActionPopup.addActionItem(showItem);
        this.quickActionPopup.addActionItem(addPlaylistItem);
        this.quickActionPopup.addActionItem(addFavoriteItem);
        this.quickActionPopup.addActionItem(shareFacebook);
        this.quickActionPopup.addActionItem(shareGplusItem);
        // The item-click and dismiss listeners both get this controller as their state.
        this.quickActionPopup.setOnActionItemClickListener(new ControllerVideoMenuListener(this));
        this.quickActionPopup.setOnDismissListener(new ControllerPendingIndexResetListener(this));
    }

    public final void showPlaylist() {
        // Type 1 loads playlist items, type 2 loads channel videos, and any other type does
        // nothing.
        if (this.videoData.getType_Search() == 1) {
            // If both the dialog and the adapter exist, the dialog is shown again with its earlier
            // contents, and nothing is reloaded.
            if (this.dialog != null &&
                    this.videoAdapter != null) {
                AppConfig.initialize();
                this.dialog.show();
                return;
            }

            AppConfig.initialize();
            if (this.videoAdapter != null &&
                    this.videoAdapter.videos != null) {
                this.videoAdapter.clear();
                this.playlist.list_videos.clear();
            }

            // A fresh PlaylistObject is built from the search entry's title, id and thumbnail.
            this.playlist = new PlaylistObject(this.videoData.getTitle());
            this.playlist.setmPlaylistID(this.videoData.getVideo_Id());
            this.playlist.setThumbnail(this.videoData.getThumbnail());
            TaskConfig.currentTask = 1;
            // On a first call these views are still null, so this step is skipped; createDialog
            // then sets the same visibility itself.
            if ((this.reloadButton != null) &&
                    (this.loadingProgress != null)) {
                this.reloadButton.setVisibility(View.GONE);
                this.loadingProgress.setVisibility(View.VISIBLE);
            }
            // A still-running loader is cancelled, so its result cannot mix with the new one.
            if (this.videoLoadTask != null &&
                    this.videoLoadTask.getStatus() == android.os.AsyncTask.Status.RUNNING) {
                videoLoadTask.cancel(true);
            }
            videoLoadTask = new PlaylistItemsLoadTask(accountProvider);
            videoLoadTask.execute(this.videoData.getVideo_Id());
            // The callback is set right after the loader starts; its results reach this controller
            // through ControllerVideosLoadedListener.
            videoLoadTask.setCallback(new ControllerVideosLoadedListener(this));
            // The dialog is created after the load starts, so the loader callbacks must handle
            // views that are not there yet.
            createDialog();
        } else if (this.videoData.getType_Search() == 2) {
            // The same reuse rule as for playlists applies to channels.
            if (this.dialog != null &&
                    this.videoAdapter != null) {
                AppConfig.initialize();
                this.dialog.show();
                return;
            }
            AppConfig.initialize();
            if (this.videoAdapter != null &&
                    this.videoAdapter.videos != null) {
                this.videoAdapter.clear();
                this.playlist.list_videos.clear();
                // For channels the page token is reset along with the lists.
                this.pageToken = "";
            }

            this.playlist = new PlaylistObject(this.videoData.getTitle());
            this.playlist.setmPlaylistID(this.videoData.getVideo_Id());
            this.playlist.setThumbnail(this.videoData.getThumbnail());
            loadChannelVideos(this.videoData.getVideo_Id());
            createDialog();
        }
    }

    private void createDialog() {
        // A new Dialog is built on each call, with its own views and listeners.
        this.dialog = new Dialog(this.context, R.style.styledialogholo);
        // The feature must be requested before setContentView.
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.dialog.setCanceledOnTouchOutside(true);
        this.dialog.setCancelable(true);
        LayoutInflater layoutInflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the layout params passed to setContentView decide its size.
        View view = layoutInflater.inflate(R.layout.layout_list_videos_of_playlist_channel, null, false);
        ViewGroup.LayoutParams layoutparams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.dialog.setContentView(view, layoutparams);

        Display defaultDisplay = ((WindowManager)this.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        // The window is as wide as its parent and 80% of the display height. For example, a
        // 1920-pixel display gives (int)(1920 × 0.8) = 1536.
        this.dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (int)(defaultDisplay.getHeight() * 0.8F));

        // Views are looked up only after setContentView; before it findViewById finds nothing.
        this.loadMoreButton = ((Button)this.dialog.findViewById(R.id.button_load_morevideo_in_search_tab));
        this.searchProgress = ((ProgressBar)this.dialog.findViewById(R.id.progressBar_loading_searching));
        this.noVideoText = ((TextView)this.dialog.findViewById(R.id.text_alert_no_video_found));
        this.noVideoText.setVisibility(View.GONE);
        this.loadMoreButton.setVisibility(View.GONE);

        this.loadingProgress = ((ProgressBar)this.dialog.findViewById(R.id.progressBar_loading_youtube));
        this.reverseButton = ((ImageButton)this.dialog.findViewById(R.id.youtube_reverse_playlist_right));
        this.reverseButton.setVisibility(View.GONE);
        this.addToPlaylistText = ((TextView)this.dialog.findViewById(R.id.textview_add_to_playlist));
        this.subscribeText = ((TextView)this.dialog.findViewById(R.id.textview_subcribe));
        // The subscribe view is hidden for playlist results and stays visible for channel results.
        if (this.videoData.getType_Search() == 1) {
            subscribeText.setVisibility(View.GONE);
        }
        this.loadingProgress.setVisibility(View.VISIBLE);
        this.reloadButton = ((ImageButton)this.dialog.findViewById(R.id.youtube_imageview_reload_video_playlist));
        this.reloadButton.setVisibility(View.GONE);
        this.dialog.findViewById(R.id.imagebutton_back).setOnClickListener(new DismissClickListener(this));
        this.reverseButton.setOnClickListener(new ControllerReverseOrderClickListener(this));
        this.listView = ((ListView)this.dialog.findViewById(R.id.listview_listvideo_playlist));
        // Each new dialog starts with an empty adapter list, which the loader callbacks then fill.
        this.videoAdapter = new VideoListAdapter(this.context, new ArrayList<VideoData>());
        this.listView.setAdapter(this.videoAdapter);
        this.listView.setOnItemClickListener(new ControllerItemClickListener(this));
        this.listView.setOnScrollListener(new ControllerScrollListener(this));
        this.loadMoreButton.setOnClickListener(new ControllerLoadMoreClickListener(this));
        this.addToPlaylistText.setOnClickListener(new BookmarkClickListener(this));
        this.subscribeText.setOnClickListener(new SubscribeClickListener(this));
        // Dismissing the dialog runs DismissListener, for the back button and for a tap outside
        // alike.
        this.dialog.setOnDismissListener(new DismissListener(this));
        AppConfig.initialize();
        this.dialog.show();
    }

    /**
     * Starts a VideoInfoLoader for the given list and cancels one that is still running, so
     * only the newest result is applied.
     */
    void loadVideoDetails(VideoList videoList) {
        if (videoDetailsTask != null &&
                videoDetailsTask.getStatus() == AsyncTask.Status.RUNNING) {
            videoDetailsTask.cancel(true);
        }
        videoDetailsTask = new VideoInfoLoader(accountProvider);
        videoDetailsTask.listener = new PageLoadHandler(this);
        videoDetailsTask.execute(videoList);
    }

    /**
     * Starts loading channel videos, after cancelling any channel loader still running.
     */
    public final void loadChannelVideos(String channelId) {
        AppConfig.initialize();
        // The shared TaskConfig.currentTask is set before the task starts, as showPlaylist does
        // for playlists.
        TaskConfig.currentTask = 5;
        // On the first call, which comes from showPlaylist before createDialog, these views are
        // null, so the check skips the block.
        if(reloadButton != null &&
                loadingProgress != null) {
            reloadButton.setVisibility(View.GONE);
            loadingProgress.setVisibility(View.VISIBLE);
            searchProgress.setVisibility(View.VISIBLE);
        }
        if(channelVideoTask != null &&
                channelVideoTask.getStatus() == android.os.AsyncTask.Status.RUNNING)
            channelVideoTask.cancel(true);
        channelVideoTask = new ChannelVideosLoadTask(accountProvider);
        // The task receives this controller itself, not a channel id. The channelId argument is
        // not used.
        channelVideoTask.execute(new PlaylistDialogController[]{this});
        channelVideoTask.setCallback(new ControllerChannelVideosLoadedListener(this));
    }

    /**
     * The reverse button is shown only while the dialog is on screen; otherwise it stays hidden as
     * createDialog left it.
     */
    void showReverseButton() {
        if (reverseButton != null && dialog != null && dialog.isShowing()) {
            reverseButton.setVisibility(View.VISIBLE);
        }
    }
}

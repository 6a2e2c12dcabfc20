/*
 * Holds the signed-in YouTube account and the shared HTTP and JSON objects the background tasks
 * use, and routes their results and errors back through MainActivity. The credential asks for the
 * YouTube scope. Its account name comes from saved instance state or, on a fresh start, from
 * default shared preferences. Failing tasks call showPlayServicesError, checkPlayServices and
 * ensureAccountSelected, and the activity must forward results to onActivityResult. Each load
 * method replaces its previous task and wires a listener that forwards to a public callback field
 * the activity sets.
 */
package com.lib.youtube;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.teltalio.tube.MainActivity;
import com.teltalio.util.AppConfig;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.client.util.ExponentialBackOff;
import com.google.api.services.youtube.YouTubeScopes;

import java.util.Arrays;

public final class YouTubeController {
	/**
	 * Request codes tell the three screens apart in onActivityResult, so they must stay distinct.
	 */
	public static final int REQUEST_AUTHORIZATION = 3;
	public static final int REQUEST_PLAY_SERVICES = 0;
	static final int REQUEST_ACCOUNT_PICKER = 2;
	public static final String PREF_ACCOUNT_NAME = "accountName";
	public static final String PREF_TASK = "currentask";
	public static final String PREF_STATE = "com.teltalio.tube.statesliding";

	public MainActivity activity;
	com.lib.youtube.callback.AccountListener accountListener;
	public GoogleAccountCredential credential;
	public String accountName;
    
    public final HttpTransport transport = AndroidHttp.newCompatibleTransport();
    public final JsonFactory jsonFactory = new GsonFactory();

    public com.lib.youtube.callback.OwnedPlaylistsCallback ownedPlaylistsCallback;
    public com.lib.youtube.callback.SubscriptionsCallback subscriptionsCallback;
    public com.lib.youtube.callback.PlaylistsCallback playlistsCallback;
    public com.lib.youtube.callback.VideosCallback videosCallback;
    
    public int taskState = 0;
    
    PlaylistsLoadTask playlistsTask;
    SearchTask searchTask;
    SubscriptionsLoadTask subscriptionsTask;
    OwnedPlaylistsLoadTask ownedPlaylistsTask;
    
    public YouTubeController(MainActivity mainActivity, Bundle savedInstanceState) {
        activity = mainActivity;
        credential = GoogleAccountCredential.usingOAuth2(activity.getApplicationContext(),
                Arrays.asList(YouTubeScopes.YOUTUBE));
        credential.setBackOff(new ExponentialBackOff());
        
        // A restored activity takes the account, current task and panel state from the bundle and
        // skips preferences; a missing account key gives a null name.
        if (savedInstanceState != null) {
            accountName = savedInstanceState.getString(PREF_ACCOUNT_NAME);
            //getCurrentTask from saved instance state
            TaskConfig.currentTask = savedInstanceState.getInt(PREF_TASK,-1);
            taskState = savedInstanceState.getInt(PREF_STATE,0);
            
        } else {
            accountName = PreferenceManager	.getDefaultSharedPreferences(activity)
					.getString(PREF_ACCOUNT_NAME, null);
        }
        
        // A null name leaves the credential with no account, which makes ensureAccountSelected
        // open the picker.
        credential.setSelectedAccountName(accountName);
	}

	public final void saveAccountName() {
		// commit writes synchronously on the calling thread, and its success flag is ignored.
		PreferenceManager.getDefaultSharedPreferences(activity)
				.edit().putString(PREF_ACCOUNT_NAME, accountName).commit();
	}

	/** Stores accountName and makes the credential use it; an empty name leaves no account chosen. */
	public final void save() {
		credential.setSelectedAccountName(accountName);
		saveAccountName();
	}

	/** Forgets the account, also the stored one, and empties the account panel. */
	public final void logout() {
		accountName = "";
		save();
		activity.playlistController.reset();
	}

	public final void chooseAccount() {

		activity.startActivityForResult(credential.newChooseAccountIntent(),
				REQUEST_ACCOUNT_PICKER);
	}

    /**
     * Called by failing tasks after their toast; does nothing when an account is already set.
     */
    public final void ensureAccountSelected() {
        if (credential.getSelectedAccountName() == null) {
            // No account selected: show the account picker
        	AppConfig.initialize();
            chooseAccount();
        }
	}

	public final void showPlayServicesError(int connectionStatusCode) {
    	// Tasks call this from background threads, so the dialog is posted to the UI thread.
    	PlayServicesErrorDialogRunnable runnable = new PlayServicesErrorDialogRunnable(this, connectionStatusCode);
    	
    	activity.runOnUiThread(runnable);
	}

	public final boolean checkPlayServices() {
		// Only a user-recoverable error gives false, after queuing its dialog; success and
		// unrecoverable codes both give true.
		int checkAvailability = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity);

		if (GooglePlayServicesUtil.isUserRecoverableError(checkAvailability)) {
			showPlayServicesError(checkAvailability);

			return false;
		}

		return true;
	}

	public final void setAccountListener(com.lib.youtube.callback.AccountListener param) {
		accountListener = param; 
	}

	public final void onActivityResult(int requestCode, int resultCode, final Intent data) {
		// The activity must pass its results here; other request codes are ignored.
		switch (requestCode) {
            case REQUEST_PLAY_SERVICES:
                AppConfig.initialize();
                
                // OK from the Play Services dialog moves on to the account check; otherwise the
                // check runs again and re-shows the dialog while the problem is still recoverable.
                if (resultCode == Activity.RESULT_OK) {
                    ensureAccountSelected();
                } else {
                	checkPlayServices();
                }
                break;
            case REQUEST_AUTHORIZATION:
                AppConfig.initialize();
                
                // A granted authorization does nothing here and the failed request is not
                // repeated; only a refusal reopens the account picker.
                if (resultCode != Activity.RESULT_OK) {
        			chooseAccount();
                }
                break;
            case REQUEST_ACCOUNT_PICKER:
                AppConfig.initialize();

                // A cancelled or empty picker result reports an empty name to the listener and
                // leaves the stored account unchanged.
                if (resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {

                    String accountName = data.getExtras().getString(AccountManager.KEY_ACCOUNT_NAME);
                    if (accountName != null) {
                    	AppConfig.initialize();
                    	
                        // The local variable shadows the field, hence this.accountName; the
                        // credential and preferences both get the new name before the listener
                        // hears of it.
                        this.accountName = accountName;
                        credential.setSelectedAccountName(accountName);
                        saveAccountName();

                        if(accountListener!=null){
                             accountListener.onAccountSelected( this.accountName);
                        }
                        AppConfig.initialize();
                        AppConfig.initialize();
                    }else{
                        if(accountListener!=null){
                             accountListener.onAccountSelected( "");
                        }
                    }

                } else {
                        if(accountListener!=null){
                             accountListener.onAccountSelected( "");
                        }
                }
                break;
		}
	}

	public final void loadPlaylists() {
        // Task numbers set by this class: 0 playlists, 1 subscriptions, 3 search, 4 owned
        // playlists.
        TaskConfig.currentTask =  0;
        
        // Only a RUNNING task is cancelled, with interruption; a pending one is only dropped from
        // this field.
        if (playlistsTask != null && playlistsTask.getStatus() == AsyncTask.Status.RUNNING) {
        	playlistsTask.cancel(true);
        }
        
        playlistsTask = new PlaylistsLoadTask(this);
        // One null argument is passed, matching the Void parameter type.
        playlistsTask.execute(new Void[]{null});
        // The listener forwards results to playlistsCallback, which the activity must have set.
        playlistsTask.setCallback(new PlaylistsLoadedListener(this));
	}

	public final void loadSubscriptions() {
	        
        TaskConfig.currentTask =  1;
        
        if (subscriptionsTask != null && subscriptionsTask.getStatus() == AsyncTask.Status.RUNNING) {
        	subscriptionsTask.cancel(true);
        }
        
        subscriptionsTask = new SubscriptionsLoadTask(this);
        subscriptionsTask.execute(new Void[]{null});
        subscriptionsTask.setCallback(new SubscriptionsListener(this));
	}

    public final void searchVideos(String videoId){
	    
    	TaskConfig.currentTask =  3;

	    if (searchTask != null && searchTask.getStatus() == AsyncTask.Status.RUNNING) {
	        	searchTask.cancel(true);
	    }
	        
        searchTask = new SearchTask(this);
        // The video ID becomes doInBackground's first argument, the video the search finds related
        // videos for.
        searchTask.execute(videoId);
        searchTask.setCallback(new VideoListListener(this));
	}
    
	public final void loadOwnedPlaylists() {
        TaskConfig.currentTask =  4;
        
        if (ownedPlaylistsTask != null && ownedPlaylistsTask.getStatus() == AsyncTask.Status.RUNNING) {
        	ownedPlaylistsTask.cancel(true);
        }
        
        ownedPlaylistsTask = new OwnedPlaylistsLoadTask(this);
        // An empty Void array is passed here, unlike the one-null array the other loads use.
        ownedPlaylistsTask.execute(new Void[0]);
        ownedPlaylistsTask.setCallback(new OwnedPlaylistsListener(this));
	}
}

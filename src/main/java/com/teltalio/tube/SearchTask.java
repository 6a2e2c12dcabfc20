/*
 * Runs a YouTube search in the background and adds the results to the activity's search list.
 * onPreExecute shows the progress bar, and doInBackground passes five argument strings to
 * YouTubeSearch.search. onPostExecute creates the adapter or appends a later page, then starts a
 * VideoInfoLoader whose ResultsUpdateCallback fills in that page's details. Finally it installs
 * the click, scroll and touch listeners that share the activity's hasMoreResults and adapter.
 */
package com.teltalio.tube;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.teltalio.adapter.VideoListAdapter;
import com.teltalio.model.VideoList;
import com.teltalio.search.YouTubeSearch;
import com.teltalio.util.AppUtils;
import com.lib.loader.VideoInfoLoader;
import com.sweettube.data.VideoData;

import java.util.ArrayList;

final class SearchTask extends AsyncTask {
	final MainActivity activity;

	@Override
	protected final ArrayList<VideoData> doInBackground(Object... args) {
		// The arguments must be a String array with at least five entries.
		String[] s = (String[]) args;
		activity.searchResultsLoaded = true;
		return YouTubeSearch.search(s[0], s[1], s[2], s[3], s[4]);
	}
	
	@Override
    protected final void onPostExecute(Object r) {
	    super.onPostExecute((ArrayList<VideoData>)r);
	    // A cancelled task leaves the list and progress bar as they are.
	    if (!this.isCancelled()) {
	    	activity.searchProgress.setVisibility(View.GONE);
	    	activity.searchResultsLoaded = false;
	    	ArrayList<VideoData> results = (ArrayList<VideoData>) r;
	    	if (results != null && results.size() > 0) {
	    		int size = results.size();
	    		VideoList videoList = new VideoList();
	    		videoList.setVideos(results);
	    		if (activity.searchAdapter == null) {
	    			videoList.setPosition(0);
	    			activity.searchAdapter = new VideoListAdapter(activity,results);
	    			activity.searchListView.setAdapter(activity.searchAdapter);
	    		} else {
	    			// A later page records the current size as its offset before appending, e.g.
	    			// 40 existing rows give position 40.
	    			videoList.setPosition(activity.searchAdapter.videos.size());
	    			for (int i = 0; i < size; i++) {
	    				activity.searchAdapter.videos.add(results.get(i));
	    			}
	    		}
	    		if (!isCancelled()) {
	    			activity.searchAdapter.notifyDataSetChanged();
					// A loader still running for an earlier page is cancelled before the new one
					// starts.
					if (activity.videoInfoLoader != null && activity.videoInfoLoader.getStatus() == AsyncTask.Status.RUNNING) {
						activity.videoInfoLoader.cancel(true);
					}
					if (!isCancelled()) {
						activity.videoInfoLoader = new VideoInfoLoader(activity.accountHelper);
						activity.videoInfoLoader.listener = new ResultsUpdateCallback(this);
						activity.videoInfoLoader.execute(videoList);
						activity.searchListView.setOnItemClickListener(new SearchItemClickListener(this));
						// Fewer than 40 results mark the last page: 25 results stop paging, while
						// exactly 40 allow another page.
						if (size < 40) {
							activity.hasMoreResults = false;
						} else {
							activity.hasMoreResults = true;
						}					
						activity.searchListView.setOnScrollListener(new SearchScrollListener(this));
						activity.searchListView.setOnTouchListener(new SearchResultsTouchListener(this));
					}
	    		}
	    	} else {
	    		// A null or empty result ends paging. It shows a search error toast when the
	    		// network is up, and the activity's alert when it is not.
	    		activity.searchResultsLoaded = true;
	    		activity.hasMoreResults = false;
	    		if (AppUtils.isNetworkAvailable(activity)) {
	    			Toast.makeText(activity,activity.getString(R.string.txt_search_error), Toast.LENGTH_LONG).show();
	    		} else {
	    			activity.showAlert();
	    		}
	    	}		    	
	    }		    	  
	}

	@Override
	protected final void onProgressUpdate(Object... progress) {
		super.onProgressUpdate((Integer[])progress);
	}	
	
	@Override
	protected final void onPreExecute() {
		activity.searchProgress.setVisibility(View.VISIBLE);
		activity.searchProgress.bringToFront();
	    super.onPreExecute();
	}	
	
	SearchTask(MainActivity activity) {
		this.activity=activity;
	}
}

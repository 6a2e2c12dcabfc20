/*
 * Loads every item of one playlist on a background thread and passes the VideoData list, or null
 * on failure, to a VideosCallback on the UI thread. Requests are authorised with an API key set on
 * the request, not with the controller's account credential. They go through YouTubeSearch's
 * shared transport. fetchPlaylistItems pages through the results forty at a time. It stops once a
 * page comes back short or the page count derived from the first response's total is reached.
 */
package com.lib.youtube;

import android.os.AsyncTask;

import com.teltalio.config.AppConstants;
import com.teltalio.search.YouTubeSearch;
import com.teltalio.util.AppConfig;
import com.google.api.client.googleapis.extensions.android.gms.auth.GooglePlayServicesAvailabilityIOException;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.PlaylistItem;
import com.google.api.services.youtube.model.PlaylistItemListResponse;
import com.sweettube.data.VideoData;

import java.io.IOException;
import java.util.ArrayList;

public final class PlaylistItemsLoadTask extends AsyncTask<String, Void, ArrayList<VideoData>> {
	YouTubeController controller;
	public com.lib.youtube.callback.VideosCallback callback;
	
	public PlaylistItemsLoadTask(YouTubeController controller) {
		this.controller = controller;
	}

	@Override
    protected final ArrayList<VideoData> doInBackground(String... playlistId)
    {
    	return loadPlaylistItems(playlistId);
    }

	@Override
	protected final void onPostExecute(ArrayList<VideoData> result)
    {
		// A null result means the load failed or an exception was caught; the callback must
		// accept null.
		callback.onVideosLoaded(result);

        super.onPostExecute(result);
    }
    
    private ArrayList<VideoData> loadPlaylistItems(String... playlistId) {
        AppConfig.initialize();

        // The request initializer adds nothing to each HTTP request, so the key set in
        // fetchPlaylistItems is what identifies the caller.
        YouTube youtube = new YouTube.Builder(YouTubeSearch.httpTransport,
                YouTubeSearch.jsonFactory, new PlaylistItemsRequestInitializer(this)).setApplicationName("TubeNow").setRootUrl(AppConstants.youtubeRoot).build();

        AppConfig.initialize();
		try {
			return fetchPlaylistItems(playlistId[0], youtube);
			
		} catch (final GooglePlayServicesAvailabilityIOException availabilityException) {
	        AppConfig.initialize();
			controller.showPlayServicesError(availabilityException.getConnectionStatusCode());
		} catch (UserRecoverableAuthIOException uai) {
	        AppConfig.initialize();
			controller.activity.startActivityForResult(uai.getIntent(), YouTubeController.REQUEST_AUTHORIZATION);
        } catch (GoogleJsonResponseException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
		
		// Reached only when an exception was caught; JSON error responses and other IO failures
		// are only logged.
		return null;
    }
    
	public final void setCallback(com.lib.youtube.callback.VideosCallback arg1) {
		callback = arg1;
	}

	/**
	 * Runs one list request per page, reusing the same request object and changing only its page
	 * token, and turns each item into a VideoData even when fields are missing.
	 */
	private static ArrayList<VideoData> fetchPlaylistItems(String id, YouTube youtube)
			throws IOException {
    	//number of videos loaded per request set here
    	final int NUM_VIDEOS_PER_REQUEST =40;
    	boolean setminitem =true; 
    	int looptime = 0;
    	
    	ArrayList<VideoData> videos = new ArrayList<VideoData>();

	    YouTube.PlaylistItems.List playlistItemRequest =
	        	youtube.playlistItems().list("snippet");
	      // set Youtube DATA V3 KEY
		  playlistItemRequest.setKey(AppConstants.label);
		    // Adding 0L widens the int to the long the setter takes.
		    playlistItemRequest.setMaxResults(NUM_VIDEOS_PER_REQUEST+0L);
		    playlistItemRequest.setPlaylistId(id);

		    String nextToken = "";
		    // Counts pages fetched so far, compared against looptime.
		    int count =0;
		    int listbasecount;
		    do{
		      // Request the next page of items for the playlist
		      playlistItemRequest.setPageToken(nextToken);
		      
		      PlaylistItemListResponse playlistItemResult = playlistItemRequest.execute();
		      listbasecount = playlistItemResult.getItems().size();
		      if(setminitem){
		    	  setminitem=false;
		    	  // number of pages to load, from the total item count
		    	int totalitems = (int) playlistItemResult.getPageInfo().getTotalResults(); 
		    	// Example: a total of 95 gives 95/40 = 2 plus one page for the remaining 15, so
		    	// looptime is 3. A total of 80 gives exactly 2. A total of 0 gives 0, yet the
		    	// do-while still fetches one page.
		    	looptime =  (int)  (totalitems/NUM_VIDEOS_PER_REQUEST);
		    		// one more page for the remaining items
		    		if (totalitems%NUM_VIDEOS_PER_REQUEST >0){
		    			
		    			looptime+=1;
		    		}
		      }

		      for (PlaylistItem playlistItem : playlistItemResult.getItems()) {

		        VideoData item = new VideoData();
		        // Every item is added, even one without a snippet, which then carries only its
		        // playlist item ID.
		        item.setPlaylistItemID(playlistItem.getId());

					if ( playlistItem.getSnippet()!= null){
						
						if (playlistItem.getSnippet().getResourceId()!=null && playlistItem.getSnippet().getResourceId().getVideoId() != null){
							String video =  playlistItem.getSnippet().getResourceId().getVideoId();
							item.setVideo_Id(video);
						}

						if (playlistItem.getSnippet().getThumbnails()!=null && playlistItem.getSnippet().getThumbnails().getDefault() != null && playlistItem.getSnippet().getThumbnails().getDefault().getUrl() !=null){
							String thumdail= playlistItem.getSnippet().getThumbnails().getDefault().getUrl(); // get default thumbnail
							item.setThumbnail(thumdail);
						}
						
						if (playlistItem.getSnippet().getTitle() != null){
							String videotitle =  playlistItem.getSnippet().getTitle();
							item.setTitle(videotitle);
						}
						
						if (playlistItem.getSnippet()!=null && playlistItem.getSnippet().getPublishedAt()!= null){
							try{
								 // Keeps the first ten characters of the RFC 3339 text, its
								 // year-month-day part; shorter text throws, is logged, and leaves
								 // the date unset.
								 String dd =  String.valueOf(playlistItem.getSnippet().getPublishedAt()).substring(0, 10);
				   				 item.setVideo_published_date(dd);
							}catch (Exception e){
								e.printStackTrace();

							}
			   			}
					}
		        videos.add(item);
		      }

		      // The loop repeats only after a full page of 40 while fewer than looptime pages have
		      // been fetched: for 95 items, pages of 40, 40 and 15 are fetched, and the short
		      // third page ends it.
		      nextToken = playlistItemResult.getNextPageToken();
		      count++;
		      
		      //debug log
	    	  AppConfig.initialize();
		    }
		    while (listbasecount ==NUM_VIDEOS_PER_REQUEST && count < looptime);
		    
		    return videos;
	}


}

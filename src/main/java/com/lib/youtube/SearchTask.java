/*
 * Finds up to forty embeddable, syndicated videos related to a given video ID on a background
 * thread. It passes them as VideoData to a VideosCallback on the UI thread. The static
 * nextPageToken carries paging across tasks: each search saves the response's token, and the next
 * search, for any video, resumes from it until resetPageToken is called. toVideoList converts the
 * results, keeping only entries whose kind is a video.
 */
package com.lib.youtube;

import android.os.AsyncTask;

import com.teltalio.config.AppConstants;
import com.teltalio.util.AppConfig;
import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.ResourceId;
import com.google.api.services.youtube.model.SearchListResponse;
import com.google.api.services.youtube.model.SearchResult;
import com.google.api.services.youtube.model.Thumbnail;
import com.sweettube.data.VideoData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SearchTask extends AsyncTask<String, Void, ArrayList<VideoData>> {
	YouTubeController controller;
	public com.lib.youtube.callback.VideosCallback callback;
	
	/**
	 * Shared by all SearchTask instances; null once a response reports no further page.
	 */
	public static String nextPageToken = "";
    
    public static void resetPageToken() {
       	nextPageToken = "";
    }

	public SearchTask(YouTubeController controller) {
		this.controller = controller;
	}
    
	@Override
    protected final ArrayList<VideoData> doInBackground(String... videoId)
    {
    	return searchInBackground(videoId);
    }

	@Override
	protected final void onPostExecute(ArrayList<VideoData> result)
    {
		callback.onVideosLoaded(result);

        super.onPostExecute(result);
    }
    
    private ArrayList<VideoData> searchInBackground(String... videoId) {
        AppConfig.initialize();

        YouTube youtube = new YouTube.Builder(controller.transport,
                controller.jsonFactory, new SearchRequestInitializer(this)).
                        setApplicationName("TubeNow").setRootUrl(AppConstants.youtubeRoot).build();

			try {
				
				String searchId = videoId[0];
				
				// Define the API request for retrieving search results.  
				
				YouTube.Search.List search = youtube.search().list("snippet");
			    search.setKey(AppConstants.label);
			    
				search.setType("video");
			    search.setRelatedToVideoId(searchId);
				search.setVideoEmbeddable("true");
				search.setVideoSyndicated("true");
				search.setMaxResults(40L);
				
				// Tokens of four characters or fewer, including the reset value and null, leave
				// the request on the first page.
				if(nextPageToken!=null && nextPageToken.length()>4){
					search.setPageToken(nextPageToken);
				}
				            
				// Get results 
			    SearchListResponse response = search.execute();
			    List<SearchResult> searchResultList = response.getItems();
			    // Stored even when the item list is null or empty, so the next search continues
			    // from here or, with a null token, starts over.
			    nextPageToken = response.getNextPageToken();
			    
			    // null when the response has no items
				return (searchResultList != null)? toVideoList(searchResultList.iterator()) : null;            
			    
			} catch (GoogleJsonResponseException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}            
			
			// Reached after a logged JSON error response or IO failure.
			return null;
    }

    // Converts a List<SearchResult> to List<VideoData>
	static ArrayList<VideoData> toVideoList(Iterator<SearchResult> iteratorSearchResults) {

		// Returns null for an empty iterator but an empty list when items exist and none is a
		// video, so callers can see two kinds of empty result.
		ArrayList<VideoData> videoList = new ArrayList<VideoData>();
		    
		if (!iteratorSearchResults.hasNext()) {

		    return null;
		}
		
		while (iteratorSearchResults.hasNext()) {

		    SearchResult singleVideo = iteratorSearchResults.next();
		    	       
		    ResourceId rId = singleVideo.getId();

		    // Double checks the kind is video. 
		    if (rId.getKind().equals("youtube#video")) {
		        // The thumbnail map is keyed by size name; only the default size is used.
		        Thumbnail thumbnail = (Thumbnail) singleVideo.getSnippet().getThumbnails().get("default");

		        VideoData video = new VideoData();
		        
		        video.setVideo_Id(rId.getVideoId());
		        video.setTitle(singleVideo.getSnippet().getTitle());
		        video.setThumbnail(thumbnail.getUrl());
		        
		   		if (singleVideo.getSnippet()!=null && singleVideo.getSnippet().getPublishedAt()!= null){
					try{
						 // The date is the first ten characters of the RFC 3339 text; on shorter
						 // text the exception is logged and the date stays unset.
						 String dd =  String.valueOf(singleVideo.getSnippet().getPublishedAt()).substring(0, 10);
		   				 video.setVideo_published_date(dd);
					}catch (Exception e){
						e.printStackTrace();

					}
	   			}
		        
		        videoList.add(video);
		    }
		}

		return videoList;
	}

	public final void setCallback(com.lib.youtube.callback.VideosCallback arg1) {
		callback = arg1;
	}
}

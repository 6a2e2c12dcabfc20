/*
 * Runs one keyword search against the YouTube Data API and turns the reply into VideoData items
 * for the app. search builds a new client on each call, sets up a snippet search from its
 * arguments, executes it and hands the returned items to toVideoDataList. The static nextPageToken
 * is the state shared with callers: each successful call overwrites it, and a caller passes it
 * back as pageToken to get the next page. search returns null when there are no items or when the
 * request fails with an IOException.
 */
package com.teltalio.search;

import com.teltalio.config.AppConstants;
import com.teltalio.util.AppConfig;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.gson.GsonFactory;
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

public final class YouTubeSearch {
	
	private static String propertiesFileName = "youtube.properties";

	/**
	 * The same transport and JSON factory are passed to every client that search builds.
	 */
	public static final HttpTransport httpTransport = AndroidHttp.newCompatibleTransport();
	public static final JsonFactory jsonFactory = new GsonFactory();

	private static YouTube youTubeClient;

	static String apiKey = "YOUR_API_KEY";

	/**
	 * Keeps the previous value when a request throws, because the assignment below only runs after
	 * execute succeeds; it may become null when the reply has no further page.
	 */
	public static String nextPageToken = "";

	/**
	 * topicID and typeSearch must be non-null. A NullPointerException is not caught here and
	 * reaches the caller, while API and network errors only print a stack trace and give null.
	 */
	public static ArrayList<VideoData> search(String keywords, String topicID, String pageToken, String orderBy, String typeSearch) {

		ArrayList<VideoData> array = null;
		try {
			if (topicID.length() > 0) {
				// Only dereferences topicID, so a null value fails before any request is built.
			}

			// This object is used to make YouTube Data API requests. The last
			// argument is required, but since we don't need anything
			// initialized when the HttpRequest is initialized, we override the
			// interface and provide a no-op function.
			youTubeClient = new YouTube.Builder(httpTransport, jsonFactory, new NoOpRequestInitializer()).setRootUrl(AppConstants.youtubeRoot).setApplicationName("youtube-cmdline-search-sample").build();

			// Define the API request for retrieving search results.
			YouTube.Search.List search = youTubeClient.search().list("snippet");

			// Set the developer key for non-authenticated requests.
			search.setKey(AppConstants.label);
			search.setQ(keywords);

			// An empty topicID means the search is sent without a topic filter.
			if (topicID.length() > 0) {
				search.setTopicId(topicID);
			}

			search.setType(typeSearch);

			AppConfig.initialize();

			// The embeddable and syndicated filters are added only for video searches; the
			// comparison ignores case, so "Video" also gets them.
			if (typeSearch.equalsIgnoreCase("video")) {
				search.setVideoEmbeddable("true");
				search.setVideoSyndicated("true");
			}

			search.setOrder(orderBy);
			if (pageToken != null) {
				// A token of four characters or fewer, such as null or "", is treated as a request
				// for the first page.
				if (pageToken.length() > 4) {
					search.setPageToken(pageToken);
				}
			}
			// Asks for at most 40 results per page.
			search.setMaxResults(40L);

			// Call the API.
			SearchListResponse searchResponse;

			searchResponse = search.execute();
			List<SearchResult> searchResultList = searchResponse.getItems();
			// Stored before conversion, so the token is updated even if toVideoDataList then
			// throws.
			nextPageToken = searchResponse.getNextPageToken();

			array = searchResultList != null ? toVideoDataList(searchResultList.iterator()) : null;

		} catch (GoogleJsonResponseException e) {
			// This catch has to stay ahead of the IOException one, because
			// GoogleJsonResponseException is a subclass of IOException.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return array;
	}

	/*
	 * Converts videos, playlists and channels from the API response into VideoData items; returns null when there are none.
	 */
	private static ArrayList<VideoData> toVideoDataList(Iterator<SearchResult> iteratorSearchResults) {

		// Maps result kinds to Type_Search codes: 0 for a video, 1 for a playlist and 2 for a
		// channel; other kinds are skipped. If there are items but none of these kinds, an empty
		// list comes back rather than null.
		ArrayList<VideoData> tmpArray = new ArrayList<VideoData>();

		if (!iteratorSearchResults.hasNext()) {
			return null;
		}

		while (iteratorSearchResults.hasNext()) {

			SearchResult singleVideo = iteratorSearchResults.next();
			ResourceId rId = singleVideo.getId();

			// Confirm that the result represents a video. Otherwise, the
			// item will not contain a video ID.
			if (rId.getKind().equals("youtube#video")) {
				// The snippet and its "default" thumbnail are dereferenced here, before the null
				// check further down, so each kept result needs both.
				Thumbnail thumbnail = (Thumbnail) singleVideo.getSnippet().getThumbnails().get("default");

				VideoData tmpVideo = new VideoData();
				tmpVideo.setType_Search(0);
				tmpVideo.setVideo_Id(rId.getVideoId());
				tmpVideo.setTitle(singleVideo.getSnippet().getTitle());
				tmpVideo.setThumbnail(thumbnail.getUrl());

				if (singleVideo.getSnippet() != null && singleVideo.getSnippet().getPublishedAt() != null) {
					try {

						// The string form of the publish time starts with a yyyy-MM-dd date, so
						// the first 10 characters keep only the date. If this step throws, the
						// item is still added, just without a date.
						tmpVideo.setVideo_published_date(String.valueOf(singleVideo.getSnippet().getPublishedAt()).substring(0, 10));
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}

				tmpArray.add(tmpVideo);
			}
			else if (rId.getKind().equals("youtube#playlist")) {

				Thumbnail thumbnail = (Thumbnail) singleVideo.getSnippet().getThumbnails().get("default");

				VideoData tmpVideo = new VideoData();
				tmpVideo.setType_Search(1);
				// The playlist ID goes into the same Video_Id field as a video ID; only
				// Type_Search tells them apart.
				tmpVideo.setVideo_Id(rId.getPlaylistId());
				tmpVideo.setTitle(singleVideo.getSnippet().getTitle());
				tmpVideo.setThumbnail(thumbnail.getUrl());

				if (singleVideo.getSnippet() != null && singleVideo.getSnippet().getPublishedAt() != null) {
					try {

						tmpVideo.setVideo_published_date(String.valueOf(singleVideo.getSnippet().getPublishedAt()).substring(0, 10));
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}

				tmpArray.add(tmpVideo);
				AppConfig.initialize();
			}
			else if (rId.getKind().equals("youtube#channel")) {

				Thumbnail thumbnail = (Thumbnail) singleVideo.getSnippet().getThumbnails().get("default");

				VideoData tmpVideo = new VideoData();
				tmpVideo.setType_Search(2);
				// The channel ID is stored in Video_Id as well, with Type_Search 2 marking it.
				tmpVideo.setVideo_Id(rId.getChannelId());
				tmpVideo.setTitle(singleVideo.getSnippet().getTitle());
				tmpVideo.setThumbnail(thumbnail.getUrl());

				if (singleVideo.getSnippet() != null && singleVideo.getSnippet().getPublishedAt() != null) {
					try {

						tmpVideo.setVideo_published_date(String.valueOf(singleVideo.getSnippet().getPublishedAt()).substring(0, 10));
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}

				tmpArray.add(tmpVideo);
			}

		}
		return tmpArray;
	}

}

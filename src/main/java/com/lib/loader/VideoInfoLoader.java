package com.lib.loader;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.lib.loader.listener.PageLoadListener;
import com.lib.youtube.YouTubeController;
import com.teltalio.config.AppConstants;
import com.teltalio.model.VideoList;
import com.teltalio.util.AppConfig;
import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.model.Channel;
import com.google.api.services.youtube.model.Playlist;
import com.google.api.services.youtube.model.Video;
import com.sweettube.data.VideoData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Fills in the details of one page of list items by id, with the API key: for videos (type 0) the
 * length and view count (videos.list), for playlists (type 1) the video count (playlists.list),
 * for channels (type 2) the video, view and subscriber counts (channels.list). The items are
 * changed in place and the same page, with its position, goes to the listener; null after a
 * failure.
 */
public final class VideoInfoLoader extends AsyncTask<VideoList, Void, VideoList> {
	/**
	 * Groups 1 to 4 are days, hours, minutes and seconds, each optional. For example, PT4M5S gives
	 * minutes 4 and seconds 5, and P1D matches without a T.
	 */
	private static final Pattern DURATION = Pattern.compile("P(?:(\\d+)D)?T?(?:(\\d+)H)?(?:(\\d+)M)?(?:(\\d+)S)?");

	YouTubeController controller;
	public PageLoadListener listener;

	public VideoInfoLoader(YouTubeController controller) {
		this.controller = controller;
	}

	@Override
	protected final VideoList doInBackground(VideoList... pages) {
		AppConfig.initialize();
		YouTube youtube = new YouTube.Builder(controller.transport, controller.jsonFactory, null)
				.setApplicationName("TubeNow").setRootUrl(AppConstants.youtubeRoot).build();
		ArrayList<VideoData> videos = pages[0].getVideos();
		try {
			// Types 0, 1 and 2 are collected and requested separately, because each type needs its
			// own list call.
			for (int type = 0; type < 3; type++) {
				ArrayList<String> ids = new ArrayList<String>();
				for (VideoData video : videos) {
					// Duplicate ids are dropped so each one is requested once. fill() then sets
					// every item that shares the id.
					if (video.getType_Search() == type && !ids.contains(video.getVideo_Id())) {
						ids.add(video.getVideo_Id());
					}
				}
				// A request takes at most 50 ids.
				for (int from = 0; from < ids.size(); from += 50) {
					// For example, 120 ids go out as three requests of 50, 50 and 20 ids.
					String id = TextUtils.join(",", ids.subList(from, Math.min(from + 50, ids.size())));
					if (type == 0) {
						for (Video item : youtube.videos().list("contentDetails,statistics").setId(id).setKey(AppConstants.label).execute().getItems()) {
							// A video has no subscriber count, so null is passed and that field is
							// left as it was.
							fill(videos, 0, item.getId(), duration(item.getContentDetails().getDuration()), item.getStatistics().getViewCount(), null);
						}
					} else if (type == 1) {
						for (Playlist item : youtube.playlists().list("contentDetails").setId(id).setKey(AppConstants.label).execute().getItems()) {
							// The playlist's item count goes into the length field; views and
							// subscribers stay unset.
							fill(videos, 1, item.getId(), String.valueOf(item.getContentDetails().getItemCount()), null, null);
						}
					} else {
						for (Channel item : youtube.channels().list("statistics").setId(id).setKey(AppConstants.label).execute().getItems()) {
							fill(videos, 2, item.getId(), String.valueOf(item.getStatistics().getVideoCount()),
									item.getStatistics().getViewCount(), item.getStatistics().getSubscriberCount());
						}
					}
				}
			}
			// Items whose id the server does not return keep their old details; the page is still
			// returned.
			return pages[0];
		} catch (IOException e) {
		}
		// One failed request drops the whole result, although items filled before the failure stay
		// changed in the page.
		return null;
	}

	@Override
	protected final void onPostExecute(VideoList result) {
		// listener must be set before execute(); a null result is passed on as it is.
		listener.onPageLoaded(result);

		super.onPostExecute(result);
	}

	/**
	 * Sets the details on every item of that type and id; a null count is left unset.
	 */
	private static void fill(ArrayList<VideoData> videos, int type, String id, String length, Object views, Object subscribers) {
		for (VideoData video : videos) {
			if (video.getType_Search() == type && id.equals(video.getVideo_Id())) {
				video.setVideo_length(length);
				if (views != null) {
					video.setVideo_viewcount(views.toString());
				}
				if (subscribers != null) {
					video.setVideo_subscriber_count(subscribers.toString());
				}
			}
		}
	}

	/**
	 * An ISO 8601 duration as shown in the list, for example PT1H2M3S as 1:02:03 and PT4M5S as
	 * 4:05; days count as 24 hours.
	 */
	static String duration(String iso) {
		Matcher m = DURATION.matcher(iso);
		if (!m.matches()) {
			// Text that does not match, such as a week form like P1W, is shown unchanged.
			return iso;
		}
		// For example, P1DT2H gives 1 * 24 + 2 = 26 hours, shown as 26:00:00.
		int hours = number(m.group(1)) * 24 + number(m.group(2));
		int minutes = number(m.group(3));
		int seconds = number(m.group(4));
		return hours > 0 ? String.format("%d:%02d:%02d", hours, minutes, seconds) : String.format("%d:%02d", minutes, seconds);
	}

	private static int number(String group) {
		// A part missing from the duration counts as 0.
		return group == null ? 0 : Integer.parseInt(group);
	}
}

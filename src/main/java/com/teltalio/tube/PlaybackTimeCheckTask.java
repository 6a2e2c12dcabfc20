/*
 * Decides whether a video's resume position is kept: both strings are parsed as longs and
 * compared, and the entry is saved or removed accordingly.
 */
package com.teltalio.tube;

final class PlaybackTimeCheckTask implements Runnable {
	final MainActivity activity;
	private final String startTime;
	private final String endTime;
	private final String videoId;

	PlaybackTimeCheckTask(MainActivity activity2, String startTime2, String endTime2, String currentVideoId) {
		this.activity = activity2;
		this.startTime = startTime2;
		this.endTime = endTime2;
		this.videoId = currentVideoId;
	}

	@Override
	public final void run() {
		try {
			long start = Long.parseLong(startTime);
			long end = Long.parseLong(endTime);
			// For example 6000 and 20000 save "6000"; 6000 and 8000, or any start of 4000, remove
			// the entry. Unparseable or null strings throw, are caught, and change nothing.
			if (start > 5000 && (end - start) > 3000)
				MainActivity.saveResumePosition(activity, videoId, startTime);
			else
				MainActivity.removeResumePosition(activity, activity.resumePositions, videoId);
		} catch (Exception ex) {
		}
	}
}

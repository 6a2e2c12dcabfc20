/*
 * Holds a list of videos together with a current position index that starts at 0; the setter keeps
 * the caller's list rather than a copy.
 */
package com.teltalio.model;

import com.sweettube.data.VideoData;

import java.util.ArrayList;

public final class VideoList {

    private ArrayList<VideoData> videos;
    private int position = 0;

    public final ArrayList<VideoData> getVideos() {
      return videos;
    }
    
    public final void setVideos(ArrayList<VideoData> videos) {
      this.videos = videos;
    }

    public final int getPosition() {
      return position;
    }
    
    public final void setPosition(int position) {
      this.position = position;
    }

}

/*
 * Collects parsed streams and picks one by itag, falling back through a fixed preference order. It
 * also records a selection chosen by the caller. The static itag table both filters which streams
 * StreamFetcher adds and supplies each StreamInfo's quality label.
 */
package com.teltalio.engine;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class StreamSelector {
	
	private ArrayList<StreamInfo> streams = new ArrayList<StreamInfo>();
	private StreamInfo selected;
		
	/**
	 * Tries each itag in argument order and scans all streams for each, so the argument order sets
	 * priority, not list order. Returns null if none match.
	 */
	private StreamInfo findStream(String... itags) {
    for(String itag: itags) {
      for(StreamInfo stream: streams) {
        if(stream.getItag().equalsIgnoreCase(itag)) {
          return stream;
        }
      }
    }
    return null;
  }
	public final StreamInfo getStream(int itag) {
		StreamInfo item = findStream(String.valueOf(itag));
    if(item == null) {
      // Fallback order is 18, 36, 17, 13, 22, 37, 38; e.g. asking for 22 when only 17 and 36 exist
      // returns 36. The result is still null if the list is empty.
      item = findStream("18", "36", "17", "13", "22", "37", "38");
    }
    return item;
  }
	
	public final void setSelected(StreamInfo stream) {
		selected = stream;
	}
	
	public static boolean isSupportedItag(String itag) {
		return StreamSelector.qualityByItag.containsKey(itag);
	}
	
	public static final Map<String, String> qualityByItag = Collections.unmodifiableMap(new HashMap<String, String>() {{
										    put("13", "Low Bandwidth_1");
										    put("17", "Low Bandwidth");
										    put("36", "Medium Bandwidth");
										    put("18", "Good Bandwidth");
										    put("22", "High Bandwidth");
										    put("37", "High Bandwidth_1");
										    put("38", "High Bandwidth_2");
	  }});
	
	/**
	 * Returns the live list, so a caller's changes alter this selector.
	 */
	public final ArrayList<StreamInfo> getStreams() {
		return streams;
	}

	public final void addStream(StreamInfo stream) {
		streams.add(stream);
	}

	public final StreamInfo getSelected() {
		return selected;
	}
	
}

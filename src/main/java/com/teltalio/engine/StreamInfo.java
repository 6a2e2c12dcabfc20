package com.teltalio.engine;

import android.text.TextUtils;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Contains information about audio/video stream.
 */
public final class StreamInfo {

	private String itag = "";
	private String codec = "";
	private String quality = "";

	protected String url;
	private int valid = 0;
	
	public StreamInfo(String itag, String url, String codec, String quality) {
    this.itag = itag;
    this.url = url;
    this.codec = codec;
    this.quality = quality;
    valid = 1;
	}

	/**
	 * Parses one stream map entry of the form key=value&key=value. Pairs with no value are
	 * dropped, and a value containing '=' keeps only its first part. Each value is URL-decoded, as
	 * the entry's url is still encoded after the stream map's own decode.
	 */
	public StreamInfo(String streamUrl) {
		String[] parts = streamUrl.split("&");
    Map<String, String> pairs = new HashMap<String, String>();

    for(int i = 0; i < parts.length; i++){
      String p = parts[i];

      String[] bob = p.split("=");
      if(bob != null && bob.length >= 2){
        pairs.put(bob[0], URLDecoder.decode(bob[1]));
      }
    }
    
    // A non-empty sig is appended as a signature parameter. For example, url=A and sig=B give
    // "A&signature=B".
    if(pairs.containsKey("sig") && !TextUtils.isEmpty(pairs.get("sig"))) {
    	url = pairs.get("url")+"&signature="+pairs.get("sig");
    }
    else {
    	url = pairs.get("url");
    }
    
    itag = pairs.get("itag");
    codec = "";
    // Null when the itag is absent or unsupported.
    quality = StreamSelector.qualityByItag.get(itag);
    
    valid = 1;
	}
	
	public final String getUrl() {
		return url;
	}

  public final String getItag() {
		return itag;
	}

	public final String getQuality() {
		return quality;
	}
}

/*
 * Downloads a form-encoded response for one video ID and turns its stream map into a
 * StreamSelector. The request address parts and the map key are static fields, empty until callers
 * set them, so they must be assigned before fetchStreams runs. The body is split into key=value
 * pairs. The stream map value is split on commas, and each entry becomes a StreamInfo that is kept
 * only if its itag is in StreamSelector's quality table.
 */
package com.teltalio.engine;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class StreamFetcher {
	
	public static final String TAG = StreamFetcher.class.getSimpleName();
	
	public static String baseUrl = "";
	public static String urlSuffix = "";
	public static String formatParam = "";
	public static String idParam = "";
	public static String streamMapKey = "";
	public static String tokenParam = "";
	public static String signatureParam = "";

	public static StreamSelector fetchStreams(String videoId) throws IOException {
		HttpClient httpclient = new DefaultHttpClient();
    // The address is plain concatenation; e.g. base "b?id=", ID "abc" and suffix "&x=1" give
    // "b?id=abc&x=1", with no encoding of the ID.
    HttpGet httpget = new HttpGet(baseUrl+videoId+urlSuffix);
    HttpResponse response;
	  StreamSelector streamSelect = new StreamSelector();
	  ByteArrayOutputStream outstream = new ByteArrayOutputStream();
    try {
      response = httpclient.execute(httpget);
      response.getEntity().writeTo(outstream);
    } finally {
      // The client serves this one request; shutting it down closes its connection.
      httpclient.getConnectionManager().shutdown();
    }
    String content = new String(outstream.toString("UTF-8"));
    String[] cont = content.split("&");
    Map<String, String> paires = new HashMap<String, String>();

    for(int i = 0; i < cont.length; i++){
      String p = cont[i];

      // Only the text before a second '=' is kept as the value, so "a=b=c" stores a as b. Pairs
      // without a value are skipped, and a repeated key keeps its last value.
      String[] bob = p.split("=");
      if(bob != null && bob.length >= 2){
        paires.put(bob[0], URLDecoder.decode(bob[1]));
      }
    }

    String qualities = paires.get(streamMapKey);

    // A missing map key returns an empty selector, not null.
    if(qualities != null) {
      String[] streamEntries = qualities.split(",");
      for(String q: streamEntries){
        StreamInfo streamInfo = new StreamInfo(q);
        if(StreamSelector.isSupportedItag(streamInfo.getItag())) {
          streamSelect.addStream(streamInfo);
        }
      }
    }
		return streamSelect;
	}

}

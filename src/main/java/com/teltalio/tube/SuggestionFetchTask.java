/*
 * Fetches search-box suggestions in the background and shows them under the search box.
 * loadSuggestions first answers from the activity's suggestionsByQuery cache. Otherwise it queries
 * AppConstants.suggestUrl and parses the body with MainActivity.parseSuggestions. A non-empty
 * answer is cached and the cache is saved through AppStorage. onPostExecute hides the search box
 * spinner and refills the suggestion adapter.
 */
package com.teltalio.tube;

import android.os.AsyncTask;
import android.view.View;

import com.teltalio.adapter.StringListAdapter;
import com.teltalio.config.AppConstants;
import com.teltalio.storage.AppStorage;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

final class SuggestionFetchTask extends AsyncTask<String, Integer, String[]> {
	final MainActivity activity;

	@Override
	protected final String[] doInBackground(String... args) {
		return loadSuggestions(args); 
	}
	
	@Override
    protected final void onPostExecute(String[] r) {
	    super.onPostExecute(r);
	    activity.searchBoxProgress.setVisibility(View.GONE);
	    // Only two or more suggestions update the list; a null, empty or single-entry answer
	    // leaves it as it was.
	    if (r!=null && r.length>1) {
	    	// The adapter is built once from the first answer and then reused, which is why it is
	    	// cleared and refilled every time.
	    	if (activity.spellAdapter==null) {
				ArrayList<String> listSpells=new ArrayList<String>();
				for (int i=0; i<r.length; i++) {
					listSpells.add(r[i]);
				}
				activity.spellAdapter = new StringListAdapter(activity,listSpells);
				activity.suggestionListView.setAdapter(activity.spellAdapter);
	    	}
			activity.spellAdapter.clear();
			for (int i=0; i<r.length; i++) {
    			activity.spellAdapter.add(r[i]);
			}
			activity.spellAdapter.notifyDataSetChanged();    	
	    	activity.suggestionListView.setVisibility(View.VISIBLE);
	    	activity.suggestionListView.bringToFront();
	    }
	}	
	
	private String[] loadSuggestions(String... args) {
		HttpURLConnection connection = null;  
		String query=args[0];
		ArrayList<String> lStrResult = new ArrayList<String>();
		String[] r=null;
		// A query already in the cache returns its stored list as an array, with no network call.
		if (activity.suggestionsByQuery!=null && activity.suggestionsByQuery.containsKey(args[0])) {
			ArrayList<String> list=activity.suggestionsByQuery.get(args[0]);
			r=new String[list.size()];
			for (int i=0; i<list.size(); i++) {
				r[i]=list.get(i);
			}
			return r;
		}

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("output","toolbar"));
		params.add(new BasicNameValuePair("ds","yt"));
		params.add(new BasicNameValuePair("q",query));

		StringBuilder builder = new StringBuilder();
		String baseUrl=AppConstants.suggestUrl;
		// The query is URL-encoded with the activity's encoding, and the same encoding decodes the
		// response.
		baseUrl=baseUrl+"?"+URLEncodedUtils.format(params, activity.encoding);
		try {
			// create connection to service  
			connection = (HttpURLConnection) new URL(baseUrl).openConnection();  
			connection.setConnectTimeout(10*1000); // 10 seconds  
			connection.connect();    

			// give up unless the response is ok
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {  
				// A non-200 reply returns null, which onPostExecute ignores; the finally block
				// still disconnects.
				return null;
			} 
			// get the response  
			BufferedReader bin = new BufferedReader(new InputStreamReader(connection.getInputStream(),activity.encoding));  
			String line;  
			while ((line = bin.readLine()) != null) {  
				builder.append(line + "\n");  
			}  
			bin.close();  
			String text=builder.toString();  
			lStrResult = MainActivity.parseSuggestions(text);
			if (lStrResult!=null && lStrResult.size()>0) {
				activity.suggestionsByQuery.put(args[0], lStrResult);
				// Save Search Data
				AppStorage.saveSearchData(activity.suggestionsByQuery);
			}
		} catch (Exception e) {  
		} finally {  
			if (connection != null) {  
				connection.disconnect();  
			}  
		}  
		// If an exception is thrown before parsing, the list is still empty here, so the result is
		// an empty array.
		r = new String[lStrResult.size()];
		for (int i=0; i<lStrResult.size(); i++) {
			r[i]=lStrResult.get(i);
		}
		return r;
	}
	
	SuggestionFetchTask(MainActivity activity) {
		this.activity=activity;
	}	
}

/*
 * Downloads a video's watch page and pulls out its direct stream URLs, one for each format code
 * (itag), as a StreamSelector. The static fetchStreams takes a video identifier and passes the
 * page text to parseStreams, which rebuilds each stream URL from about twenty regex-extracted
 * parameters. The instance method fetchFromUrl takes a full page URL and does a lighter version of
 * the same extraction, keeping only URL and signature. Both first look for exactly one value under
 * StreamFetcher.streamMapKey and fall back to StreamFetcher.tokenParam. Both keep only itags that
 * StreamSelector.isSupportedItag accepts.
 */
package com.teltalio.tube;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreProtocolPNames;

import com.teltalio.config.AppConstants;
import com.teltalio.engine.StreamFetcher;
import com.teltalio.engine.StreamInfo;
import com.teltalio.engine.StreamSelector;

public class StreamUrlFetcher {

	public static final String TAG = StreamUrlFetcher.class.getSimpleName();

	final String mobileUserAgent = "Mozilla/5.0 (Linux; Android 4.0.4; Galaxy Nexus Build/IMM76B) AppleWebKit/535.19 (KHTML, like Gecko) Chrome/18.0.1025.133 Mobile Safari/535.19";
	/**
	 * Used as the user agent in fetchFromUrl; fetchStreams sets the same string as a literal.
	 */
	final String desktopUserAgent = "Mozilla/5.0 (Windows NT 6.1; WOW64; rv:8.0.1)";

	final Charset utf8 = Charset.forName("UTF-8");
	
	

	/**
	 * Returns capture group 1 of each match, in page order, and an empty list when nothing
	 * matches. The regex must contain at least one group, or group(1) throws.
	 */
	private static List<String> findAllMatches(String text, String regex) {
		List<String> results = new ArrayList<String>();
		Matcher matcher = Pattern.compile(regex).matcher(text);
		while (matcher.find()) {
			results.add(matcher.group(1));
		}
		return results;
	}

	/**
	 * Returns null when the page has no single stream-map value; network errors propagate as
	 * IOException. The body is read with the platform default charset.
	 */
	public static StreamSelector fetchStreams(String urlParam) throws IOException {
		String downloadUrl = AppConstants.watchUrl + urlParam;
		HttpClient httpClient = new DefaultHttpClient();
		httpClient.getParams().setParameter(CoreProtocolPNames.USER_AGENT, "Mozilla/5.0 (Windows NT 6.1; WOW64; rv:8.0.1)");
		HttpGet httpget = new HttpGet(downloadUrl);
		HttpResponse httpResponse = httpClient.execute(httpget);
		HttpEntity entity = httpResponse.getEntity();

		InputStream inputStream = entity.getContent();
		BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
		String line;
		StringBuilder stringBuilder = new StringBuilder();
		try {
			while ((line = bufferedReader.readLine()) != null) {
				stringBuilder.append(line.replace("\\u0026", "&"));
			}
		} finally {
			inputStream.close();
		}

		return parseStreams(stringBuilder.toString());
	}

	/**
	 * Skips null values, and ends each pair with "&"; for example ("itag", "22") appends
	 * "itag=22&", so a built URL always ends in "&" once it has a parameter.
	 */
	private static StringBuffer appendParam(StringBuffer ss, String key, String value) {
		if (value != null) {
			ss.append(key).append("=").append(value).append("&");
		}
		return ss;
	}

	/**
	 * The argument is the whole page text, not a URL. The non-greedy group takes the value after
	 * `": "` up to the next quote. Zero matches and several matches are both treated as failure.
	 * Once a value is found, the result is a StreamSelector that may be empty.
	 */
	private static StreamSelector parseStreams(String urlParam) throws UnsupportedEncodingException {
		StreamSelector ret = new StreamSelector();
		List<String> matches = findAllMatches(urlParam, StreamFetcher.streamMapKey + "\": \"(.*?)?\"");
		if (matches.size() != 1) {
			matches = findAllMatches(urlParam, StreamFetcher.tokenParam + "\": \"(.*?)?\"");
			if (matches.size() != 1) {
				return null;
			}
		}

		// The value holds comma-separated entries, one per format, each a URL-encoded query string
		// that is decoded once on the next line.
		for (String urlSnip : matches.get(0).split(",")) {
			String matchStr = URLDecoder.decode(urlSnip, "UTF-8").replaceAll("&", "&").toString();
			StringBuffer tmpStr = new StringBuffer();
			// The trailing "&" lets the last parameter match the "[&]"-terminated patterns, for
			// example "…itag=18" becomes "…itag=18&".
			tmpStr.append(matchStr).append("&");
			matchStr = tmpStr.toString();

			// Takes the text after "url=" up to the first "?", which is the base address without
			// its query. With no "?", url stays null and the entry is dropped at the check below.
			Matcher matchesUrl = Pattern.compile("url=(.*?)[?]").matcher(matchStr);
			String url = null;
			if (matchesUrl.find()) {
				url = matchesUrl.group(1);
			}

			Matcher matchesItag = Pattern.compile("itag=([0-9]+?)[&]").matcher(matchStr);
			String itag = null;
			if (matchesItag.find()) {
				itag = matchesItag.group(1);
			}

			Matcher matchesMt = Pattern.compile("mt=(.*?)[&]").matcher(matchStr);
			String mt = null;
			if (matchesMt.find()) {
				mt = matchesMt.group(1);
			}

			Matcher matchesEl = Pattern.compile("el=(.*?)[&]").matcher(matchStr);
			String el = null;
			if (matchesEl.find()) {
				el = matchesEl.group(1);
			}

			// These patterns are not anchored to parameter boundaries, so each takes the first
			// place its text appears, including the end of a longer name that ends the same way.
			Matcher matchesId = Pattern.compile("id=(.*?)[&]").matcher(matchStr);
			String id = null;
			if (matchesId.find()) {
				id = matchesId.group(1);
			}

			Matcher matchesYms = Pattern.compile("yms=(.*?)[&]").matcher(matchStr);
			String yms = null;
			if (matchesYms.find()) {
				yms = matchesYms.group(1);
			}

			Matcher matchesUpn = Pattern.compile("upn=(.*?)[&]").matcher(matchStr);
			String upn = null;
			if (matchesUpn.find()) {
				upn = matchesUpn.group(1);
			}

			Matcher matchesSource = Pattern.compile("source=(.*?)[&]").matcher(matchStr);
			String source = null;
			if (matchesSource.find()) {
				source = matchesSource.group(1);
			}

			Matcher matchesApp = Pattern.compile("app=(.*?)[&]").matcher(matchStr);
			String app = null;
			if (matchesApp.find()) {
				app = matchesApp.group(1);
			}

			// The [^ya] guard keeps "yms=" and "sparams=" (whose text contains "ams=") from being
			// read as ms. The match also needs one character before "ms", so an ms at the very
			// start of the entry is not found.
			Matcher matchesMs = Pattern.compile("[^ya]ms=(.*?)[&]").matcher(matchStr);
			String ms = null;
			if (matchesMs.find()) {
				ms = matchesMs.group(1);
			}

			Matcher matchesMv = Pattern.compile("mv=(.*?)[&]").matcher(matchStr);
			String mv = null;
			if (matchesMv.find()) {
				mv = matchesMv.group(1);
			}

			Matcher matchesExpire = Pattern.compile("expire=(.*?)[&]").matcher(matchStr);
			String expire = null;
			if (matchesExpire.find()) {
				expire = matchesExpire.group(1);
			}

			Matcher matchesSver = Pattern.compile("sver=(.*?)[&]").matcher(matchStr);
			String sver = null;
			if (matchesSver.find()) {
				sver = matchesSver.group(1);
			}

			Matcher matchesIp = Pattern.compile("ip=(.*?)[&]").matcher(matchStr);
			String ip = null;
			if (matchesIp.find()) {
				ip = matchesIp.group(1);
			}

			Matcher matchesKey = Pattern.compile("key=(.*?)[&]").matcher(matchStr);
			String key = null;
			if (matchesKey.find()) {
				key = matchesKey.group(1);
			}

			Matcher matchesDnc = Pattern.compile("dnc=(.*?)[&]").matcher(matchStr);
			String dnc = null;
			if (matchesDnc.find()) {
				dnc = matchesDnc.group(1);
			}

			Matcher matchesSignature = Pattern.compile("signature=(.*?)[&]").matcher(matchStr);
			String signature = null;
			if (matchesSignature.find()) {
				signature = matchesSignature.group(1);
			}

			Matcher matchesSparams = Pattern.compile("sparams=(.*?)[&]").matcher(matchStr);
			String sparams = null;
			if (matchesSparams.find()) {
				sparams = matchesSparams.group(1);
			}

			Matcher matchesFexp = Pattern.compile("fexp=(.*?)[&]").matcher(matchStr);
			String fexp = null;
			if (matchesFexp.find()) {
				fexp = matchesFexp.group(1);
			}

			Matcher matchesIpbits = Pattern.compile("ipbits=(.*?)[&]").matcher(matchStr);
			String ipbits = null;
			if (matchesIpbits.find()) {
				ipbits = matchesIpbits.group(1);
			}

			Matcher matchesRatebypass = Pattern.compile("ratebypass=(.*?)[&]").matcher(matchStr);
			String ratebypass = null;
			if (matchesRatebypass.find()) {
				ratebypass = matchesRatebypass.group(1);
			}

			Matcher matchesGcr = Pattern.compile("gcr=(.*?)[&]").matcher(matchStr);
			String gcr = null;
			if (matchesGcr.find()) {
				gcr = matchesGcr.group(1);
			}

			Matcher matchesPcm2fr = Pattern.compile("pcm2fr=(.*?)[&]").matcher(matchStr);
			String pcm2fr = null;
			if (matchesPcm2fr.find()) {
				pcm2fr = matchesPcm2fr.group(1);
			}

			Matcher matchesMws = Pattern.compile("mws=(.*?)[&]").matcher(matchStr);
			String mws = null;
			if (matchesMws.find()) {
				mws = matchesMws.group(1);
			}

			// The URL is rebuilt as base, "?", then the non-null parameters in this fixed order.
			// If url is null the text starts with "null?", but that entry is not added.
			StringBuffer sb = new StringBuffer();
			sb.append(url).append("?");
			sb = appendParam(sb, "itag", itag);
			sb = appendParam(sb, "ratebypass", ratebypass);
			sb = appendParam(sb, "mt", mt);
			sb = appendParam(sb, "mv", mv);
			sb = appendParam(sb, "el", el);
			sb = appendParam(sb, "ipbits", ipbits);
			sb = appendParam(sb, "fexp", fexp);
			sb = appendParam(sb, "dnc", dnc);
			sb = appendParam(sb, "signature", signature);
			sb = appendParam(sb, "sparams", sparams);
			sb = appendParam(sb, "key", key);
			sb = appendParam(sb, "sver", sver);
			sb = appendParam(sb, "id", id);
			sb = appendParam(sb, "ip", ip);
			sb = appendParam(sb, "expire", expire);
			sb = appendParam(sb, "upn", upn);
			sb = appendParam(sb, "yms", yms);
			sb = appendParam(sb, "source", source);
			sb = appendParam(sb, "app", app);
			sb = appendParam(sb, "ms", ms);
			sb = appendParam(sb, "gcr", gcr);
			sb = appendParam(sb, "pcm2fr", pcm2fr);
			sb = appendParam(sb, "mws", mws);

			// The whole rebuilt string is URL-decoded once more before it is stored, and the
			// quality comes from qualityByItag for the same itag.
			if (url != null && StreamSelector.isSupportedItag(itag)) {
				ret.addStream(new StreamInfo(itag, URLDecoder.decode(sb.toString(), "UTF-8"), "", StreamSelector.qualityByItag.get(itag)));
			}
		}
		return ret;
	}

	/**
	 * Returns null for a null URL, for a page with no single stream-map value, or when no entry
	 * yields both an itag and a url. Otherwise it returns a selector, which may be empty.
	 */
	public final StreamSelector fetchFromUrl(String downloadUrl) throws IOException {
		StreamSelector ret = null;
		if (downloadUrl != null) {
			StreamSelector ss = new StreamSelector();
			// Only the part before the first "&" is requested, so "a?v=abc&t=1" fetches "a?v=abc".
			int indexat = downloadUrl.indexOf('&');
			String mainUrl = downloadUrl;
			if (indexat >= 0) {
				mainUrl = downloadUrl.substring(0, indexat);
			}
			HttpClient httpClient = new DefaultHttpClient();
			httpClient.getParams().setParameter(CoreProtocolPNames.USER_AGENT, desktopUserAgent);
			HttpGet httpget = new HttpGet(mainUrl);
			HttpResponse httpResponse = httpClient.execute(httpget);
			HttpEntity entity = httpResponse.getEntity();

			InputStream inputStream = entity.getContent();
			BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
			String line;
			StringBuilder stringBuilder = new StringBuilder();
			try {
				while ((line = bufferedReader.readLine()) != null) {
					stringBuilder.append(line.replace("\\u0026", "&"));
				}
			} finally {
				inputStream.close();
			}

			String fullURL = stringBuilder.toString();

			List<String> matches = findAllMatches(fullURL, StreamFetcher.streamMapKey + "\": \"(.*?)?\"");
			if (matches.size() != 1) {
				matches = findAllMatches(fullURL, StreamFetcher.tokenParam + "\": \"(.*?)?\"");
				if (matches.size() != 1) {
					return ret;
				}
			}
			String[] urlList = matches.get(0).split(",");
			HashMap<String, String> tagUrlTable = new HashMap<String, String>();
			for (String urlSnip : urlList) {
				// itag and sig are read from the decoded entry, but url is read from the raw
				// urlSnip below and decoded separately. No "&" is appended here, so a url that
				// ends the entry is not found.
				String matchStr = URLDecoder.decode(urlSnip, "UTF-8");

				Matcher matchesItag = Pattern.compile("itag=([0-9]+?)[&]").matcher(matchStr);
				String itag = null;
				if (matchesItag.find()) {
					itag = matchesItag.group(1);
				}

				Matcher matchesSig = Pattern.compile("sig=(.*?)[&]").matcher(matchStr);
				String signature = null;
				if (matchesSig.find()) {
					signature = matchesSig.group(1);
				}

				Matcher matchesUrl = Pattern.compile("url=(.*?)[&]").matcher(urlSnip);
				String url = null;
				if (matchesUrl.find()) {
					url = matchesUrl.group(1);
				}
				if (itag != null && url != null) {
					url = URLDecoder.decode(url, "UTF-8");
					if (signature != null) {
						// A found sig is passed on as a "signature" query parameter on the decoded
						// URL.
						url += "&signature=" + signature;
					}
					// A later entry with the same itag replaces the earlier one.
					tagUrlTable.put(itag, url);
				}
			}
			if (tagUrlTable.size() == 0) {
				return ret;
			}
			// Lists 14 itags. A stream is added only if its itag is in this table, was found on
			// the page and is supported. The StreamFormat values are not read in this method, and
			// HashMap key order sets the order in which streams are added.
			HashMap<String, StreamFormat> itagTable = new HashMap<String, StreamFormat>();
			itagTable.put("13", new StreamFormat(this, "13", "3GP", "Low Quality - 176x144"));
			itagTable.put("17", new StreamFormat(this, "17", "3GP", "Medium Quality - 176x144"));
			itagTable.put("36", new StreamFormat(this, "36", "3GP", "High Quality - 320x240"));
			itagTable.put("5", new StreamFormat(this, "5", "FLV", "Low Quality - 400x226"));
			itagTable.put("6", new StreamFormat(this, "6", "FLV", "Medium Quality - 640x360"));
			itagTable.put("34", new StreamFormat(this, "34", "FLV", "Medium Quality - 640x360"));
			itagTable.put("35", new StreamFormat(this, "35", "FLV", "High Quality - 854x480"));
			itagTable.put("43", new StreamFormat(this, "43", "WEBM", "Low Quality - 640x360"));
			itagTable.put("44", new StreamFormat(this, "44", "WEBM", "Medium Quality - 854x480"));
			itagTable.put("45", new StreamFormat(this, "45", "WEBM", "High Quality - 1280x720"));
			itagTable.put("18", new StreamFormat(this, "18", "MP4", "Medium Quality - 480x360"));
			itagTable.put("22", new StreamFormat(this, "22", "MP4", "High Quality - 1280x720"));
			itagTable.put("37", new StreamFormat(this, "37", "MP4", "High Quality - 1920x1080"));
			itagTable.put("38", new StreamFormat(this, "38", "MP4", "High Quality - 4096x230"));
			for (String key : itagTable.keySet()) {
				if (tagUrlTable.containsKey(key) && StreamSelector.isSupportedItag(key)) {
					ss.addStream(new StreamInfo(key, tagUrlTable.get(key), "", StreamSelector.qualityByItag.get(key)));
				}
			}
			ret = ss;

		}

		return ret;
	}

}

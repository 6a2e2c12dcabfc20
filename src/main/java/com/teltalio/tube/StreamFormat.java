package com.teltalio.tube;

/**
 * A YouTube stream format known by StreamUrlFetcher: its itag, container type and description.
 */
final class StreamFormat {
	/**
	 * All three fields are final and set once; itag is kept as a String.
	 */
	final String itag;
	final String type;
	final String description;

	/**
	 * The fetcher that lists the format is not kept.
	 */
	StreamFormat(StreamUrlFetcher fetcher, String itag, String type, String description) {
		this.itag = itag;
		this.type = type;
		this.description = description;
	}
}

package com.teltalio.engine;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A stream map entry as the stream map's own decode leaves it: its url is still encoded. */
@RunWith(RobolectricTestRunner.class)
public class StreamInfoTest {

	@Test
	public void anEntryGivesAPlayableUrlWithItsSignature() {
		// The url value is still percent-encoded and sig stands apart; both must be folded into
		// one url.
		StreamInfo stream = new StreamInfo("url=http%3A%2F%2Fhost%2Fvideoplayback%3Fid%3Dv1%26itag%3D18&itag=18&sig=AB12");
		// The url is decoded, and sig is appended as the signature parameter.
		assertEquals("http://host/videoplayback?id=v1&itag=18&signature=AB12", stream.getUrl());
		// itag 18 carries this label.
		assertEquals("Good Bandwidth", stream.getQuality());
	}
}

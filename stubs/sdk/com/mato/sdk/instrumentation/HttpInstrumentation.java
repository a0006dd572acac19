package com.mato.sdk.instrumentation;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Stand-in for the mato network-acceleration SDK (not served by Maven Central), whose build plugin
 * replaced URL.openStream(): it opens the stream directly.
 */
public class HttpInstrumentation {
	public static InputStream openStream(URL url) throws IOException {
		return url.openStream();
	}
}

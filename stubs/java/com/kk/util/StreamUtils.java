// Stand-in for the engine's StreamUtils: reads a whole stream as UTF-8 text and closes it.
package com.kk.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class StreamUtils {
	public static String readFully(final InputStream pInputStream) throws IOException {
		try {
			final ByteArrayOutputStream out = new ByteArrayOutputStream();
			final byte[] buffer = new byte[8192];
			int read;
			while ((read = pInputStream.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
			return new String(out.toByteArray(), StandardCharsets.UTF_8);
		} finally {
			pInputStream.close();
		}
	}
}

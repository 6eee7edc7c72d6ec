/*
 * Parses a JSON input stream into a JsonValue tree.
 */
package com.kk.util.spine.util;

import java.io.InputStream;

public interface BaseJsonReader {
	JsonValue parse(InputStream pInputStream);
}

/*
 * String constants naming the XML level tag and its uid, name, width and height attributes.
 */
package com.kk.util.level.constants;

public interface LevelConstants {
	public static final String TAG_LEVEL = "level";

	public static final String TAG_LEVEL_ATTRIBUTE_UID = "uid";
	public static final String TAG_LEVEL_ATTRIBUTE_NAME = "name";
	public static final String TAG_LEVEL_ATTRIBUTE_WIDTH = "width";
	public static final String TAG_LEVEL_ATTRIBUTE_HEIGHT = "height";
}

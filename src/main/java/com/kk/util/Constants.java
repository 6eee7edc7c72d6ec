/*
 * Shared constants: a debug log tag and the array positions of x and y in a vertex.
 */
package com.kk.util;

public interface Constants {
	public static final String DEBUGTAG = "KkEngine";
	
	// ===========================================================================
	// Vertex Indices
	// ===========================================================================

	public static final int VERTEX_INDEX_X = 0;
	public static final int VERTEX_INDEX_Y = 1;
}

// Stand-in for the engine's VertexBufferObjectAttributes: the vertex layout (location, name, size,
// GL type, normalized) a buffer is declared with. Kept as a description only (no GL).
package com.kk.opengl.vbo.attribute;

public class VertexBufferObjectAttributes {
	private final String[] mNames;
	private final int[] mLocations;
	private final int[] mSizes;
	private final int[] mTypes;
	private final boolean[] mNormalized;

	VertexBufferObjectAttributes(final String[] pNames, final int[] pLocations, final int[] pSizes, final int[] pTypes, final boolean[] pNormalized) {
		this.mNames = pNames;
		this.mLocations = pLocations;
		this.mSizes = pSizes;
		this.mTypes = pTypes;
		this.mNormalized = pNormalized;
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("[");
		for (int i = 0; i < this.mNames.length; i++) {
			if (i > 0) {
				sb.append(", ");
			}
			sb.append(this.mLocations[i]).append(':').append(this.mNames[i]).append('x').append(this.mSizes[i]);
		}
		return sb.append(']').toString();
	}
}

// Stand-in for the engine's VertexBufferObjectAttributesBuilder: collects the attributes of a
// vertex layout and builds the (descriptive, no GL) VertexBufferObjectAttributes.
package com.kk.opengl.vbo.attribute;

public class VertexBufferObjectAttributesBuilder {
	private final String[] mNames;
	private final int[] mLocations;
	private final int[] mSizes;
	private final int[] mTypes;
	private final boolean[] mNormalized;
	private int mIndex;

	public VertexBufferObjectAttributesBuilder(final int pCount) {
		this.mNames = new String[pCount];
		this.mLocations = new int[pCount];
		this.mSizes = new int[pCount];
		this.mTypes = new int[pCount];
		this.mNormalized = new boolean[pCount];
	}

	public VertexBufferObjectAttributesBuilder add(final int pLocation, final String pName, final int pSize, final int pType, final boolean pNormalized) {
		this.mLocations[this.mIndex] = pLocation;
		this.mNames[this.mIndex] = pName;
		this.mSizes[this.mIndex] = pSize;
		this.mTypes[this.mIndex] = pType;
		this.mNormalized[this.mIndex] = pNormalized;
		this.mIndex++;
		return this;
	}

	public VertexBufferObjectAttributes build() {
		if (this.mIndex != this.mNames.length) {
			throw new IllegalStateException("VertexBufferObjectAttributesBuilder: " + this.mIndex + " of " + this.mNames.length + " attributes added");
		}
		return new VertexBufferObjectAttributes(this.mNames, this.mLocations, this.mSizes, this.mTypes, this.mNormalized);
	}
}

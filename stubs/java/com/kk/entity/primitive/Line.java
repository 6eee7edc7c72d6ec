// Stand-in for the engine's Line: a line segment from (x, y) to (x2, y2) in its parent's coordinates;
// moving it moves both ends.
package com.kk.entity.primitive;

import com.kk.entity.Entity;
import com.kk.entity.shape.IShape;

public class Line extends Entity implements IShape {
	private final float mDeltaX;
	private final float mDeltaY;

	public Line(final float pX1, final float pY1, final float pX2, final float pY2) {
		super(pX1, pY1);
		this.mDeltaX = pX2 - pX1;
		this.mDeltaY = pY2 - pY1;
	}

	public float getX2() {
		return this.getX() + this.mDeltaX;
	}

	public float getY2() {
		return this.getY() + this.mDeltaY;
	}
}

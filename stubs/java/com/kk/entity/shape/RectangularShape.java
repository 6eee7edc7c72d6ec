// Stand-in for the engine's RectangularShape: an entity whose shape is its bounding rectangle.
package com.kk.entity.shape;

import com.kk.entity.Entity;

public class RectangularShape extends Entity implements IShape {
	public RectangularShape(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}
}

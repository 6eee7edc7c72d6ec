// Stand-in for the engine's RectangularShapeCollisionChecker: hit tests on the bounds of shapes in
// scene coordinates, scaled about their centre (as Entity.contains), ignoring rotation.
package com.kk.util.algorithm.collision;

import com.kk.entity.Entity;
import com.kk.entity.primitive.Line;
import com.kk.entity.shape.RectangularShape;

public class RectangularShapeCollisionChecker {
	public static boolean checkContains(final RectangularShape pRectangularShape, final float pX, final float pY) {
		final float[] bounds = RectangularShapeCollisionChecker.getSceneBounds(pRectangularShape);
		return pX >= bounds[0] && pX <= bounds[2] && pY >= bounds[1] && pY <= bounds[3];
	}

	public static boolean checkCollision(final RectangularShape pRectangularShapeA, final RectangularShape pRectangularShapeB) {
		return RectangularShapeCollisionChecker.overlap(pRectangularShapeA, pRectangularShapeB);
	}

	/** No Line is ever made: its bounds as the rectangle check. */
	public static boolean checkCollision(final RectangularShape pRectangularShape, final Line pLine) {
		return RectangularShapeCollisionChecker.overlap(pRectangularShape, pLine);
	}

	private static boolean overlap(final Entity pA, final Entity pB) {
		final float[] a = RectangularShapeCollisionChecker.getSceneBounds(pA);
		final float[] b = RectangularShapeCollisionChecker.getSceneBounds(pB);
		return a[0] <= b[2] && b[0] <= a[2] && a[1] <= b[3] && b[1] <= a[3];
	}

	/** {left, top, right, bottom} in scene coordinates. */
	private static float[] getSceneBounds(final Entity pEntity) {
		final float centreX = pEntity.getSceneX() + pEntity.getWidthHalf();
		final float centreY = pEntity.getSceneY() + pEntity.getHeightHalf();
		final float halfWidth = Math.abs(pEntity.getWidth() * pEntity.getScaleX()) / 2;
		final float halfHeight = Math.abs(pEntity.getHeight() * pEntity.getScaleY()) / 2;
		return new float[] { centreX - halfWidth, centreY - halfHeight, centreX + halfWidth, centreY + halfHeight };
	}
}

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
		final float[] a = RectangularShapeCollisionChecker.getSceneBounds(pRectangularShapeA);
		final float[] b = RectangularShapeCollisionChecker.getSceneBounds(pRectangularShapeB);
		return a[0] <= b[2] && b[0] <= a[2] && a[1] <= b[3] && b[1] <= a[3];
	}

	public static boolean checkCollision(final RectangularShape pRectangularShape, final Line pLine) {
		final float x1 = pLine.getSceneX();
		final float y1 = pLine.getSceneY();
		final float x2 = x1 + pLine.getX2() - pLine.getX();
		final float y2 = y1 + pLine.getY2() - pLine.getY();
		if (RectangularShapeCollisionChecker.checkContains(pRectangularShape, x1, y1) || RectangularShapeCollisionChecker.checkContains(pRectangularShape, x2, y2)) {
			return true;
		}
		final float[] r = RectangularShapeCollisionChecker.getSceneBounds(pRectangularShape);
		return RectangularShapeCollisionChecker.segmentsCross(x1, y1, x2, y2, r[0], r[1], r[2], r[1])
				|| RectangularShapeCollisionChecker.segmentsCross(x1, y1, x2, y2, r[2], r[1], r[2], r[3])
				|| RectangularShapeCollisionChecker.segmentsCross(x1, y1, x2, y2, r[2], r[3], r[0], r[3])
				|| RectangularShapeCollisionChecker.segmentsCross(x1, y1, x2, y2, r[0], r[3], r[0], r[1]);
	}

	/** {left, top, right, bottom} in scene coordinates. */
	private static float[] getSceneBounds(final Entity pEntity) {
		final float centreX = pEntity.getSceneX() + pEntity.getWidthHalf();
		final float centreY = pEntity.getSceneY() + pEntity.getHeightHalf();
		final float halfWidth = Math.abs(pEntity.getWidth() * pEntity.getScaleX()) / 2;
		final float halfHeight = Math.abs(pEntity.getHeight() * pEntity.getScaleY()) / 2;
		return new float[] { centreX - halfWidth, centreY - halfHeight, centreX + halfWidth, centreY + halfHeight };
	}

	/** Whether segment a1-a2 meets segment b1-b2. */
	private static boolean segmentsCross(final float pAX1, final float pAY1, final float pAX2, final float pAY2, final float pBX1, final float pBY1, final float pBX2, final float pBY2) {
		final float d1 = RectangularShapeCollisionChecker.side(pBX1, pBY1, pBX2, pBY2, pAX1, pAY1);
		final float d2 = RectangularShapeCollisionChecker.side(pBX1, pBY1, pBX2, pBY2, pAX2, pAY2);
		final float d3 = RectangularShapeCollisionChecker.side(pAX1, pAY1, pAX2, pAY2, pBX1, pBY1);
		final float d4 = RectangularShapeCollisionChecker.side(pAX1, pAY1, pAX2, pAY2, pBX2, pBY2);
		if (((d1 > 0 && d2 < 0) || (d1 < 0 && d2 > 0)) && ((d3 > 0 && d4 < 0) || (d3 < 0 && d4 > 0))) {
			return true;
		}
		// an end on the other segment
		return (d1 == 0 && RectangularShapeCollisionChecker.inBox(pBX1, pBY1, pBX2, pBY2, pAX1, pAY1))
				|| (d2 == 0 && RectangularShapeCollisionChecker.inBox(pBX1, pBY1, pBX2, pBY2, pAX2, pAY2))
				|| (d3 == 0 && RectangularShapeCollisionChecker.inBox(pAX1, pAY1, pAX2, pAY2, pBX1, pBY1))
				|| (d4 == 0 && RectangularShapeCollisionChecker.inBox(pAX1, pAY1, pAX2, pAY2, pBX2, pBY2));
	}

	/** Whether a point lies in the box spanned by p1 and p2. */
	private static boolean inBox(final float pX1, final float pY1, final float pX2, final float pY2, final float pX, final float pY) {
		return pX >= Math.min(pX1, pX2) && pX <= Math.max(pX1, pX2) && pY >= Math.min(pY1, pY2) && pY <= Math.max(pY1, pY2);
	}

	/** The sign tells on which side of the line through p1-p2 the point lies (0 = on it). */
	private static float side(final float pX1, final float pY1, final float pX2, final float pY2, final float pX, final float pY) {
		return (pX2 - pX1) * (pY - pY1) - (pY2 - pY1) * (pX - pX1);
	}
}

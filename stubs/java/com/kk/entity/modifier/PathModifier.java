// Stand-in for the engine's PathModifier: moves an entity's top-left corner along the way-points of a
// path at an even speed over the duration, telling its path listener when it ends.
package com.kk.entity.modifier;

import java.util.Arrays;

import com.kk.entity.Entity;
import com.kk.entity.IEntity;

public class PathModifier extends BaseEntityModifier {
	private final Path mPath;
	private final IPathModifierListener mPathModifierListener;

	public PathModifier(final float pDuration, final Path pPath, final IPathModifierListener pPathModifierListener) {
		super(pDuration, null);
		this.mPath = pPath;
		this.mPathModifierListener = pPathModifierListener;
	}

	@Override
	protected void onSetValue(final Entity pEntity, final float pPercentage) {
		final Path path = this.mPath;
		if (path.mCount == 0) {
			return;
		}
		// find the leg that holds the distance travelled
		final float distance = path.getLength() * pPercentage;
		int leg = 0;
		float legStart = 0;
		while (leg < path.mCount - 2 && distance > legStart + path.getLegLength(leg)) {
			legStart += path.getLegLength(leg);
			leg++;
		}
		float x = path.mXs[0];
		float y = path.mYs[0];
		if (path.mCount > 1) {
			final float legLength = path.getLegLength(leg);
			final float fraction = (legLength > 0) ? Math.min(1, Math.max(0, (distance - legStart) / legLength)) : 1;
			x = path.mXs[leg] + (path.mXs[leg + 1] - path.mXs[leg]) * fraction;
			y = path.mYs[leg] + (path.mYs[leg + 1] - path.mYs[leg]) * fraction;
		}
		pEntity.setPosition(x, y);

		// at 1 only once: the modifier is finished then
		if (pPercentage >= 1 && this.mPathModifierListener != null) {
			this.mPathModifierListener.onPathFinished(this, pEntity);
		}
	}

	/** Way-points in the parent's coordinates of the entity that follows them. */
	public static class Path {
		private float[] mXs;
		private float[] mYs;
		private int mCount;

		public Path(final int pLength) {
			this.mXs = new float[Math.max(1, pLength)];
			this.mYs = new float[Math.max(1, pLength)];
		}

		public Path to(final float pX, final float pY) {
			if (this.mCount == this.mXs.length) {
				this.mXs = Arrays.copyOf(this.mXs, this.mCount * 2);
				this.mYs = Arrays.copyOf(this.mYs, this.mCount * 2);
			}
			this.mXs[this.mCount] = pX;
			this.mYs[this.mCount] = pY;
			this.mCount++;
			return this;
		}

		/** The length of the whole path, through every way-point in order. */
		public float getLength() {
			float length = 0;
			for (int i = 0; i < this.mCount - 1; i++) {
				length += this.getLegLength(i);
			}
			return length;
		}

		private float getLegLength(final int pLeg) {
			return (float) Math.hypot(this.mXs[pLeg + 1] - this.mXs[pLeg], this.mYs[pLeg + 1] - this.mYs[pLeg]);
		}
	}

	/** Told when the path ends. */
	public interface IPathModifierListener {
		public void onPathFinished(final PathModifier pPathModifier, final IEntity pEntity);
	}
}

// Stand-in for the engine's MoveModifier: moves an entity's top-left corner in a straight line over
// the duration.
package com.kk.entity.modifier;

import com.kk.entity.Entity;

public class MoveModifier extends BaseEntityModifier {
	private final float mFromX;
	private final float mToX;
	private final float mFromY;
	private final float mToY;

	public MoveModifier(final float pDuration, final float pFromX, final float pToX, final float pFromY, final float pToY) {
		super(pDuration, null);
		this.mFromX = pFromX;
		this.mToX = pToX;
		this.mFromY = pFromY;
		this.mToY = pToY;
	}

	@Override
	protected void onSetValue(final Entity pEntity, final float pPercentage) {
		pEntity.setPosition(BaseEntityModifier.interpolate(this.mFromX, this.mToX, pPercentage),
				BaseEntityModifier.interpolate(this.mFromY, this.mToY, pPercentage));
	}
}

// Stand-in for the engine's RotationModifier: changes an entity's rotation (degrees) from one value
// to another over the duration.
package com.kk.entity.modifier;

import com.kk.entity.Entity;

public class RotationModifier extends BaseEntityModifier {
	private final float mFromRotation;
	private final float mToRotation;

	public RotationModifier(final float pDuration, final float pFromRotation, final float pToRotation) {
		super(pDuration, null);
		this.mFromRotation = pFromRotation;
		this.mToRotation = pToRotation;
	}

	@Override
	protected void onSetValue(final Entity pEntity, final float pPercentage) {
		pEntity.setRotation(BaseEntityModifier.interpolate(this.mFromRotation, this.mToRotation, pPercentage));
	}
}

// Stand-in for the engine's AlphaModifier: changes an entity's alpha from one value to another over
// the duration.
package com.kk.entity.modifier;

import com.kk.entity.Entity;

public class AlphaModifier extends BaseEntityModifier {
	private final float mFromAlpha;
	private final float mToAlpha;

	public AlphaModifier(final float pDuration, final float pFromAlpha, final float pToAlpha) {
		super(pDuration, null);
		this.mFromAlpha = pFromAlpha;
		this.mToAlpha = pToAlpha;
	}

	@Override
	protected void onSetValue(final Entity pEntity, final float pPercentage) {
		pEntity.setAlpha(BaseEntityModifier.interpolate(this.mFromAlpha, this.mToAlpha, pPercentage));
	}
}

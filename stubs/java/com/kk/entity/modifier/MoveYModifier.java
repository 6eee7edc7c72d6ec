// Stand-in for the engine's MoveYModifier: moves an entity's top edge from one y to another over the
// duration.
package com.kk.entity.modifier;

import com.kk.entity.Entity;

public class MoveYModifier extends BaseEntityModifier {
	private final float mFromY;
	private final float mToY;

	public MoveYModifier(final float pDuration, final float pFromY, final float pToY) {
		super(pDuration, null);
		this.mFromY = pFromY;
		this.mToY = pToY;
	}

	@Override
	protected void onSetValue(final Entity pEntity, final float pPercentage) {
		pEntity.setY(BaseEntityModifier.interpolate(this.mFromY, this.mToY, pPercentage));
	}
}

// Stand-in for the engine's ScaleModifier: changes an entity's scale from one value to another over
// the duration; the optional listener hears its start and end.
package com.kk.entity.modifier;

import com.kk.entity.Entity;

public class ScaleModifier extends BaseEntityModifier {
	private final float mFromScale;
	private final float mToScale;

	public ScaleModifier(final float pDuration, final float pFromScale, final float pToScale) {
		this(pDuration, pFromScale, pToScale, null);
	}

	public ScaleModifier(final float pDuration, final float pFromScale, final float pToScale, final IEntityModifierListener pModifierListener) {
		super(pDuration, pModifierListener);
		this.mFromScale = pFromScale;
		this.mToScale = pToScale;
	}

	@Override
	protected void onSetValue(final Entity pEntity, final float pPercentage) {
		pEntity.setScale(BaseEntityModifier.interpolate(this.mFromScale, this.mToScale, pPercentage));
	}
}

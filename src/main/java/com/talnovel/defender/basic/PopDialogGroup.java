package com.talnovel.defender.basic;

import com.kk.entity.IEntity;
import com.kk.entity.group.EntityGroup;
import com.kk.entity.modifier.AlphaModifier;
import com.kk.entity.modifier.IEntityModifier;
import com.kk.entity.modifier.ParallelEntityModifier;
import com.kk.entity.modifier.ScaleModifier;
import com.kk.entity.modifier.SequenceEntityModifier;
import com.kk.entity.sprite.ButtonSprite;
import com.kk.util.modifier.IModifier;

/**
 * 弹出式对话框：背景和内容在居中的内容组里，show()时缩放弹出，cancel()时缩小淡出，播完才移除。
 */
public abstract class PopDialogGroup extends DialogGroup implements ButtonSprite.OnClickListener,
		IEntityModifier.IEntityModifierListener {

	// 内容组（与背景一样大）
	protected PackerGroup mContentGroup;
	// 背景
	protected PackerSprite mBg;

	public PopDialogGroup(EntityGroup pParent, String pBgName) {
		super(pParent);
		mContentGroup = new PackerGroup(getScene());
		mBg = new PackerSprite(pBgName, mVertexBufferObjectManager);
		mContentGroup.attachChild(mBg);
		mContentGroup.setWrapSize();
		mContentGroup.setCentrePosition(getCentreX(), getCentreY());
		attachChild(mContentGroup);
	}

	/**
	 * 在内容组中加一张图片，中心在(pCentreX, pCentreY)
	 */
	protected PackerSprite addSprite(String pName, float pCentreX, float pCentreY) {
		PackerSprite sprite = new PackerSprite(pName, mVertexBufferObjectManager);
		sprite.setCentrePosition(pCentreX, pCentreY);
		mContentGroup.attachChild(sprite);
		return sprite;
	}

	/**
	 * 在内容组中加一个按钮，中心在(pCentreX, pCentreY)，点击交给onClick
	 */
	protected ScaleButtonSprite addButton(String pName, float pCentreX, float pCentreY) {
		ScaleButtonSprite button = new ScaleButtonSprite(0, 0, pName, mVertexBufferObjectManager, this);
		button.setCentrePosition(pCentreX, pCentreY);
		mContentGroup.attachChild(button);
		return button;
	}

	/**
	 * 关闭按钮：背景右上角
	 */
	protected ScaleButtonSprite addCancelButton() {
		ScaleButtonSprite button = addButton("comm_redbutton_shut", 0, 0);
		button.setPosition(mBg.getRightX() - button.getWidth(), 0);
		return button;
	}

	@Override
	public void show() {
		// 0.3 -> 1.1 -> 0.8 -> 1.0，每段0.1秒
		mContentGroup.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.1f, 0.3f, 1.1f),
				new ScaleModifier(0.1f, 1.1f, 0.8f), new ScaleModifier(0.1f, 0.8f, 1.0f)));
		super.show();
	}

	@Override
	public void cancel() {
		// 缩小并淡出，播完(onModifierFinished)再移除
		mContentGroup.registerEntityModifier(new ParallelEntityModifier(this, new ScaleModifier(0.3f, 1.0f, 0),
				new AlphaModifier(0.2f, 1.0f, 0)));
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		super.cancel();
	}
}

/*
 * Popup asking the player to buy a tower with diamonds: it shows a preview image and animated
 * caption for the card's tower type, the price on a pay button, and a close button. Everything is
 * built in the constructor from the given card group; show plays a bounce-in, and cancel shrinks
 * and fades before the inherited cancel runs from the modifier listener. Paying compares the
 * stored diamond count with the card price: enough deducts the price, marks the tower bought and
 * adds it to the ready group, while too few opens the shop. The dialog closes on both paths.
 */
package com.talnovel.defender.level.dialog;

import com.kk.entity.IEntity;
import com.kk.entity.group.EntityGroup;
import com.kk.entity.modifier.AlphaModifier;
import com.kk.entity.modifier.IEntityModifier;
import com.kk.entity.modifier.ParallelEntityModifier;
import com.kk.entity.modifier.ScaleModifier;
import com.kk.entity.modifier.SequenceEntityModifier;
import com.kk.entity.sprite.ButtonSprite;
import com.kk.util.modifier.IModifier;
import com.talnovel.defender.basic.DialogGroup;
import com.talnovel.defender.basic.NumberGroupStatic;
import com.talnovel.defender.basic.PackerAnimatedSpineSprite;
import com.talnovel.defender.basic.PackerAnimatedSprite;
import com.talnovel.defender.basic.PackerGroup;
import com.talnovel.defender.basic.PackerSprite;
import com.talnovel.defender.basic.ScaleButtonSprite;
import com.talnovel.defender.game.GameConstant;
import com.talnovel.defender.level.dialog.ready.TowerCardGroup;
import com.talnovel.defender.level.dialog.ready.TowerReadyGroup;
import com.talnovel.defender.level.scene.LevelScene;
import com.talnovel.defender.pay.dialog.ShopDialog;
import com.talnovel.defender.res.AudRes;
import com.talnovel.defender.util.DataUtil;

public class BuyTowerHintDialog extends DialogGroup implements ButtonSprite.OnClickListener, GameConstant {

	/**
	 * Kept so the shop dialog opened on a failed purchase is attached to the same parent.
	 */
	private EntityGroup mParent;
	private LevelScene mLevelScene;

	private PackerGroup mContentGroup;

	private PackerSprite mBg;
	private ScaleButtonSprite mCancelBtn;
	private PackerSprite mPreviewTowerBgSprite;
	private PackerSprite mPreviewTower;
	private PackerAnimatedSprite mPreviewTowerIntro;

	private ScaleButtonSprite mConfirmBtn;
	private PackerAnimatedSpineSprite mPreviewTowerMonster;

	private TowerReadyGroup mTowerReadyGroup;
	private TowerCardGroup mTowerCardGroup;

	private NumberGroupStatic mDianondNumSprite;

	public BuyTowerHintDialog(EntityGroup pParent, TowerReadyGroup pTowerReadyGroup, TowerCardGroup pTowerCardGroup) {
		super(pParent);
		mParent = pParent;
		// The parent must belong to a LevelScene, or this cast throws ClassCastException.
		mLevelScene = (LevelScene) pParent.getScene();
		mTowerReadyGroup = pTowerReadyGroup;
		mTowerCardGroup = pTowerCardGroup;
		init();
	}

	private void init() {
		mContentGroup = new PackerGroup(mLevelScene);

		mBg = new PackerSprite("comm_frame_s", mVertexBufferObjectManager);
		mContentGroup.attachChild(mBg);
		mContentGroup.setWrapSize();

		mCancelBtn = new ScaleButtonSprite(0, 0, "comm_redbutton_shut", mVertexBufferObjectManager, this);
		// Only x is set, so the close button stays at y 0, the top of the background.
		mCancelBtn.setCentrePositionX(mBg.getRightX() - 45);
		mContentGroup.attachChild(mCancelBtn);

		mPreviewTowerBgSprite = new PackerSprite("checkpoint_item_preview", mVertexBufferObjectManager);
		// Placed right edge 23 past the background centre and 10 below it; though hidden, its
		// bounds still place the preview tower, pay button and caption.
		mPreviewTowerBgSprite.setRightPositionX(mBg.getCentreX() + 23);
		mPreviewTowerBgSprite.setCentrePositionY(mBg.getCentreY() + 10);
		mPreviewTowerBgSprite.setVisible(false);
		mContentGroup.attachChild(mPreviewTowerBgSprite);

		mConfirmBtn = new ScaleButtonSprite(0, 0, "store_item_button_pay", mVertexBufferObjectManager, this);
		// Pay button sits 15 right of the preview frame with its bottom 19 above the frame's
		// bottom.
		mConfirmBtn.setX(mPreviewTowerBgSprite.getRightX() + 15);
		mConfirmBtn.setBottomPositionY(mPreviewTowerBgSprite.getBottomY() - 19);
		mContentGroup.attachChild(mConfirmBtn);

		mDianondNumSprite = new NumberGroupStatic("checkpoint_heart_number", mLevelScene);
		mContentGroup.attachChild(mDianondNumSprite);
		// Must follow the pay button's placement, because setDiamondPrice centres the number on
		// that button.
		setDiamondPrice(mTowerCardGroup.getmTowerPrice());

		mContentGroup.setCentrePosition(getWidthHalf(), getHeightHalf());
		attachChild(mContentGroup);

		// Runs last because it positions sprites from the pay button and preview frame.
		showSelectedTowerPice(mTowerCardGroup);
	}

	private void setDiamondPrice(String pPrice) {
		mDianondNumSprite.setNum(pPrice);
		// Number is centred on the pay button, shifted 7 left and 3 up.
		mDianondNumSprite.setCentrePosition(mConfirmBtn.getCentreX() - 7, mConfirmBtn.getCentreY() - 3);
	}

	/**
	 * When the closing animation ends, calls DialogGroup's cancel directly; calling the overridden
	 * cancel here would start the animation again.
	 */
	private IEntityModifier.IEntityModifierListener modifierListener = new IEntityModifier.IEntityModifierListener() {
		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
		}

		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
			BuyTowerHintDialog.super.cancel();
		}
	};

	@Override
	public void show() {

		// Bounce: scale 0.3 to 1.1, down to 0.8, then 1.0, 0.1 s each, 0.3 s in all.
		ScaleModifier step1 = new ScaleModifier(0.1f, 0.3f, 1.1f);
		ScaleModifier step2 = new ScaleModifier(0.1f, 1.1f, 0.8f);
		ScaleModifier step3 = new ScaleModifier(0.1f, 0.8f, 1.0f);
		SequenceEntityModifier sem = new SequenceEntityModifier(step1, step2, step3);
		mContentGroup.registerEntityModifier(sem);

		// Registered before super.show so the group starts at the animation's first scale rather
		// than full size.
		super.show();
	}

	@Override
	public void cancel() {
		// Scale runs 0.3 s and alpha 0.2 s in parallel, so the listener fires after about 0.3 s,
		// when the longer one ends.
		ScaleModifier step1 = new ScaleModifier(0.3f, 1.0f, 0.0f);
		AlphaModifier step2 = new AlphaModifier(0.2f, 1.0f, 0.0f);
		ParallelEntityModifier pem = new ParallelEntityModifier(modifierListener, step1, step2);
		mPreviewTowerMonster.registerEntityModifier(pem);
		mContentGroup.registerEntityModifier(pem);
	}

	/**
	 * Detaches any earlier preview sprites first, so a second call replaces them instead of adding
	 * more.
	 */
	private void showSelectedTowerPice(TowerCardGroup pTowerCardGroup) {
		if (mPreviewTower != null) {
			mPreviewTower.detachSelf();
		}
		if (mPreviewTowerIntro != null) {
			mPreviewTowerIntro.detachSelf();
		}
		if (mPreviewTowerMonster != null) {
			mPreviewTowerMonster.detachSelf();
		}

		mPreviewTowerMonster = new PackerAnimatedSpineSprite(0, 0, "feiniao_zoulu_zoulu", mLevelScene);
		mPreviewTowerMonster.animate(true);

		// Types 1 to 12 each map to a preview image and caption; any other type leaves both fields
		// as they were, which before the first call is null.
		int towerType = pTowerCardGroup.getmTowerType();
		if (towerType == 1) {
			mPreviewTower = new PackerSprite("checkpoint_item_qtp_preview", mVertexBufferObjectManager);
			mPreviewTowerIntro = new PackerAnimatedSprite("checkpoint_item_preview_word_qtp",
					mVertexBufferObjectManager);
		} else if (towerType == 3) {
			mPreviewTower = new PackerSprite("checkpoint_item_fc_preview", mVertexBufferObjectManager);
			mPreviewTowerIntro = new PackerAnimatedSprite("checkpoint_item_preview_word_fc", mVertexBufferObjectManager);
		} else if (towerType == 2) {
			mPreviewTower = new PackerSprite("checkpoint_item_bgn_preview", mVertexBufferObjectManager);
			mPreviewTowerIntro = new PackerAnimatedSprite("checkpoint_item_preview_word_bgn",
					mVertexBufferObjectManager);
		} else if (towerType == 4) {
			mPreviewTower = new PackerSprite("checkpoint_item_hhl_preview", mVertexBufferObjectManager);
			mPreviewTowerIntro = new PackerAnimatedSprite("checkpoint_item_preview_word_ht", mVertexBufferObjectManager);
		} else if (towerType == 5) {
			mPreviewTower = new PackerSprite("checkpoint_item_zdj_preview", mVertexBufferObjectManager);
			mPreviewTowerIntro = new PackerAnimatedSprite("checkpoint_item_preview_word_zdj",
					mVertexBufferObjectManager);
		} else if (towerType == 6) {
			mPreviewTower = new PackerSprite("checkpoint_item_ddt_preview", mVertexBufferObjectManager);
			mPreviewTowerIntro = new PackerAnimatedSprite("checkpoint_item_preview_word_dd", mVertexBufferObjectManager);
		} else if (towerType == 7) {
			mPreviewTower = new PackerSprite("checkpoint_item_dgt_preview", mVertexBufferObjectManager);
			mPreviewTowerIntro = new PackerAnimatedSprite("checkpoint_item_preview_word_dgt",
					mVertexBufferObjectManager);
		} else if (towerType == 8) {
			mPreviewTower = new PackerSprite("checkpoint_item_spt_preview", mVertexBufferObjectManager);
			mPreviewTowerIntro = new PackerAnimatedSprite("checkpoint_item_preview_word_spt",
					mVertexBufferObjectManager);
		} else if (towerType == 9) {
			mPreviewTower = new PackerSprite("checkpoint_item_jct_preview", mVertexBufferObjectManager);
			mPreviewTowerIntro = new PackerAnimatedSprite("checkpoint_item_preview_word_jct",
					mVertexBufferObjectManager);
		} else if (towerType == 10) {
			mPreviewTower = new PackerSprite("checkpoint_item_sbt_preview", mVertexBufferObjectManager);
			mPreviewTowerIntro = new PackerAnimatedSprite("checkpoint_item_preview_word_sbt",
					mVertexBufferObjectManager);
		} else if (towerType == 11) {
			mPreviewTower = new PackerSprite("checkpoint_item_hxb_preview", mVertexBufferObjectManager);
			mPreviewTowerIntro = new PackerAnimatedSprite("checkpoint_item_preview_word_hxt",
					mVertexBufferObjectManager);
		} else if (towerType == 12) {
			mPreviewTower = new PackerSprite("checkpoint_item_sdt_preview", mVertexBufferObjectManager);
			mPreviewTowerIntro = new PackerAnimatedSprite("checkpoint_item_preview_word_sdt",
					mVertexBufferObjectManager);
		}

		// Centred on the preview frame and enlarged to 1.05.
		mPreviewTower.setCentrePositionX(mPreviewTowerBgSprite.getCentreX());
		mPreviewTower.setCentrePositionY(mPreviewTowerBgSprite.getCentreY());
		mPreviewTower.setScale(1.05f);

		// Caption lines up with the pay button's left edge, 19 below the preview frame's top.
		mPreviewTowerIntro.setX(mConfirmBtn.getX());
		mPreviewTowerIntro.setY(mPreviewTowerBgSprite.getY() + 19);

		mContentGroup.attachChild(mPreviewTower);
		mContentGroup.attachChild(mPreviewTowerIntro);
	}

	@Override
	public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (pButtonSprite == mCancelBtn) {
			AudRes.playSound("mfx/Items_ButtonClick.mp3");
			cancel();
		} else if (pButtonSprite == mConfirmBtn) {
			// The dialog closes in both the affordable and the unaffordable case; the button stays
			// off while it shrinks, so a second tap cannot pay again.
			mConfirmBtn.setEnabled(false);
			cancel();
			// Example: 120 owned and price "80" leave 40, so the tower is bought; price "150"
			// leaves −30 and opens the shop. A price that is not an integer string makes parseInt
			// throw NumberFormatException.
			int ownDiamond = DataUtil.getPlayerDiamond(getActivity());
			int lessDiamond = ownDiamond - Integer.parseInt(mTowerCardGroup.getmTowerPrice());
			if (lessDiamond >= 0) {
				AudRes.playSound("mfx/Items_BuyItem.mp3");
				mTowerReadyGroup.addSelectTower(mTowerCardGroup);
				// Tile 1 of the card's selection sprite marks it as chosen.
				mTowerCardGroup.getmTowerSelect().setCurrentTileIndex(1);
				// 设置已购买塔
				DataUtil.setIsAlreadyBuyTowerStatic(getActivity(), mTowerCardGroup.getmTextureName(), true);
				// Both the stored balance and the ready group's shown count take the new value, so
				// the two stay in step.
				DataUtil.setPlayerDiamond(getActivity(), lessDiamond);
				mTowerReadyGroup.setCurrentDiamondNum(lessDiamond);
			} else {
				AudRes.playSound("mfx/Items_ButtonClick.mp3");
				new ShopDialog(mParent, true).show();
			}
		}
	}

}

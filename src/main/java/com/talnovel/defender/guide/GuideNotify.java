/*
 * Shows one numbered tutorial tip over a guide shade: a background panel with a next button and a
 * protagonist figure, plus a title and body image that change per step. The constructor builds the
 * fixed parts once, and show(step) swaps in the title and body images for that step; on step 8 it
 * also replaces the next button with a smaller start button. A touch on the button (or, on step 8,
 * anywhere inside the tip) exits the shade and records the guide as done. It then opens a gift
 * dialog on the game scene at step 8, or starts the level scene at any other step.
 */
package com.talnovel.defender.guide;

import com.kk.entity.scene.Scene;
import com.kk.input.touch.TouchEvent;
import com.talnovel.defender.SceneMgr;
import com.talnovel.defender.basic.PackerGroup;
import com.talnovel.defender.basic.PackerSprite;
import com.talnovel.defender.game.scene.GameScene;
import com.talnovel.defender.level.scene.LevelScene;
import com.talnovel.defender.util.DataUtil;

public class GuideNotify extends GuideTip {

	private GameScene mGameScene;
	private Scene mScene;

	private PackerGroup mTipContentGroup;

	private PackerSprite mTipBg;
	private PackerSprite mTipContent;
	private PackerSprite mTipTitle;
	private PackerSprite mPassBtn;
	private PackerSprite mRole;

	private GuideShade mGuideShade;
	/**
	 * Last step passed to show; onAreaTouched reads it to decide between the final-step path and
	 * the skip path.
	 */
	private int mStep;

	public GuideNotify(GuideShade pGuideShade) {
		super(pGuideShade);
		mScene = pGuideShade.getScene();
		if (mScene instanceof GameScene) {
			mGameScene = (GameScene) mScene;
		}
		mGuideShade = pGuideShade;
		setIgnoreTouch(false);
		init();
	}

	private void init() {
		mTipContentGroup = new PackerGroup(getScene());

		mTipBg = new PackerSprite("game_guide_tip_bg", mVertexBufferObjectManager);
		mTipContentGroup.attachChild(mTipBg);
		// Sizes the group to the background alone, so the group centre used below to place the
		// role and body image is the panel's centre.
		mTipContentGroup.setWrapSize();

		mPassBtn = new PackerSprite("game_guide_next", mVertexBufferObjectManager);
		// Offsets are taken from the background's edges: 135 left of its right edge and 83 above
		// its bottom.
		mPassBtn.setX(mTipBg.getRightX() - 135);
		mPassBtn.setY(mTipBg.getBottomY() - 83);
		mTipContentGroup.attachChild(mPassBtn);

		attachChild(mTipContentGroup);

		mRole = new PackerSprite("game_protagonist", mVertexBufferObjectManager);
		mRole.setX(mTipContentGroup.getCentreX() + 103);
		mRole.setY(mTipContentGroup.getCentreY() + 17);
		attachChild(mRole);

		// Wraps this tip around both the panel group and the role, which sits partly outside the
		// panel.
		setWrapSize();
	}

	public void show(int pStep) {
		super.show();
		mStep = pStep;
		String titleTextureRegionName = "";
		String contentTextureRegionName = "";
		// Removes the previous step's title and body so that calling show again replaces them
		// instead of stacking them.
		cleanTip();
		// Steps 1–2, 3–4 and 5–6 share images in pairs; 7 and 8 share a title but differ in body;
		// any other step leaves both names empty.
		switch (pStep) {
		case 0:
			titleTextureRegionName = "game_guide_steps_first";
			contentTextureRegionName = "game_guide_one";
			break;
		case 1:
			titleTextureRegionName = "game_guide_steps_second";
			contentTextureRegionName = "game_guide_two";
			break;
		case 2:
			titleTextureRegionName = "game_guide_steps_second";
			contentTextureRegionName = "game_guide_two";
			break;
		case 3:
			titleTextureRegionName = "game_guide_steps_third";
			contentTextureRegionName = "game_guide_three";
			break;
		case 4:
			titleTextureRegionName = "game_guide_steps_third";
			contentTextureRegionName = "game_guide_three";
			break;
		case 5:
			titleTextureRegionName = "game_guide_steps_fourth";
			contentTextureRegionName = "game_guide_four";
			break;
		case 6:
			titleTextureRegionName = "game_guide_steps_fourth";
			contentTextureRegionName = "game_guide_four";
			break;
		case 7:
			titleTextureRegionName = "game_guide_steps_fifth";
			contentTextureRegionName = "game_guide_five";
			break;
		case 8:
			titleTextureRegionName = "game_guide_steps_fifth";
			contentTextureRegionName = "game_guide_six";
			// Final step swaps the next button for a start button scaled to 0.7 and set 205 left
			// of the right edge instead of 135.
			mTipContentGroup.detachChild(mPassBtn);
			mPassBtn = new PackerSprite("game_guide_start", mVertexBufferObjectManager);
			mPassBtn.setScale(0.7f);
			mPassBtn.setX(mTipBg.getRightX() - 205);
			mPassBtn.setY(mTipBg.getBottomY() - 83);
			mTipContentGroup.attachChild(mPassBtn);
			break;
		}
		mTipTitle = new PackerSprite(titleTextureRegionName, mVertexBufferObjectManager);
		mTipTitle.setX(mTipBg.getCentreX() - 105);
		mTipTitle.setY(mTipBg.getCentreY() - 65);
		mTipContentGroup.attachChild(mTipTitle);

		mTipContent = new PackerSprite(contentTextureRegionName, mVertexBufferObjectManager);
		// Body image is centred on the panel centre shifted 15 right and 53 down.
		mTipContent.setCentrePosition(mTipContentGroup.getCentreX() + 15, mTipContentGroup.getCentreY() + 53);
		mTipContentGroup.attachChild(mTipContent);
	}

	/**
	 * Mirrors the figure and puts its right edge 73 past the panel's left x, moving it to the
	 * panel's left side, 17 above the panel centre instead of 17 below.
	 */
	public void setRoleTipPosition() {
		mRole.setFlippedHorizontal(true);
		mRole.setRightPositionX(mTipContentGroup.getX() + 73);
		mRole.setY(mTipContentGroup.getCentreY() - 17);
	}

	private void cleanTip() {
		mTipContentGroup.detachChild(mTipTitle);
		mTipContentGroup.detachChild(mTipContent);
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (pSceneTouchEvent.isActionDown()) {
			// Step 8 accepts a touch anywhere within this tip; other steps accept only a touch on
			// the pass button.
			if (mStep == 8) {
				if (contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
					mGuideShade.exit();
					DataUtil.setGuide(getActivity(), true);
					new GuideGiftDialog(mGameScene.getGameDialogLayer()).show();
				}
			} else {
				if (mPassBtn.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
					mGuideShade.exit();
					DataUtil.setGuide(getActivity(), true);
					SceneMgr.getInstance().startScene(mScene, 2, LevelScene.class, 1);
				}
			}
		}
		// Returns false on every touch, including one that hits the button.
		return false;
	}
}

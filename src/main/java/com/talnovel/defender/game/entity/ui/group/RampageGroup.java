/*
 * Runs a bottom-bar item with up to three charges that the player drags from a button onto a
 * tower. mRampageTime holds the charge count in memory, and three slot sprites tagged 1 display
 * it. DataUtil's stored count is raised or lowered by one alongside it, and saveRampageNum
 * overwrites it. Pressing the button with charges starts a drag, and releasing within 50 px of a
 * tower's marker calls onUpdateLevel(4) on that tower. With no charges, the button instead toggles
 * a popup that buys one charge for 5 diamonds, or opens a ShopDialog when diamonds are short.
 */
package com.talnovel.defender.game.entity.ui.group;

import com.kk.entity.IEntity;
import com.kk.entity.modifier.LoopEntityModifier;
import com.kk.entity.modifier.RotationModifier;
import com.kk.input.touch.TouchEvent;
import com.kk.util.adt.list.SmartList;
import com.talnovel.defender.basic.DialogAnimatedSpineSprite;
import com.talnovel.defender.basic.NumberGroupStatic;
import com.talnovel.defender.basic.PackerGroup;
import com.talnovel.defender.basic.PackerSprite;
import com.talnovel.defender.game.entity.tower.ITower;
import com.talnovel.defender.game.scene.GameScene;
import com.talnovel.defender.pay.dialog.ShopDialog;
import com.talnovel.defender.res.AudRes;
import com.talnovel.defender.util.DataUtil;

public class RampageGroup extends PackerGroup {

	private PackerSprite mRampageSprite;
	private GameScene mGameScene;
	private PackerGroup mRampageMoveGroup;
	private PackerSprite mRampageMoveSprite;
	private PackerSprite mRampageMoveSpriteBg;
	private PackerSprite mRampageNumSprite;
	private PackerSprite mRampageNumBgSprite;
	private PackerGroup mRampageNumBarGroup;
	private PackerSprite mRampageNumBarSprite;
	private PackerSprite mRampageNumButton;
	private PackerSprite mRampageButtonShade;
	private PackerGroup mBuyRampageGroup;
	private PackerSprite mBuyRampageDialog;
	private NumberGroupStatic mBuyRampagePrice;
	private DialogAnimatedSpineSprite mGetRampageEnergyEf;
	/**
	 * Set by a press on the button while charges remain. While it is set, move and down events
	 * reposition the drag icon.
	 */
	private boolean isSetRampage;
	/**
	 * Charges in memory, starting at 0. showRampage raises it and caps it at 3, and deleteRampage
	 * lowers it.
	 */
	private int mRampageTime;

	public RampageGroup(GameScene pGameScene) {
		super(pGameScene);
		mGameScene = pGameScene;
		mGameScene.setRampageGroup(this);
		setIgnoreTouch(false);
		init();
	}

	private void init() {
		// The stored count is read once here and is capped to the three slots before it is
		// displayed.
		int currentRampageNum = DataUtil.getPlayerRampageNum(getActivity());
		mRampageSprite = new PackerSprite(20, 0,
				"game_bottom_button_baozou", mVertexBufferObjectManager);
		mRampageSprite.setBottomPositionY(getBottomY());

		mRampageMoveGroup = new PackerGroup(mGameScene);
		mRampageMoveSpriteBg = new PackerSprite(
				"game_bottom_button_baozou_ico_light",
				mVertexBufferObjectManager);
		mRampageMoveGroup.attachChild(mRampageMoveSpriteBg);
		mRampageMoveGroup.setWrapSize();

		mRampageMoveSprite = new PackerSprite(0, 0,
				"game_bottom_button_baozou_ico", mVertexBufferObjectManager);
		mRampageMoveSprite.setCentrePosition(mRampageMoveSpriteBg.getCentreX(),
				mRampageMoveSpriteBg.getCentreY());
		mRampageMoveGroup.attachChild(mRampageMoveSprite);
		mRampageMoveGroup.setPosition(mRampageSprite);
		// The drag icon starts at the button's position and stays hidden until a drag begins.
		mRampageMoveGroup.setDisplay(false);

		mRampageButtonShade = new PackerSprite(
				"game_bottom_button_baozou_shade", mVertexBufferObjectManager);
		mRampageButtonShade.setPosition(mRampageSprite);
		mRampageButtonShade.setVisible(false);

		mRampageNumBarGroup = new PackerGroup(mGameScene);
		mRampageNumBarSprite = new PackerSprite(
				"game_bottom_button_baozou_times_bg",
				mVertexBufferObjectManager);
		mRampageNumBarGroup.attachChild(mRampageNumBarSprite);
		// The slots are attached before setWrapSize so that the bar group's size includes them.
		// The pay button below is then placed at that group's right edge.
		setRampageNumSprite();
		mRampageNumBarGroup.setWrapSize();
		mRampageNumBarGroup.setX(mRampageSprite.getRightX() - 30);
		mRampageNumBarGroup.setCentrePositionY(mRampageSprite.getCentreY());
		attachChild(mRampageNumBarGroup);

		mRampageNumButton = new PackerSprite(mRampageNumBarGroup.getRightX(),
				0, "game_bottom_button_pay", mVertexBufferObjectManager);
		mRampageNumButton.setCentrePositionY(mRampageSprite.getCentreY());
		attachChild(mRampageNumButton);

		attachChild(mRampageSprite);
		attachChild(mRampageMoveGroup);
		attachChild(mRampageButtonShade);

		mBuyRampageGroup = new PackerGroup(mGameScene);
		mBuyRampageDialog = new PackerSprite("game_bottom_button_baozou_pay",
				mVertexBufferObjectManager);
		mBuyRampageGroup.attachChild(mBuyRampageDialog);
		mBuyRampageGroup.setWrapSize();
		mBuyRampagePrice = new NumberGroupStatic(
				"game_bottom_button_baozou_pay_number", mGameScene);
		mBuyRampagePrice.setX(mBuyRampageDialog.getCentreX() + 15);
		mBuyRampagePrice.setY(mBuyRampageDialog.getCentreY() + 18);
		// The shown price is fixed text and must match the 5 diamonds deducted in onAreaTouched.
		mBuyRampagePrice.setNum("5");
		mBuyRampageGroup.attachChild(mBuyRampagePrice);
		mBuyRampageGroup.setX(mRampageSprite.getRightX() + 79);
		mBuyRampageGroup.setBottomPositionY(mRampageSprite.getY() + 13);
		mBuyRampageGroup.setDisplay(false);

		attachChild(mBuyRampageGroup);

		mGetRampageEnergyEf = new DialogAnimatedSpineSprite(
				"nengliangqiu_1_sjtx_animation", mVertexBufferObjectManager,
				this);
		mGetRampageEnergyEf.setCentrePosition(mRampageSprite.getCentreX(),
				mRampageSprite.getCentreY());

		// Stored 5 shows three filled slots with mRampageTime at 3. Stored 0 shows none.
		if (currentRampageNum != 0){
			if(currentRampageNum>3){
				currentRampageNum=3;
			}
			showRampage(currentRampageNum, true);
		}

		rampageSpriteBgShow();
	}

	private void rampageSpriteBgShow() {
		// Turns the glow behind the drag icon from 0 to 360 degrees, and the loop modifier repeats
		// the turn without end.
		RotationModifier step=new RotationModifier(1, 0, 360);
		LoopEntityModifier lem = new LoopEntityModifier(step);
		mRampageMoveSpriteBg.registerEntityModifier(lem);
	}

	public void playGetRampageEnergyEf() {
		AudRes.playSound("mfx/Items_GetEnergy.mp3");
		mGetRampageEnergyEf.show();
		// Adds one charge, both stored and displayed.
		addRampage(1);
	}

	private void setRampageNumSprite() {
		int num = 3;
		// Slot i sits at x = gap * i, where gap is (bar width - 35) / 3 truncated. A bar 155 wide
		// gives a gap of 40 and slots at 40, 80 and 120.
		int gap = (int) ((mRampageNumBarSprite.getWidth() - 35) / num);
		for (int i = 1; i <= num; i++) {
			mRampageNumBgSprite = new PackerSprite(
					"game_bottom_button_baozou_times_frame",
					mVertexBufferObjectManager);
			mRampageNumSprite = new PackerSprite(
					"game_bottom_button_baozou_times_inner",
					mVertexBufferObjectManager);
			// Tag 1 marks the filled-slot sprites so that showRampage can find them among the
			// bar's children. The frames and the bar background are not given tag 1 here.
			mRampageNumSprite.setTag(1);
			mRampageNumBgSprite.setX(gap * i);
			mRampageNumBgSprite.setCentrePositionY(mRampageNumBarSprite
					.getCentreY());
			mRampageNumSprite.setPosition(mRampageNumBgSprite);
			mRampageNumSprite.setVisible(false);
			mRampageNumBarGroup.attachChild(mRampageNumBgSprite);
			mRampageNumBarGroup.attachChild(mRampageNumSprite);
		}
	}

	public void addRampage(int num) {
		// Zero or negative input is treated as 1. The stored count always rises by exactly one,
		// while the display fills num slots.
		if (num == 0 || num < 0) {
			num = 1;
		}
		int ownRampageNum = DataUtil.getPlayerRampageNum(getActivity());
		DataUtil.setPlayerRampageNum(getActivity(),++ownRampageNum);
		showRampage(num, true);
	}

	public void deleteRampage() {
		// Only hides a slot if the count is still zero or more after the decrement.
		mRampageTime--;
		if (mRampageTime >= 0) {
			showRampage(0, false);
		}
	}

	private void showRampage(int num, boolean pIsShow) {
		int rampageTimeTemp = num;
		if (!pIsShow) {
			// Scans backwards and hides the last visible filled slot, then stops. Child 0 is the
			// bar background, attached first, so the loop stops before it.
			for (int i = mRampageNumBarGroup.getChildCount() - 1; i > 0; i--) {
				IEntity rampagePoint = mRampageNumBarGroup.getChildren().get(i);
				if (rampagePoint.getTag() == 1 && rampagePoint.isVisible()) {
					rampagePoint.setVisible(false);
					return;
				}
			}
			return;
		}
		// Fills up to num hidden slots from the left, raising mRampageTime for each, capped at 3.
		// With two slots filled and num 3, only one slot is free, so mRampageTime ends at 3.
		for (int i = 0; i < mRampageNumBarGroup.getChildCount(); i++) {
			IEntity rampagePoint = mRampageNumBarGroup.getChildren().get(i);
			if (rampagePoint.getTag() == 1 && !rampagePoint.isVisible()
					&& rampageTimeTemp > 0) {
				rampageTimeTemp--;
				mRampageTime++;
				if (mRampageTime > 3) {
					mRampageTime = 3;
				}
				rampagePoint.setVisible(true);
			}
		}
	}
	
	public void saveRampageNum(){
		// Overwrites the stored count with the in-memory charge count.
		DataUtil.setPlayerRampageNum(getActivity(),mRampageTime);
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// The checks on a press run in order: the main button, an active drag, the pay button, the
		// open popup, and otherwise the popup is closed.
		if (pSceneTouchEvent.isActionDown()) {
			if (mRampageSprite.contains(pSceneTouchEvent.getX(),
					pSceneTouchEvent.getY())) {
				if (mRampageTime > 0) {
					AudRes.playSound("mfx/Items_SelectButton.mp3");
					mRampageButtonShade.setVisible(true);
					isSetRampage = true;
					mRampageMoveGroup.setCentrePosition(pTouchAreaLocalX,
							pTouchAreaLocalY);
					mRampageMoveGroup.setDisplay(true);
				} else {
					AudRes.playSound("mfx/Items_ButtonClick.mp3");
					if (mBuyRampageGroup.isDisplay) {
						mBuyRampageGroup.setDisplay(false);
					} else {
						mBuyRampageGroup.setDisplay(true);
					}
				}
				return true;
			} else if (isSetRampage) {
				mRampageMoveGroup.setCentrePosition(pTouchAreaLocalX,
						pTouchAreaLocalY);
				return true;
			} else if (mRampageNumButton.contains(pSceneTouchEvent.getX(),
					pSceneTouchEvent.getY())) {

				// The pay button only toggles the popup when fewer than three charges are held,
				// but it consumes the touch either way.
				if (mRampageTime < 3) {
					AudRes.playSound("mfx/Items_ButtonClick.mp3");
					if (mBuyRampageGroup.isDisplay) {
						mBuyRampageGroup.setDisplay(false);
					} else {
						mBuyRampageGroup.setDisplay(true);
					}
				}
				return true;
			} else if (mBuyRampageGroup.isDisplay
					&& mBuyRampageGroup.contains(pSceneTouchEvent.getX(),
							pSceneTouchEvent.getY())) {
				mBuyRampageGroup.setDisplay(false);
				int ownDiamonds = DataUtil.getPlayerDiamond(getActivity());
				// With 12 diamonds, 7 remain and a charge is added, stored and shown on the top
				// bar. With 3 diamonds the result is -2, so the fight is paused and the shop opens
				// instead.
				int lessDiamonds = ownDiamonds - 5;
				if (lessDiamonds >= 0) {
					AudRes.playSound("mfx/Items_BuyItem.mp3");
					addRampage(1);
					DataUtil.setPlayerDiamond(getActivity(), lessDiamonds);
					mGameScene.getmUpBar().setDiamondNum(lessDiamonds);
				} else {
					AudRes.playSound("mfx/Items_ButtonClick.mp3");
					mGameScene.getGameFightLayer().setPauseMenuDialogPause(true);
					new ShopDialog(mGameScene.getGameDialogLayer()).show();
				}
				return true;
			} else{
				mBuyRampageGroup.setDisplay(false);
			}
		} else if (pSceneTouchEvent.isActionMove()) {
			if (isSetRampage) {
				mBuyRampageGroup.setDisplay(false);
				// Dragging back over the button snaps the icon to the button's centre.
				if (mRampageSprite.contains(pSceneTouchEvent.getX(),
						pSceneTouchEvent.getY())) {
					mRampageMoveGroup.setCentrePosition(
							mRampageSprite.getCentreX(),
							mRampageSprite.getCentreY());
				} else {
					mRampageMoveGroup.setCentrePosition(pTouchAreaLocalX,
							pTouchAreaLocalY);
				}
				return true;
			}
		} else if (pSceneTouchEvent.isActionUp()) {
			// Releasing over the button keeps isSetRampage and the shade as they are, so the drag
			// stays armed for the next touch.
			if (mRampageSprite.contains(pSceneTouchEvent.getX(),
					pSceneTouchEvent.getY())) {
				if (isSetRampage) {
					mRampageMoveGroup.setCentrePosition(
							mRampageSprite.getCentreX(),
							mRampageSprite.getCentreY());
				}
				return false;
			}
			isSetRampage = false;
			mRampageMoveGroup.setDisplay(false);
			mRampageButtonShade.setVisible(false);
			SmartList<ITower> aTowers = mGameScene.getFightGroup().getTowers();
			// 松手位置与塔的距离不超过50时对该塔使用暴走
			for (ITower pTower : aTowers) {
				if ((int) Math
						.sqrt(Math
								.abs((pTower.getGridSprite().getCentreX() - mRampageMoveGroup
										.getCentreX())
										* (pTower.getGridSprite().getCentreX() - mRampageMoveGroup
												.getCentreX()))
								+ Math.abs((pTower.getGridSprite().getCentreY()
										+ 53 - mRampageMoveGroup
										.getCentreY())
										* (pTower.getGridSprite().getCentreY()
												+ 53 - mRampageMoveGroup
												.getCentreY()))) > 50) {
					continue;
				}
				pTower.onUpdateLevel(4);
				deleteRampage();
				int ownRampageNum = DataUtil.getPlayerRampageNum(getActivity());
				DataUtil.setPlayerRampageNum(getActivity(),--ownRampageNum);
				break;
			}
			// The icon returns to the button's centre whether or not a tower was hit.
			mRampageMoveGroup.setCentrePosition(mRampageSprite.getCentreX(),
					mRampageSprite.getCentreY());
			return false;
		}
		return false;
	}

	public PackerSprite getRampageSprite() {
		return mRampageSprite;
	}
}

/*
 * Prop shop popup where three props are bought with diamonds. The constructor registers the dialog
 * on its LevelScene or GameScene. It builds one column per prop with a frame, picture, owned
 * count, price and pay button, plus a highlight for the prop named on opening. A purchase updates
 * the saved data through DataUtil, the dialog's own numbers, the game skill bar and the scene's
 * diamond display. With too few diamonds, the diamond shop opens instead. GiftDialog shares the
 * static helpers, and setParent clears the scene registration when the dialog is detached.
 */
package com.talnovel.defender.pay.dialog;

import android.content.Context;

import com.kk.entity.IEntity;
import com.kk.entity.group.EntityGroup;
import com.kk.entity.scene.Scene;
import com.kk.entity.sprite.ButtonSprite;
import com.talnovel.defender.basic.NumberGroupStatic;
import com.talnovel.defender.basic.PackerSprite;
import com.talnovel.defender.basic.PopDialogGroup;
import com.talnovel.defender.basic.ScaleButtonSprite;
import com.talnovel.defender.game.entity.ui.group.SkillGroup;
import com.talnovel.defender.game.scene.GameScene;
import com.talnovel.defender.level.scene.LevelScene;
import com.talnovel.defender.res.AudRes;
import com.talnovel.defender.util.DataUtil;

/**
 * 道具商店: 火雨, 减速, 补血 (prop_fireball, prop_ice, prop_heart), 用钻石购买
 */
public class StoreDialog extends PopDialogGroup {

	/**
	 * PROP_NAMES, PROP_IMAGES, PROP_ICONS and PROP_PRICES are parallel: index 0, 1 and 2 mean the
	 * same prop in all four, and in addProp and addSceneProp.
	 */
	private static final String[] PROP_NAMES = {"prop_fireball", "prop_ice", "prop_heart"};
	private static final String[] PROP_IMAGES = {"store_item_huoyu", "store_item_jiansu", "store_item_jiaxue"};
	// 道具的小图标, 礼包也用
	static final String[] PROP_ICONS = {"store_single_fireball", "store_single_icerain", "store_single_heart"};
	// 道具的钻石价格
	private static final int[] PROP_PRICES = {10, 8, 6};

	// 标记的道具, ""为不标记
	private String mPropName;
	private PackerSprite mOwnDiamondBg;
	private NumberGroupStatic mOwnDiamondNum;
	/**
	 * Indexed like PROP_NAMES; onClick finds the clicked prop by matching the button against this
	 * array.
	 */
	private ScaleButtonSprite[] mPayButtons = new ScaleButtonSprite[3];
	// 拥有的道具数
	private NumberGroupStatic[] mPropNums = new NumberGroupStatic[3];

	public StoreDialog(EntityGroup pParent, String pPropName) {
		super(pParent, "store_item_bg1");
		mPropName = pPropName;
		// 向所在场景注册
		if (getScene() instanceof LevelScene) {
			((LevelScene) getScene()).setmStoreDialog(this);
		} else if (getScene() instanceof GameScene) {
			((GameScene) getScene()).setmStoreDialog(this);
			// 技能栏的数量先保存, 商店显示的才是现在的
			((GameScene) getScene()).getSkillGroup().saveAllPropNum();
		}
		init();
	}

	private void init() {
		addCancelButton();

		mOwnDiamondBg = new PackerSprite(40, 30, "store_diamond_mine_bg", mVertexBufferObjectManager);
		mContentGroup.attachChild(mOwnDiamondBg);
		mOwnDiamondNum = new NumberGroupStatic("game_top_number", getScene());
		mContentGroup.attachChild(mOwnDiamondNum);
		// Shows the saved diamond total at opening; buyProp updates it after each purchase.
		setOwnDiamondNum(DataUtil.getPlayerDiamond(getActivity()));

		for (int i = 0; i < 3; i++) {
			// Columns start at x=45 and step 180, so the frames sit at 45, 225 and 405.
			PackerSprite frame = new PackerSprite(45 + i * 180, 90, "store_item_frame1", mVertexBufferObjectManager);
			// 标记的道具加上选中框
			if (PROP_NAMES[i].equals(mPropName)) {
				// Added only for the marked prop, and before its frame; an empty mPropName matches
				// no name, so nothing is marked.
				PackerSprite click = new PackerSprite("store_item_item_click", mVertexBufferObjectManager);
				click.setCentrePosition(frame.getCentreX(), frame.getCentreY());
				mContentGroup.attachChild(click);
			}
			mContentGroup.attachChild(frame);
			PackerSprite image = new PackerSprite(PROP_IMAGES[i], mVertexBufferObjectManager);
			image.setCentrePosition(frame.getCentreX(), frame.getY() + 106);
			mContentGroup.attachChild(image);
			// 拥有的数量
			mContentGroup.attachChild(new PackerSprite(frame.getX() + 6, frame.getY() + 6, PROP_ICONS[i],
					mVertexBufferObjectManager));
			mPropNums[i] = new NumberGroupStatic(frame.getX() + 60, frame.getY() + 20, "store_item_frame2_number", 0,
					getScene());
			// Adding 0 only reads the saved count, and writes the same value back.
			mPropNums[i].setNum(addProp(getActivity(), i, 0) + "");
			mContentGroup.attachChild(mPropNums[i]);
			// 价格
			PackerSprite priceBg = new PackerSprite("store_item_frame_diamond", mVertexBufferObjectManager);
			priceBg.setCentrePosition(frame.getCentreX(), frame.getBottomY() - 22);
			mContentGroup.attachChild(priceBg);
			NumberGroupStatic price = new NumberGroupStatic("store_item_frame2_number", getScene());
			price.setNum(PROP_PRICES[i] + "");
			price.setCentrePosition(priceBg.getCentreX(), priceBg.getCentreY());
			mContentGroup.attachChild(price);

			mPayButtons[i] = new ScaleButtonSprite(0, frame.getBottomY() + 15, "store_item_button_pay",
					mVertexBufferObjectManager, this);
			mPayButtons[i].setCentrePositionX(frame.getCentreX());
			mContentGroup.attachChild(mPayButtons[i]);
		}
	}

	@Override
	public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Pay buttons return before the click sound because buyProp plays its own. Every other
		// button, cancel included, plays the click and closes the dialog.
		for (int i = 0; i < 3; i++) {
			if (pButtonSprite == mPayButtons[i]) {
				buyProp(i);
				return;
			}
		}
		AudRes.playSound("mfx/Items_ButtonClick.mp3");
		cancel();
	}

	private void buyProp(int pIndex) {
		// Example: with 9 diamonds the fireball at 10 gives -1, so the diamond shop opens. The
		// heart at 6 leaves 3, which is saved and shown in both the dialog and the scene.
		int lessDiamond = DataUtil.getPlayerDiamond(getActivity()) - PROP_PRICES[pIndex];
		if (lessDiamond >= 0) {
			AudRes.playSound("mfx/Items_BuyItem.mp3");
			// The saved count rises by one and is shown; the same unit also goes to the skill bar
			// when the scene is a GameScene.
			mPropNums[pIndex].setNum(addProp(getActivity(), pIndex, 1) + "");
			addSceneProp(getScene(), pIndex, 1);
			DataUtil.setPlayerDiamond(getActivity(), lessDiamond);
			setOwnDiamondNum(lessDiamond);
			updateSceneDiamond(getScene(), lessDiamond);
		} else {
			// 钻石不够时打开钻石商店
			AudRes.playSound("mfx/Items_ButtonClick.mp3");
			new ShopDialog(mParent, true).show();
		}
	}

	/**
	 * 道具数加pNum并保存 (0为只读取), 返回新的数量
	 *
	 * @param pIndex 0火雨, 1减速, 2补血
	 */
	public static int addProp(Context pContext, int pIndex, int pNum) {
		int num;
		// Any index other than 0 or 1 falls to the heart branch.
		if (pIndex == 0) {
			num = DataUtil.getPlayerFireBallPropNum(pContext) + pNum;
			DataUtil.setPlayerFireBallPropNum(pContext, num);
		} else if (pIndex == 1) {
			num = DataUtil.getPlayerIcePropNum(pContext) + pNum;
			DataUtil.setPlayerIcePropNum(pContext, num);
		} else {
			num = DataUtil.getPlayerHeartPropNum(pContext) + pNum;
			DataUtil.setPlayerHeartPropNum(pContext, num);
		}
		return num;
	}

	/**
	 * 游戏中买到的道具同时加到技能栏上 (技能栏的数量离开游戏时保存)
	 */
	static void addSceneProp(Scene pScene, int pIndex, int pNum) {
		// Nothing happens outside a GameScene. In one, the skill bar's current counts rise by
		// pNum, apart from the saved counts that addProp updates.
		if (pScene instanceof GameScene) {
			SkillGroup skillGroup = ((GameScene) pScene).getSkillGroup();
			if (pIndex == 0) {
				skillGroup.setFireBallPropNum(skillGroup.getmCurrentFireBallNum() + pNum);
			} else if (pIndex == 1) {
				skillGroup.setIcePropNum(skillGroup.getmCurrentIceNum() + pNum);
			} else {
				skillGroup.setHeartPropNum(skillGroup.getmCurrentHeartNum() + pNum);
			}
		}
	}

	/**
	 * 更新场景显示的钻石数: 关卡地图的钻石条或游戏的顶栏
	 */
	static void updateSceneDiamond(Scene pScene, int pNum) {
		// Any other scene type is left untouched.
		if (pScene instanceof LevelScene) {
			((LevelScene) pScene).getmLevelUiLayer().getmDiamondBarGroup().setDiamondTotalNum(pNum);
		} else if (pScene instanceof GameScene) {
			((GameScene) pScene).getmUpBar().setDiamondNum(pNum);
		}
	}

	/**
	 * The dialog layer's child count is read before super.cancel() runs, and the fight resumes
	 * only when that count is exactly 1.
	 */
	@Override
	public void cancel() {
		// 只剩商店时关闭后继续战斗
		if (getScene() instanceof GameScene && ((GameScene) getScene()).getGameDialogLayer().getChildCount() == 1) {
			((GameScene) getScene()).getGameFightLayer().setPauseMenuDialogPause(false);
		}
		super.cancel();
	}

	/**
	 * 从父节点移除时(关闭或被清掉)从场景中注销
	 */
	@Override
	public void setParent(IEntity pParent) {
		// The parent is set first. On detach (null parent), the scene's store reference is cleared
		// only while it still points at this dialog, so a store registered later is kept.
		super.setParent(pParent);
		if (pParent == null && getScene() instanceof LevelScene && ((LevelScene) getScene()).getmStoreDialog() == this) {
			((LevelScene) getScene()).setmStoreDialog(null);
		} else if (pParent == null && getScene() instanceof GameScene
				&& ((GameScene) getScene()).getmStoreDialog() == this) {
			((GameScene) getScene()).setmStoreDialog(null);
		}
	}

	/**
	 * 显示拥有的钻石数
	 */
	public void setOwnDiamondNum(int pNum) {
		// Re-centred on its background after every change, since the number of digits can change.
		mOwnDiamondNum.setNum(pNum + "");
		mOwnDiamondNum.setCentrePosition(mOwnDiamondBg.getCentreX(), mOwnDiamondBg.getCentreY());
	}
}

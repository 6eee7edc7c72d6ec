/*
 * Shows a modal shop panel that sells four diamond packs, each backed by a pay code in the MMSDK
 * billing flow. Construction reads the prices from the "mm.info" text configuration, builds a 2x2
 * grid of pack tiles whose tags 1 to 4 tie each tile to its price fields and pay code, and shows
 * the player's stored diamond count. Pressing a tile loads that pack into the "current" fields and
 * starts a payment with this dialog as callback. A successful payment adds the current pack to the
 * stored count, while closing the panel pushes the stored count to whichever level or game screen
 * opened it.
 */
package com.talnovel.defender.pay.dialog;

import com.kk.entity.IEntity;
import com.kk.entity.group.EntityGroup;
import com.kk.entity.modifier.AlphaModifier;
import com.kk.entity.modifier.IEntityModifier;
import com.kk.entity.modifier.MoveYModifier;
import com.kk.entity.modifier.ParallelEntityModifier;
import com.kk.entity.modifier.ScaleModifier;
import com.kk.entity.modifier.SequenceEntityModifier;
import com.kk.entity.scene.Scene;
import com.kk.entity.sprite.ButtonSprite;
import com.kk.input.touch.TouchEvent;
import com.kk.res.RegionRes;
import com.kk.util.adt.list.SmartList;
import com.kk.util.modifier.IModifier;
import com.talnovel.defender.basic.DialogGroup;
import com.talnovel.defender.basic.NumberGroupStatic;
import com.talnovel.defender.basic.PackerAnimatedSprite;
import com.talnovel.defender.basic.PackerGroup;
import com.talnovel.defender.basic.PackerSprite;
import com.talnovel.defender.basic.ScaleButtonSprite;
import com.talnovel.defender.common.dialog.ToastSpriteDialog;
import com.talnovel.defender.game.scene.GameScene;
import com.talnovel.defender.level.dialog.ready.TowerCardDialog;
import com.talnovel.defender.level.scene.LevelScene;
import com.talnovel.defender.pay.IPayConstant;
import com.talnovel.defender.pay.mm.MMSDK;
import com.talnovel.defender.pay.mm.TxtConfigurationUtil;
import com.talnovel.defender.res.AudRes;
import com.talnovel.defender.util.DataUtil;

import java.util.HashMap;
import java.util.Map;

public class ShopDialog extends DialogGroup implements ButtonSprite.OnClickListener,
		IPayConstant, MMSDK.MMSDKCallBack {

	/**
	 * Holds the background, close button, balance display and every tile, so the show and cancel
	 * animations move the whole panel together.
	 */
	private PackerGroup mContentGroup;
	private PackerSprite mShopBgSprite;
	private ScaleButtonSprite mShopCloseButton;
	private PackerSprite mShopOwnDiamondBgSprite;
	private NumberGroupStatic mShopOwnDiamondNumber;

	/**
	 * Tile backgrounds in creation order; onAreaTouched hit-tests only these, so a tile not added
	 * here cannot be bought.
	 */
	private SmartList<PackerAnimatedSprite> mShopBuyDiamondBgSprites;

	/**
	 * Tag of the tile pressed last, or 0 once the matching touch-up has been handled.
	 */
	private int mPressDown;
	private Scene mScene;
	private EntityGroup mParent;

	// 计费配置（价格等）
	private Map<String, String> mPayCodeMap = new HashMap<String, String>();
	// 资源价格，钻石的数量
	private String mLeftUpPrice;
	/**
	 * Each price string comes from the configuration map and may be null if its key is missing;
	 * each diamond count is fixed in setNumPrice.
	 */
	private int mLeftUpDiamondNum;
	private String mLeftDownPrice;
	private int mLeftDownDiamondNum;
	private String mRightUpPrice;
	private int mRightUpDiamondNum;
	private String mRightDownPrice;
	private int mRightDownDiamondNum;
	// 当前资源的价格
	private String mCurrentPrice;
	/**
	 * Set by getCurrentValue just before a payment starts and read by onPaySucceed, so it must
	 * name the pack being paid for when the callback arrives.
	 */
	private int mCurrentDiamondNum;
	/**
	 * True selects the fade-and-slide animations in show and cancel, false the scale-bounce ones;
	 * the one-argument constructor leaves it false.
	 */
	private boolean mShowFlag;

	public ShopDialog(EntityGroup pParent) {
		super(pParent);
		initInfo(pParent);
	}

	/**
	 * Passes 0 to the parent constructor, unlike the one-argument form, and records which
	 * animation style to use.
	 */
	public ShopDialog(EntityGroup pParent, boolean pFlag) {
		super(pParent, 0);
		this.mShowFlag = pFlag;
		initInfo(pParent);
	}

	/**
	 * The scene must be stored before init runs, because every number group and content group
	 * built there is created against it.
	 */
	private void initInfo(EntityGroup pParent) {

		this.mScene = pParent.getScene();
		this.mParent = pParent;
		this.setIgnoreTouch(false);
		this.init();
	}

	/**
	 * The order matters: the price map must be loaded and the tile list created before
	 * createShopBuyDiamondWindowBg, which reads both, and centring the content group waits until
	 * every child is attached.
	 */
	private void init() {

		mPayCodeMap = TxtConfigurationUtil.readTxtConfiguration(getActivity(),
				"mm.info");

		// 商店背景的大小
		float[] regionSize = RegionRes.getRegionSize("shop_diamond_bg");
		this.mContentGroup = new PackerGroup(regionSize[0], regionSize[1],
				mScene);

		this.mShopBgSprite = new PackerSprite("shop_diamond_bg",
				mVertexBufferObjectManager);
		this.mContentGroup.attachChild(this.mShopBgSprite);
		// Sizes the content group to the background just attached, so later right-edge and centre
		// calculations use the background's bounds.
		this.mContentGroup.setWrapSize();

		// “x”按钮
		this.mShopCloseButton = new ScaleButtonSprite(0, 67,
				"comm_redbutton_shut", this.mVertexBufferObjectManager, this);
		this.mShopCloseButton.setRightPositionX(this.mShopBgSprite
				.getRightX() - 50);
		this.mContentGroup.attachChild(this.mShopCloseButton);

		this.mShopOwnDiamondBgSprite = new PackerSprite(30, 139,
				"shop_diamond_mine_bg", this.mVertexBufferObjectManager);
		this.mContentGroup.attachChild(this.mShopOwnDiamondBgSprite);

		this.mShopOwnDiamondNumber = new NumberGroupStatic(0, 0,
				"shop_diamond_mine_number", 0, mScene);
		this.mContentGroup.attachChild(this.mShopOwnDiamondNumber);

		// Shows the balance as stored, not any value cached elsewhere.
		int playerDiamond = DataUtil.getPlayerDiamond(getActivity());
		this.setCurrentDiamondNum(playerDiamond);

		this.mShopBuyDiamondBgSprites = new SmartList<PackerAnimatedSprite>();

		this.createShopBuyDiamondWindowBg();

		this.mContentGroup.setCentrePosition(this.getWidthHalf(),
				this.getHeightHalf());
		this.attachChild(this.mContentGroup);
	}

	/**
	 * Recentres the number on every call because its width changes with its digit count; its
	 * centre stays 67 units left of the balance background's right edge.
	 */
	public void setCurrentDiamondNum(int pNum) {

		this.mShopOwnDiamondNumber.setNum("" + pNum);
		this.mShopOwnDiamondNumber
				.setCentrePositionX(this.mShopOwnDiamondBgSprite.getRightX()
						- 67f);
		this.mShopOwnDiamondNumber
				.setCentrePositionY(this.mShopOwnDiamondBgSprite.getCentreY());

	}

	/**
	 * Columns come from i and rows from j, so tags run down each column: 1 left-top, 2
	 * left-bottom, 3 right-top, 4 right-bottom. For a tile 200 wide and 150 high, tag 4 sits at x
	 * = 200 * 1.15 + 81 = 311 and y = 150 + 197 = 347.
	 */
	private void createShopBuyDiamondWindowBg() {

		int position = 1;
		for (int i = 0; i < 2; i++) {
			for (int j = 0; j < 2; j++) {
				PackerAnimatedSprite shopBuyDiamondBgSprite = new PackerAnimatedSprite(
						"shop_diamond_item_bg", this.mVertexBufferObjectManager);
				shopBuyDiamondBgSprite.setX(i
						* shopBuyDiamondBgSprite.getWidth() * 1.15f + 81);
				shopBuyDiamondBgSprite.setY(j
						* shopBuyDiamondBgSprite.getHeight() + 197);
				shopBuyDiamondBgSprite.setTag(position);
				this.mContentGroup.attachChild(shopBuyDiamondBgSprite);
				this.mShopBuyDiamondBgSprites.add(shopBuyDiamondBgSprite);

				PackerSprite shopDiamondSprite = new PackerSprite(
						"shop_diamond_item" + position,
						this.mVertexBufferObjectManager);
				// The fourth pack's icon is aligned 5 units past the tile's right edge; the others
				// sit 23 units inside it.
				if (position == 4) {
					shopDiamondSprite.setRightPositionX(shopBuyDiamondBgSprite
							.getRightX() + 5);
				} else {
					shopDiamondSprite.setRightPositionX(shopBuyDiamondBgSprite
							.getRightX() - 23);
				}

				shopDiamondSprite.setBottomPositionY(shopBuyDiamondBgSprite
						.getBottomY());

				this.mContentGroup.attachChild(shopDiamondSprite);

				PackerSprite shopDiamondPriceBgSprite = new PackerSprite(
						"shop_diamond_bg2", this.mVertexBufferObjectManager);

				// Carries the same tag as its tile so setNumPrice can pick the matching
				// configuration key.
				shopDiamondPriceBgSprite.setTag(position);
				shopDiamondPriceBgSprite.setX(shopBuyDiamondBgSprite.getX()
						+ 9);
				shopDiamondPriceBgSprite.setY(shopBuyDiamondBgSprite.getY());
				this.mContentGroup.attachChild(shopDiamondPriceBgSprite);

				// 设置花费额度
				this.setNumPrice(shopDiamondPriceBgSprite);

				// Only bottom-row tiles, tags 2 and 4, get the extra badge.
				if (j != 0) {
					PackerSprite shopCheapDiamondTipSprite = new PackerSprite(
							"shop_diamond_ico_chaozhi",
							this.mVertexBufferObjectManager);

					shopCheapDiamondTipSprite
							.setRightPositionX(shopBuyDiamondBgSprite
									.getRightX());
					shopCheapDiamondTipSprite.setY(shopBuyDiamondBgSprite
							.getY() + 5);
					this.mContentGroup.attachChild(shopCheapDiamondTipSprite);

				}

				position++;

			}
		}

	}

	/**
	 * Tag-to-key mapping: 1 uses "101_price", 2 "103_price", 3 "102_price", 4 "104_price",
	 * matching the pay codes started in onAreaTouched. A tag outside 1 to 4 draws no price.
	 */
	private void setNumPrice(PackerSprite pShopDiamondPriceBgSprite) {

		if (pShopDiamondPriceBgSprite.getTag() == 1) {
			this.mLeftUpPrice = mPayCodeMap.get("101_price");
			this.mLeftUpDiamondNum = 20;
			this.showNumPrice(mLeftUpPrice, mLeftUpDiamondNum,
					pShopDiamondPriceBgSprite);
		} else if (pShopDiamondPriceBgSprite.getTag() == 2) {
			this.mLeftDownPrice = mPayCodeMap.get("103_price");
			this.mLeftDownDiamondNum = 130;
			this.showNumPrice(mLeftDownPrice, mLeftDownDiamondNum,
					pShopDiamondPriceBgSprite);
		} else if (pShopDiamondPriceBgSprite.getTag() == 3) {
			this.mRightUpPrice = mPayCodeMap.get("102_price");
			this.mRightUpDiamondNum = 60;
			this.showNumPrice(mRightUpPrice, mRightUpDiamondNum,
					pShopDiamondPriceBgSprite);
		} else if (pShopDiamondPriceBgSprite.getTag() == 4) {
			this.mRightDownPrice = mPayCodeMap.get("104_price");
			this.mRightDownDiamondNum = 300;
			this.showNumPrice(mRightDownPrice, mRightDownDiamondNum,
					pShopDiamondPriceBgSprite);
		}

	}

	/**
	 * Builds a group the size of the price background, puts the diamond count at its centre and a
	 * price bar 39 units lower, then moves the group to the background's top-left corner.
	 */
	private void showNumPrice(String pPrice, int pDiamondNum,
			PackerSprite pShopDiamondPriceBgSprite) {

		PackerGroup contents = new PackerGroup(mScene);

		// 设置宽高
		contents.setWidth(pShopDiamondPriceBgSprite.getWidth());
		contents.setHeight(pShopDiamondPriceBgSprite.getHeight());

		NumberGroupStatic diamondNum = new NumberGroupStatic(0, 0,
				"shop_diamond_number", 0, mScene);

		diamondNum.setNum("" + pDiamondNum);
		diamondNum.setCentrePosition(contents.getCentreX(),
				contents.getCentreY());
		contents.attachChild(diamondNum);

		PackerSprite diamondPriceBg = new PackerSprite(
				"shop_diamond_number_bg", this.mVertexBufferObjectManager);
		diamondPriceBg.setCentrePosition(contents.getCentreX(),
				contents.getCentreY() + 39);
		contents.attachChild(diamondPriceBg);

		PackerSprite diamondPriceMark = new PackerSprite(
				"shop_diamond_prize_txt", this.mVertexBufferObjectManager);
		// Starts the label half its own width in from the bar's left edge.
		diamondPriceMark.setX(diamondPriceBg.getX()
				+ diamondPriceMark.getWidthHalf());
		diamondPriceMark.setCentrePositionY(diamondPriceBg.getCentreY());
		contents.attachChild(diamondPriceMark);

		NumberGroupStatic diamondPrice = new NumberGroupStatic(0, 0,
				"shop_diamond_prize_number", 0, mScene);
		// The price string goes straight into the number group, so its characters must be ones
		// that group can render.
		diamondPrice.setNum(pPrice);
		diamondPrice.setCentrePosition(diamondPriceBg.getCentreX(),
				diamondPriceBg.getCentreY());
		contents.attachChild(diamondPrice);

		contents.setPosition(pShopDiamondPriceBgSprite.getX(),
				pShopDiamondPriceBgSprite.getY());
		this.mContentGroup.attachChild(contents);

	}

	/**
	 * Registers the entry animation before calling super.show. The bounce style runs 0.3 to 1.1 to
	 * 0.8 to 1 in three 0.1-second steps, 0.3 seconds in all.
	 */
	public void show() {
		if (this.mShowFlag) {
			AlphaModifier step1 = new AlphaModifier(0.5f, 0, 1f);
			MoveYModifier step2 = new MoveYModifier(0.5f,
					mContentGroup.getY() - 10, mContentGroup.getY());
			ParallelEntityModifier pem = new ParallelEntityModifier(step1,
					step2);
			mContentGroup.registerEntityModifier(pem);
		} else {
			ScaleModifier step1 = new ScaleModifier(0.1f, 0.3f, 1.1f);
			ScaleModifier step2 = new ScaleModifier(0.1f, 1.1f, 0.8f);
			ScaleModifier step3 = new ScaleModifier(0.1f, 0.8f, 1f);
			SequenceEntityModifier sem = new SequenceEntityModifier(step1,
					step2, step3);
			mContentGroup.registerEntityModifier(sem);
		}

		super.show();
	}

	/**
	 * Starts only the exit animation; the parent cancel runs from modifierListener once it
	 * finishes, so the panel stays attached for the 0.5 or 0.3 seconds it takes.
	 */
	public void cancel() {
		if (this.mShowFlag) {
			AlphaModifier step1 = new AlphaModifier(0.5f, 1, 0f);
			MoveYModifier step2 = new MoveYModifier(0.5f, mContentGroup.getY(),
					mContentGroup.getY() + 10);

			ParallelEntityModifier pem = new ParallelEntityModifier(
					modifierListener, step1, step2);
			mContentGroup.registerEntityModifier(pem);
		} else {
			ScaleModifier step1 = new ScaleModifier(0.3f, 1f, 0f);
			AlphaModifier step2 = new AlphaModifier(0.2f, 1, 0f);
			ParallelEntityModifier pem = new ParallelEntityModifier(
					modifierListener, step1, step2);
			mContentGroup.registerEntityModifier(pem);
		}

	}

	/**
	 * Shared by both exit animations so the parent cancel happens only after the content has faded
	 * or shrunk away.
	 */
	private IEntityModifier.IEntityModifierListener modifierListener = new IEntityModifier.IEntityModifierListener() {

		public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
		}

		public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {

			ShopDialog.super.cancel();
		}
	};

	/**
	 * Only the close button is handled. It reads the stored balance, which onPaySucceed may have
	 * raised, and copies it to the displays of the scene that owns this panel.
	 */
	public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {

		if (pButtonSprite == this.mShopCloseButton) {

			AudRes.playSound("mfx/Items_ButtonClick.mp3");

			int totalDiamondsNum = DataUtil.getPlayerDiamond(getActivity());

			if (this.mScene instanceof LevelScene) {
				// 设置顶部钻石更新
				((LevelScene) mScene).getmLevelUiLayer().getmDiamondBarGroup()
						.setDiamondTotalNum(totalDiamondsNum);

				// 设置商店的钻石
				StoreDialog levelSceneStoreDialog = ((LevelScene) this.mScene)
						.getmStoreDialog();
				// Each sibling dialog may not exist yet, so each one is updated only when its
				// getter returns non-null.
				if (levelSceneStoreDialog != null) {
					levelSceneStoreDialog.setOwnDiamondNum(totalDiamondsNum);
				}

				TowerCardDialog towerCardDialog = ((LevelScene) this.mScene)
						.getmTowerCardDialog();
				if (towerCardDialog != null) {
					towerCardDialog.getmTowerReadyGroup()
							.setCurrentDiamondNum(totalDiamondsNum);
				}

				// 更新能量对话框的钻石数量
				PowerDialog powerDialog = ((LevelScene) this.mScene)
						.getmPowerDialog();
				if (powerDialog != null) {
					powerDialog.setCurrentDiamondNum(totalDiamondsNum);
				}

			} else if (this.mScene instanceof GameScene) {

				// Clears the pause state only when the dialog layer holds exactly one child.
				if (((GameScene) this.mScene).getGameDialogLayer()
						.getChildCount() == 1) {
					((GameScene) this.mScene).getGameFightLayer()
							.setPauseMenuDialogPause(false);
				}

				StoreDialog gameSceneStoreDialog = ((GameScene) this.mScene)
						.getmStoreDialog();

				if (gameSceneStoreDialog != null) {
					// 更新商店
					gameSceneStoreDialog.setOwnDiamondNum(totalDiamondsNum);
				}

				// 更新顶部栏的钻石数量
				((GameScene) this.mScene).getmUpBar().setDiamondNum(
						totalDiamondsNum);

			}

			this.cancel();

		} 
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {

		// On touch-down a tile shows its last frame, loads its pack into the current fields, and
		// starts the payment whose code matches the tag. On touch-up a press on the same tile is
		// cleared, and after the containment check every tile returns to frame 0, even if the
		// finger has left it.
		for (PackerAnimatedSprite shopBuyDiamondBgSprite : this.mShopBuyDiamondBgSprites) {
			if (shopBuyDiamondBgSprite.contains(pSceneTouchEvent.getX(),
					pSceneTouchEvent.getY())) {

				if (pSceneTouchEvent.isActionDown()) {

					shopBuyDiamondBgSprite
							.setCurrentTileIndex(shopBuyDiamondBgSprite
									.getTileCount() - 1);

					this.mPressDown = shopBuyDiamondBgSprite.getTag();

					// Must run before the pay call so that onPaySucceed adds the diamonds of the
					// tile just pressed.
					this.getCurrentValue(mPressDown);

					if (this.mPressDown == 1) {
						MMSDK.getInstance().pay("101", this);
					} else if (this.mPressDown == 3) {
						MMSDK.getInstance().pay("102", this);
					} else if (this.mPressDown == 2) {
						MMSDK.getInstance().pay("103", this);
					} else if (this.mPressDown == 4) {
						MMSDK.getInstance().pay("104", this);
					}

				} else if (pSceneTouchEvent.isActionUp()) {

					// 钻石点击完成
					AudRes.playSound("mfx/Items_SelectButton.mp3");

					if (this.mPressDown == shopBuyDiamondBgSprite.getTag()) {
						// 当按下按钮时

						this.mPressDown = 0;

					}

				}

			}
			if (pSceneTouchEvent.isActionUp()) {

				shopBuyDiamondBgSprite.setCurrentTileIndex(0);
			}

		}

		// The parent handler still sees every event, including those already handled for a tile.
		return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
				pTouchAreaLocalY);
	}

	/**
	 * Copies the selected pack's price and diamond count into the current fields. A tag outside 1
	 * to 4 leaves them unchanged.
	 */
	private void getCurrentValue(int pPressDown) {

		if (pPressDown == 1) {
			this.mCurrentPrice = mLeftUpPrice;
			this.mCurrentDiamondNum = mLeftUpDiamondNum;

		} else if (pPressDown == 2) {
			this.mCurrentPrice = mLeftDownPrice;
			this.mCurrentDiamondNum = mLeftDownDiamondNum;
		} else if (pPressDown == 3) {
			this.mCurrentPrice = mRightUpPrice;
			this.mCurrentDiamondNum = mRightUpDiamondNum;
		} else if (pPressDown == 4) {
			this.mCurrentPrice = mRightDownPrice;
			this.mCurrentDiamondNum = mRightDownDiamondNum;
		}

	}

	/**
	 * Adds the pending pack to the stored total and saves it, then redraws the balance. For
	 * example, 50 stored plus a 130-diamond pack saves and shows 180. The other screens are
	 * updated only when the close button is pressed.
	 */
	public void onPaySucceed(String code) {

		int totalDiamondsNum = DataUtil.getPlayerDiamond(getActivity())
				+ this.mCurrentDiamondNum;
		DataUtil.setPlayerDiamond(getActivity(), totalDiamondsNum);
		this.setCurrentDiamondNum(totalDiamondsNum);

		AudRes.playSound("mfx/Items_BuyItem.mp3");
		
        // The toast is attached to the parent that opened this panel, not to the panel.
        new ToastSpriteDialog(this.mParent, "tips_zszj").show();
	}

	// 购买失败
	public void onPayFailed(String msg) {

	}
}

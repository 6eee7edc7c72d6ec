/*
 * Gift pack popup. The background, title and buy button come from an image prefix, with one
 * diamond icon and three prop icons, each followed by its count. The price is read from the
 * mm.info configuration under the pay code. Pressing buy asks the MMSDK singleton to pay, with
 * this dialog as the callback. On success the diamonds and each of the three props are added to
 * the saved data and to the current scene's display, a purchase toast is shown and the dialog
 * cancels. Any other button only cancels.
 */
package com.talnovel.defender.pay.dialog;

import com.kk.entity.group.EntityGroup;
import com.kk.entity.sprite.ButtonSprite;
import com.talnovel.defender.basic.NumberGroupStatic;
import com.talnovel.defender.basic.PackerSprite;
import com.talnovel.defender.basic.PopDialogGroup;
import com.talnovel.defender.basic.ScaleButtonSprite;
import com.talnovel.defender.common.dialog.ToastSpriteDialog;
import com.talnovel.defender.pay.mm.MMSDK;
import com.talnovel.defender.pay.mm.TxtConfigurationUtil;
import com.talnovel.defender.res.AudRes;
import com.talnovel.defender.util.DataUtil;

/**
 * 礼包弹框: 礼包的钻石和每种道具的数量, mm.info中的价格; 通过MMSDK购买, 支付成功才给
 */
public class GiftDialog extends PopDialogGroup implements MMSDK.MMSDKCallBack {

	// 计费代码
	private String mPayCode;
	private int mDiamondNum;
	private int mPropNum;
	private ScaleButtonSprite mBuyButton;

	/**
	 * @param pPrefix 图片前缀 (gift_xslb, gift_dlb)
	 * @param pPayCode 计费代码, 价格为mm.info中的"代码_price"
	 * @param pDiamondNum 礼包中的钻石数
	 * @param pPropNum 礼包中每种道具的数量
	 */
	public GiftDialog(EntityGroup pParent, String pPrefix, String pPayCode, int pDiamondNum, int pPropNum) {
		super(pParent, pPrefix + "_bg");
		mPayCode = pPayCode;
		mDiamondNum = pDiamondNum;
		mPropNum = pPropNum;

		PackerSprite title = new PackerSprite(0, 20, pPrefix + "_word", mVertexBufferObjectManager);
		title.setCentrePositionX(mBg.getCentreX());
		mContentGroup.attachChild(title);
		addCancelButton();

		// 内容: 钻石和三种道具, 图标右边是数量
		for (int i = 0; i < 4; i++) {
			// Index 0 is the diamond, and 1..3 map to StoreDialog.PROP_ICONS[0..2]. Icons step 115
			// from x=40, so they sit at 40, 155, 270 and 385.
			PackerSprite icon = new PackerSprite(40 + i * 115, 110,
					i == 0 ? "comm_single_diamond" : StoreDialog.PROP_ICONS[i - 1], mVertexBufferObjectManager);
			mContentGroup.attachChild(icon);
			NumberGroupStatic num = new NumberGroupStatic(icon.getRightX() + 6, icon.getY(),
					i == 0 ? "gift_xslb_diamond_number" : "gift_xslb_items_number", 0, getScene());
			num.setNum((i == 0 ? pDiamondNum : pPropNum) + "");
			mContentGroup.attachChild(num);
		}

		// 价格(元)
		PackerSprite priceMark = new PackerSprite(0, 200, "shop_diamond_prize_txt", mVertexBufferObjectManager);
		priceMark.setRightPositionX(mBg.getCentreX());
		mContentGroup.attachChild(priceMark);
		NumberGroupStatic price = new NumberGroupStatic(priceMark.getRightX() + 4, 200, "gift_xslb_price_number", 0,
				getScene());
		// The looked-up key is the pay code plus "_price", e.g. "106_price" for code 106.
		price.setNum(TxtConfigurationUtil.readTxtConfiguration(getActivity(), "mm.info").get(pPayCode + "_price"));
		mContentGroup.attachChild(price);

		mBuyButton = addButton("gift_word_buy", mBg.getCentreX(), 0);
		mBuyButton.setBottomPositionY(mBg.getBottomY() - 25);
	}

	@Override
	public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		AudRes.playSound("mfx/Items_ButtonClick.mp3");
		if (pButtonSprite == mBuyButton) {
			MMSDK.getInstance().pay(mPayCode, this);
		} else {
			cancel();
		}
	}

	@Override
	public void onPaySucceed(String pCode) {
		// The saved total is read when the payment succeeds, then the pack amount is added. For
		// example, 50 owned plus 120 gives 170, which is both saved and shown.
		int diamondNum = DataUtil.getPlayerDiamond(getActivity()) + mDiamondNum;
		DataUtil.setPlayerDiamond(getActivity(), diamondNum);
		for (int i = 0; i < 3; i++) {
			StoreDialog.addProp(getActivity(), i, mPropNum);
			StoreDialog.addSceneProp(getScene(), i, mPropNum);
		}
		StoreDialog.updateSceneDiamond(getScene(), diamondNum);
		AudRes.playSound("mfx/Items_BuyItem.mp3");
		new ToastSpriteDialog(mParent, "tips_gmcg").show();
		cancel();
	}

	// 支付失败时什么都不给
	@Override
	public void onPayFailed(String pMsg) {
	}
}

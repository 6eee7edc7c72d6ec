/*
 * Lazily created singleton that places a carrier billing order for a pay code and calls back
 * synchronously. On success it passes the code back; on failure it passes a message containing the
 * code.
 */
package com.talnovel.defender.pay.mm;

import carrier.billing.CarrierBilling;

/**
 * 运营商计费: 向计费服务请求支付计费代码, 结果通过回调返回
 */
public class MMSDK {

	private static MMSDK mInstance;

	private MMSDK() {
	}

	public static synchronized MMSDK getInstance() {
		if (mInstance == null) {
			mInstance = new MMSDK();
		}
		return mInstance;
	}

	/**
	 * @param pPayCode 计费代码, 如"101"
	 */
	public void pay(String pPayCode, MMSDKCallBack pCallBack) {
		if (CarrierBilling.order(pPayCode)) {
			pCallBack.onPaySucceed(pPayCode);
		} else {
			pCallBack.onPayFailed("支付失败: " + pPayCode);
		}
	}

	public interface MMSDKCallBack {
		void onPaySucceed(String pCode);

		void onPayFailed(String pMsg);
	}
}

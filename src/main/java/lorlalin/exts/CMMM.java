/*
 * Drives the MM Purchase SDK. initPay sets the app info, initializes the singleton, and publishes
 * it in purchase once onInitFinish fires. pay runs on the UI thread and reports -1 while purchase
 * is null or code is empty. Otherwise it orders one unit of the given paycode and turns the
 * billing status into 1, -1 or 0 for DDPurchase.payCallback. PurchaseListener gives empty
 * defaults, so each call site overrides only the callback it needs.
 */
package lorlalin.exts;

import android.util.Log;
import android.widget.Toast;

import lorlalin.LorlalinActivity;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class CMMM {

	public static final int MAIN_CHANNEL_ID = 3;
	/**
	 * Stays null until init finishes; pay uses this to tell whether the SDK can be used.
	 */
	static Purchase purchase;

	public static void initPay(final String appId, final String appKey) {
		LorlalinActivity.ddActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					final Purchase instance = Purchase.getInstance();
					instance.setAppInfo(appId, appKey);
					instance.init(LorlalinActivity.ddActivity, new PurchaseListener() {
						@Override
						public void onInitFinish(int status) {
							Log.d("lorlalin", "MM.onInitFinish, status code = "+status);
							// Assigned whatever status init reports, so pay is enabled even after
							// a failed init.
							purchase = instance;
						}
					});
				}
				catch (Exception e) {
					Log.e("lorlalin", "", e);
				}
			}
		});
	}

	/**
	 * itemId is echoed back to payCallback as the description, and code is the paycode sent to MM.
	 * Returns 0 at once; the result follows through the listener.
	 */
	public static int pay(final int actionId, final String itemId, final String code) {
		LorlalinActivity.ddActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (purchase==null) {
					Toast.makeText(LorlalinActivity.ddActivity, "支付准备中，请稍后再试。", Toast.LENGTH_SHORT).show();
					DDPurchase.payCallback(DDPurchase.ACTION_SMS, actionId, itemId, -1);
				}
				else {
					if (code==null || code.length()==0) {
						Toast.makeText(LorlalinActivity.ddActivity, "支付失败，产品信息不完整。", Toast.LENGTH_SHORT).show();
						DDPurchase.payCallback(DDPurchase.ACTION_SMS, actionId, itemId, -1);
					}
					else {
						// Orders quantity 1 and passes itemId as the extra order data.
						purchase.order(LorlalinActivity.ddActivity, code, 1, itemId, false, new PurchaseListener() {
							@Override
							public void onBillingFinish(int status, HashMap purchaseInfo) {
								int ok = 0;
								final String reason = Purchase.getReason(status);
								String info = "订购结果：" + reason;
								// Statuses 102, 104 and 1001 count as success and report 1.
								if (status==102 || status==104 || status==1001) {
									ok = 1;
									if (purchaseInfo!=null) {
										String value = (String)purchaseInfo.get("LeftDay");
										if (value!=null  && value.trim().length()!=0) {
											info += ",剩余时间 ： " + value;
										}
										value = (String)purchaseInfo.get("OrderId");
										if (value!=null  && value.trim().length()!=0) {
											info += ",OrderID ： " + value;
										}
										value = (String)purchaseInfo.get("Paycode");
										if (value!=null  && value.trim().length()!=0) {
											info += ",Paycode:" + value;
										}
										value = (String)purchaseInfo.get("TradeID");
										if (value!=null  && value.trim().length()!=0) {
											info += ",tradeID:" + value;
											value = (String)purchaseInfo.get("OrderType");
											info += ",ORDERTYPE:" + value;
										}
									}
								}
								else if (status!=401) {
									Toast.makeText(LorlalinActivity.ddActivity, "支付失败，请确认手机能正常发送短信后重试。(失败代码:"+status+")", Toast.LENGTH_SHORT).show();
									Log.d("lorlalin", "MM.onBillingFinish, "+code+" status code = "+status+" result = "+info);
									ok = -1;
								}
								DDPurchase.payCallback(DDPurchase.ACTION_SMS, actionId, itemId, ok);
							}
						});
					}
				}
			}
		});

		return 0;
	}

	/**
	 * Implements every OnPurchaseListener method, most with empty bodies, so anonymous subclasses
	 * override only what they use.
	 */
	static class PurchaseListener implements OnPurchaseListener {

		@Override
		public void onInitFinish(int status) {
		}

		@Override
		public void onBillingFinish(int status, HashMap purchaseInfo) {
		}

		@Override
		public void onQueryFinish(int state, HashMap paras) {
			Log.d("lorlalin", "MM.onQueryFinish, status code = "+state);
		}

		@Override
		public void onUnsubscribeFinish(int status) {
			String str = Purchase.getReason(status);
			String result = "退订结果：" + str;
			Log.d("lorlalin", "MM.onQueryFinish, result = "+result);
		}

		@Override
		public void onBeforeDownload() {
		}

		@Override
		public void onBeforeApply() {
		}

		@Override
		public void onAfterApply(){
		}

		@Override
		public void onAfterDownload() {
		}
	}
}

/*
 * Wraps the EgamePay and CheckTool SDKs: the exit dialog, the more-games page, payment init and
 * two ways to pay. Every call moves onto the UI thread. payForNG pays by price and a cp parameter,
 * and payX pays by a tool alias. Both report the listener's success, failure and cancel as 1, -1
 * and 0 to DDPurchase.payCallback, along with the caller's action id and order info.
 */
package lorlalin.exts;

import android.util.Log;
import android.widget.Toast;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;
import cn.play.dserv.CheckTool;
import cn.play.dserv.ExitCallBack;

import lorlalin.LorlalinActivity;

import java.util.HashMap;
import java.util.Map;

public class EGame {

	/**
	 * Shows the SDK's exit confirmation. Confirming ends the process; cancelling resumes the GL
	 * surface view.
	 */
	public static void exitApp() {
		LorlalinActivity.ddActivity.runOnUiThread(new Runnable() {
			@Override public void run() {
				CheckTool.exit(LorlalinActivity.ddActivity, new ExitCallBack() {
					@Override public void exit() {
						LorlalinActivity.terminateProcess();
					}
					@Override public void cancel() {
						LorlalinActivity.ddActivity.mGLSurfaceView.onResume();
					}
				});
			}
		});
	}

	public static void startMoreGameActivity(String cpId) {
		LorlalinActivity.ddActivity.runOnUiThread(new Runnable() {
			@Override public void run() {
				CheckTool.more(LorlalinActivity.ddActivity);
			}
		});
	}

	public static void initPay() {
		LorlalinActivity.ddActivity.runOnUiThread(new Runnable() {
			@Override public void run() {
				try {
					Log.i("lorlalin.EGame", "initPay");
					EgamePay.init(LorlalinActivity.ddActivity);
				}
				catch (Exception e) {
					Log.e("lorlalin", "", e);
				}
			}
		});
	}

	/**
	 * The caller has already divided the price by 100, and it is sent as a decimal string, so 6
	 * becomes "6". orderInfo goes both to the SDK as cpParams and back to payCallback.
	 */
	public static int payForNG(final int actionId, final String appToolName, final String orderInfo, final int price) {
		LorlalinActivity.ddActivity.runOnUiThread(new Runnable() {
			@Override public void run() {
				HashMap payParams = new HashMap();
				payParams.put("toolsPrice", price+"");//价格(道具价格)
				payParams.put("cpParams", orderInfo);
				EgamePay.pay(LorlalinActivity.ddActivity, payParams, new EgamePayListener() {
					@Override
					public void paySuccess(Map<String, String> params) {
						DDPurchase.payCallback(DDPurchase.ACTION_SMS, actionId, orderInfo, 1);
					}

					@Override
					public void payFailed(Map<String, String> params, int errorInt) {
						// The failure is reported before the toast, and the toast includes the SDK
						// error code.
						DDPurchase.payCallback(DDPurchase.ACTION_SMS, actionId, orderInfo, -1);
						Toast.makeText(LorlalinActivity.ddActivity, "支付失败，请确认手机能正常发送短信后重试。(失败代码:"+errorInt+")", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void payCancel(Map<String, String> params) {
						DDPurchase.payCallback(DDPurchase.ACTION_SMS, actionId, orderInfo, 0);
					}
				});
			}
		});

		return 0;
	}

	/**
	 * alias is the paycode looked up by DDPurchase. If that property is missing, alias is null and
	 * is passed to the SDK as it is.
	 */
	public static int payX(final int actionId, final String orderInfo, final String alias) {
		LorlalinActivity.ddActivity.runOnUiThread(new Runnable() {
			@Override public void run() {
				HashMap payParams = new HashMap();
				payParams.put("toolsAlias", alias);
				EgamePay.pay(LorlalinActivity.ddActivity, payParams, new EgamePayListener() {
					@Override
					public void paySuccess(Map<String, String> params) {
						DDPurchase.payCallback(DDPurchase.ACTION_SMS, actionId, orderInfo, 1);
					}

					@Override
					public void payFailed(Map<String, String> params, int errorInt) {
						DDPurchase.payCallback(DDPurchase.ACTION_SMS, actionId, orderInfo, -1);
						Toast.makeText(LorlalinActivity.ddActivity, "支付失败，请确认手机能正常发送短信后重试。(失败代码:"+errorInt+")", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void payCancel(Map<String, String> params) {
						DDPurchase.payCallback(DDPurchase.ACTION_SMS, actionId, orderInfo, 0);
					}
				});
			}
		});

		return 0;
	}
}

/*
 * Routes game purchases to the Anzhi user-center SDK and reports each outcome to the native
 * DDPurchase.payCallback. initPay configures the SDK singleton on the UI thread. pay rejects a
 * request with result -1 until userCenter is set and ready is true. Otherwise it saves the action
 * id and order info in the shared pending fields and starts an SDK payment. The callback objects
 * read those pending fields later, so a second pay made before the first finishes overwrites them.
 * onActivityDestroy dereferences userCenter directly, so initPay must have run first.
 */
package lorlalin.exts;

import android.util.Log;
import android.widget.Toast;

import com.anzhi.usercenter.sdk.AnzhiUserCenter;
import com.anzhi.usercenter.sdk.inter.AnzhiCallback;
import com.anzhi.usercenter.sdk.inter.InitSDKCallback;
import com.anzhi.usercenter.sdk.inter.KeybackCall;
import com.anzhi.usercenter.sdk.item.CPInfo;

import org.json.JSONException;
import org.json.JSONObject;

import lorlalin.LorlalinActivity;

public class Anzhi {

	/**
	 * DDPurchase matches this against LorlalinAppInfo.mainChannelId() to send init and pay calls
	 * to this class.
	 */
	public static final int MAIN_CHANNEL_ID = 8;
	static AnzhiUserCenter userCenter;

	/**
	 * initCallback.onSDKInited sets this to true; pay turns down every request while it is false.
	 */
	static boolean ready = false;
	/**
	 * These hold the action id and order info of the last payment handed to the SDK. The key-back
	 * and pay-finish callbacks read them when they report a result.
	 */
	static int pendingActionId = 0;
	static String pendingOrderInfo;

	/**
	 * If any step throws, the exception is logged; if that happens before getInstance, userCenter
	 * stays null and pay keeps answering -1.
	 */
	public static void initPay(final String appKey, final String appSecret) {
		LorlalinActivity.ddActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					Log.d("lorlalin", "Anzhi.initPay, Appkey = "+appKey);
					CPInfo cpinfo = new CPInfo();
					cpinfo.setAppKey(appKey);
					cpinfo.setSecret(appSecret);
					cpinfo.setChannel("AnZhi");
					// The game name comes from the app-name string resource of the activity.
					cpinfo.setGameName(LorlalinActivity.ddActivity.getResources().getString(LorlalinActivity.ddActivity.R_string_app_name));
					userCenter = AnzhiUserCenter.getInstance();
					userCenter.azinitSDK(LorlalinActivity.ddActivity, cpinfo, new AnzhiInitCallback());
					userCenter.setOpendTestLog(true);
					userCenter.setKeybackCall(new AnzhiKeybackCallback());
					userCenter.setCallback(new AnzhiPayCallback());
					userCenter.setActivityOrientation(0);
				}
				catch (Exception e) {
					Log.e("lorlalin", "", e);
				}
			}
		});
	}

	public static void onActivityDestroy() {
		userCenter.gameOver(LorlalinActivity.ddActivity);
	}

	/**
	 * Returns 0 at once. The real outcome arrives later through DDPurchase.payCallback: 1 for
	 * success, -1 for failure, 0 when the key-back callback fires.
	 */
	public static int pay(final int actionId, final String tid, final String orderInfo, final int price) {
		LorlalinActivity.ddActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (userCenter==null || !ready) {
					Toast.makeText(LorlalinActivity.ddActivity, "支付准备中，请稍后再试。", Toast.LENGTH_SHORT).show();
					DDPurchase.payCallback(DDPurchase.ACTION_SMS, actionId, orderInfo, -1);
				}
				else {
					// A zero or negative price is refused here and never reaches the SDK.
					if (price<=0) {
						Toast.makeText(LorlalinActivity.ddActivity, "支付失败，产品信息不完整。", Toast.LENGTH_SHORT).show();
						DDPurchase.payCallback(DDPurchase.ACTION_SMS, actionId, orderInfo, -1);
					}
					else {
						pendingActionId = actionId;
						pendingOrderInfo = orderInfo;
						// Price is in hundredths, so 600 becomes 6.0f. The last argument joins the
						// action id and order info with an underscore: action 3 and "gem" give
						// "3_gem".
						userCenter.pay(LorlalinActivity.ddActivity, 0, ((float)price / 100), tid, actionId+"_"+orderInfo);
					}
				}
			}
		});

		return 0;
	}

	static InitSDKCallback initCallback = new InitSDKCallback() {
		@Override
		public void initSDKComplete(String msg) {
			Log.d("lorlalin", "Anzhi.initSDKComplete, msg = "+msg);
		}

		@Override
		public void onSDKInited() {
			Log.d("lorlalin", "Anzhi.onSDKInited");
			ready = true;
		}
	};

	static KeybackCall keybackCallback = new KeybackCall() {
		@Override
		public void back() {
			Log.d("lorlalin", "Anzhi.keybackCallback.back");
			// Reports 0 for the last pending payment. If pay has never stored one, this sends
			// action id 0 and a null order info.
			DDPurchase.payCallback(DDPurchase.ACTION_SMS, pendingActionId, pendingOrderInfo, 0);
		}
	};

	static AnzhiCallback payCallback = new AnzhiCallback() {
		@Override
		public void onPayFinish(String msg) {

			// Status starts at 1 and falls back to 1 when msg is not JSON or lacks the key; that 1
			// then goes through the same switch as a parsed status.
			int status = 1;
			try {
				JSONObject obj = new JSONObject(msg);
				status = obj.getInt(AzCfg.KEY_PAY_STATUS);
			}
			catch (JSONException e) {
				status = 1;
			}
			String toast;
			// Only PAY_STATUS_SUCCESS reports 1. Every other branch, including default, reports -1
			// and differs only in its toast text.
			switch (status) {
				case AzCfg.PAY_STATUS_SUCCESS:
					toast = "充值成功："+msg;
					DDPurchase.payCallback(DDPurchase.ACTION_SMS, pendingActionId, pendingOrderInfo, 1);
					break;
				case AzCfg.PAY_STATUS_FAILED:
					toast = "充值失败："+msg;
					DDPurchase.payCallback(DDPurchase.ACTION_SMS, pendingActionId, pendingOrderInfo, -1);
					break;
				case AzCfg.PAY_STATUS_ERROR_MENDS:
					toast = "确认充值状态";
					DDPurchase.payCallback(DDPurchase.ACTION_SMS, pendingActionId, pendingOrderInfo, -1);
					break;
				case AzCfg.PAY_STATUS_ERROR_EXCEPTION:
					toast = "异常";
					DDPurchase.payCallback(DDPurchase.ACTION_SMS, pendingActionId, pendingOrderInfo, -1);
					break;
				case AzCfg.PAY_STATUS_ERROR_INFOR_TOO_MUCH:
					toast = "支付信息错误";
					DDPurchase.payCallback(DDPurchase.ACTION_SMS, pendingActionId, pendingOrderInfo, -1);
					break;
				case AzCfg.PAY_STATUS_ERROR_LOST:
					toast = "登录信息丢失，请重新登录。";
					DDPurchase.payCallback(DDPurchase.ACTION_SMS, pendingActionId, pendingOrderInfo, -1);
					break;
				case AzCfg.PAY_STATUS_ERROR_ORDER_GEN:
					toast = "生成本地订单信息失败。";
					DDPurchase.payCallback(DDPurchase.ACTION_SMS, pendingActionId, pendingOrderInfo, -1);
					break;
				case AzCfg.PAY_STATUS_ERROR_ORDER_SIGN:
					toast = sign_fail;
					DDPurchase.payCallback(DDPurchase.ACTION_SMS, pendingActionId, pendingOrderInfo, -1);
					break;
				case AzCfg.PAY_STATUS_ERROR_SIGN:
					toast = sign_fail;
					DDPurchase.payCallback(DDPurchase.ACTION_SMS, pendingActionId, pendingOrderInfo, -1);
					break;
				case AzCfg.PAY_STATUS_ERROR_NO_NET:
					toast = "支付错误：网络异常，请检查网络是否良好。";
					DDPurchase.payCallback(DDPurchase.ACTION_SMS, pendingActionId, pendingOrderInfo, -1);
					break;
				case AzCfg.PAY_STATUS_ERROR_NO_CPID:
					toast = "支付错误：订单信息不完整，请联系游戏客服(CP层)。";
					DDPurchase.payCallback(DDPurchase.ACTION_SMS, pendingActionId, pendingOrderInfo, -1);
					break;
				case AzCfg.PAY_STATUS_ERROR_SMS_MSG:
					toast = "支付错误：短信通道异常";
					DDPurchase.payCallback(DDPurchase.ACTION_SMS, pendingActionId, pendingOrderInfo, -1);
					break;
				case AzCfg.PAY_STATUS_ERROR_PAYMENT:
					toast = "支付错误：支付方式发生错误，请选择其他充值方式。";
					DDPurchase.payCallback(DDPurchase.ACTION_SMS, pendingActionId, pendingOrderInfo, -1);
					break;
				default:
					toast = "请确认充值状态";
					DDPurchase.payCallback(DDPurchase.ACTION_SMS, pendingActionId, pendingOrderInfo, -1);
					break;
			}
			// The toast is shown after the result has already been passed to payCallback.
			Log.d("lorlalin", "Anzhi.onPayFinish, msg = "+msg);
			Toast.makeText(LorlalinActivity.ddActivity, toast, Toast.LENGTH_SHORT).show();
		}
	};

	/**
	 * Both signature-error statuses use this text.
	 */
	static final String sign_fail = "支付错误：订单信息不完整，请联系游戏客服(安智)";

}

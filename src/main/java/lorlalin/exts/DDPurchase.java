/*
 * Sends init and pay calls to the SDK wrapper for the channel that LorlalinAppInfo.mainChannelId()
 * returns. Channel settings are parsed from the parameters string with ParmUtil. Their keys carry
 * the channel number as a prefix, for example c3_code for channel 3. Results come back later
 * through the native payCallback, not through pay's return value.
 */
package lorlalin.exts;

import android.widget.Toast;

import lorlalin.LorlalinActivity;
import lorlalin.LorlalinAppInfo;
import lorlalin.util.ParmUtil;

import java.util.Properties;

public class DDPurchase {

	/**
	 * Every payCallback made by these wrappers uses this type.
	 */
	public static final int ACTION_SMS = 1001;

	/**
	 * Packs a category and an action into one int: Action(2, 5) = 20005. Values stay apart only
	 * while action is between 0 and 9999.
	 */
	public static final int Action(int category, int action) {
		return category * 10000 + action;
	}

	public static void init(String parameters) {
		Properties parms = ParmUtil.parseParms(parameters);
		final int mainChannelId = LorlalinAppInfo.mainChannelId();
		// Channels 1 and 2 both use EGame. An id not listed here sets up no payment SDK.
		switch (mainChannelId) {
			case 1:
			case 2:
				EGame.initPay();
				break;
			case CMMM.MAIN_CHANNEL_ID:
				CMMM.initPay(parms.getProperty("c3_appId", ""), parms.getProperty("c3_appKey", ""));
				break;
			// The merchant id and password have no default, so they may be null. SkyMobiPay.pay
			// then logs an error and returns.
			case SkyMobi.MAIN_CHANNEL_ID:
				SkyMobi.initPay(parms.getProperty("c7_merchantId"), parms.getProperty("c7_merchantPwd"), parms.getProperty("c7_appId", ""));
				break;
			case Anzhi.MAIN_CHANNEL_ID:
				Anzhi.initPay(parms.getProperty("c8_Appkey"), parms.getProperty("c8_AppSecret"));
				break;
		}
	}

	/**
	 * Always returns 0. The purchase outcome reaches the game later through payCallback.
	 */
	public static int pay(long timestamp, int actionType, String id, int price, int count, String description, String parameters) {
		Properties parms = ParmUtil.parseParms(parameters);
		final int mainChannelId = LorlalinAppInfo.mainChannelId();
		switch (mainChannelId) {
			case 1:
			case 2:
				// With a sub-channel, the alias key is always c<id>x_code, so channel 2 uses
				// c2x_code. Without one, service type 1 calls payForNG with price/100 (600 gives
				// 6), and other types use c<id>_code.
				if (LorlalinAppInfo.isServiceType(1)) {
					if (LorlalinAppInfo.subChannelId()>0) {
						EGame.payX(actionType, description, parms.getProperty("c"+mainChannelId+"x_code"));
					}
					else {
						EGame.payForNG(actionType, id, description, price/100);
					}
				}
				else {
					if (LorlalinAppInfo.subChannelId()>0) {
						EGame.payX(actionType, description, parms.getProperty("c"+mainChannelId+"x_code"));
					}
					else {
						EGame.payX(actionType, description, parms.getProperty("c"+mainChannelId+"_code"));
					}
				}
				break;
			case CMMM.MAIN_CHANNEL_ID:
				CMMM.pay(actionType, description, parms.getProperty("c3_code"));
				break;
			case SkyMobi.MAIN_CHANNEL_ID:
				SkyMobi.pay(actionType, description, parms.getProperty("c7_code"), price);
				break;
			case Anzhi.MAIN_CHANNEL_ID:
				Anzhi.pay(actionType, id, description, price);
				break;
			// When no channel matches, only a toast is shown and payCallback is not called.
			default:
				LorlalinActivity.ddActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(LorlalinActivity.ddActivity, "无可用支付方式。", Toast.LENGTH_SHORT).show();
					}
				});
				break;
		}
		return 0;
	}

	/**
	 * Implemented in native code. The wrappers pass result 1 for success, -1 for failure and 0 for
	 * cancel or back.
	 */
	public native static void payCallback(int type, int tag, String description, int result);
}

/*
 * Collects Skymobi payment settings into static fields at init and passes all of them to
 * SkyMobiPay.pay for each purchase. initPay stores the merchant credentials, app id, version and
 * label, and picks payType from the sub-channel. pay first checks the pay point on the UI thread.
 * onApplicationCreate starts the SDK's PayApplication with the given context.
 */
package lorlalin.exts;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.widget.Toast;

import com.skymobi.pay.app.PayApplication;

import lorlalin.LorlalinActivity;
import lorlalin.LorlalinAppInfo;

public class SkyMobi {

	public static final int MAIN_CHANNEL_ID = 7;

	/**
	 * These fixed values are sent with every order.
	 */
	static String payMethod = "sms";
	static String systemId	= "300024";
	static String channelId	= "1";
	static String payType;
	static String gameType;
	static String appId;
	static String appName;
	static String appVersion;
	static String merchantId;
	static String merchantPasswd;

	public static void exitApp() {
	}

	public static void initPay(final String merchantId, final String merchantPasswd, final String appId) {
		LorlalinActivity.ddActivity.runOnUiThread(new Runnable() {
			@Override public void run() {
				try {
					Log.i("lorlalin.SkyMobi", "initPay");
					SkyMobi.merchantId = merchantId;
					SkyMobi.merchantPasswd = merchantPasswd;
					SkyMobi.appId = appId;
					SkyMobi.appVersion = String.valueOf(LorlalinActivity.getVersion());
					// If reading the label fails, the error is logged, appName stays null and the
					// rest of init continues.
					try {
						PackageManager pm = LorlalinActivity.ddActivity.getPackageManager();
						ApplicationInfo ai = pm.getPackageInfo(LorlalinActivity.ddActivity.getPackageName(), 0).applicationInfo;
						SkyMobi.appName = ai.loadLabel(pm).toString();
					}
					catch (Exception e) {
						Log.e("lorlalin", "fail to get app version", e);
					}
					SkyMobi.gameType = "0";
					// Sub-channel 0 gives "1_zhiyifu_" and 1 gives "9_zhiyifu_". Any other value
					// gives "daiji_c" plus the number, so 5 gives "daiji_c5".
					switch (LorlalinAppInfo.subChannelId()) {
						case 0: SkyMobi.payType = "1_zhiyifu_";break;
						case 1: SkyMobi.payType = "9_zhiyifu_";break;
						default: SkyMobi.payType = "daiji_c"+LorlalinAppInfo.subChannelId();break;
					}
					Log.i("lorlalin.SkyMobi", "initPay appId="+appId+" appName="+SkyMobi.appName);
				}
				catch (Exception e) {
					Log.e("lorlalin", "", e);
				}
			}
		});
	}

	public static void onApplicationCreate(Context context) {
		Log.i("lorlalin.SkyMobi", "onApplicationCreate");
		PayApplication application = new PayApplication();
		application.applicationOnCreat(context);
	}

	/**
	 * An empty pay point reports -1. The price goes out as a decimal string, so 600 becomes "600".
	 * If initPay has not run, the merchant fields are null and SkyMobiPay.pay stops early.
	 */
	public static int pay(final int actionId, final String orderInfo, final String payPointNum, final int price) {
		LorlalinActivity.ddActivity.runOnUiThread(new Runnable() {
			@Override public void run() {
				if (payPointNum==null || payPointNum.length()==0) {
					Toast.makeText(LorlalinActivity.ddActivity, "支付失败，产品信息不完整。", Toast.LENGTH_SHORT).show();
					DDPurchase.payCallback(DDPurchase.ACTION_SMS, actionId, orderInfo, -1);
				}
				else {
					SkyMobiPay.pay(LorlalinActivity.ddActivity, payMethod, merchantPasswd, merchantId, appId, payPointNum, appVersion, String.valueOf(price), systemId, channelId, payType, gameType, appName, actionId, orderInfo);
				}
			}
		});

		return 0;
	}
}

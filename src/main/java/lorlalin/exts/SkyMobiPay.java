/*
 * Carries out one Skymobi payment. It initializes the SkyPayServer singleton with a new handle,
 * signs the order, builds a query string of fields and starts the SDK's pay activity. When the
 * launch succeeds, it saves the action id and desc in the pending fields. If a step fails before
 * the launch, the method only logs and returns, without calling payCallback.
 */
package lorlalin.exts;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.skymobi.pay.sdk.SkyPayServer;
import com.skymobi.pay.sdk.SkyPaySignerInfo;

public class SkyMobiPay {

	private static String payParams = null;
	private static SkyPayServer payServer = null;
	private static SkyMobiPayHandle payHandle = null;

	static int pendingActionId;
	static String pendingOrderId;

	public static void pay(Activity parent, String payMethod, String merchantPasswd, String merchantId, String appId, String payPoint, String appVersion, String amount, String systemId, String channelId, String payType, String gameType, String appName, int actionId, String desc) {

		if (merchantId == null || merchantPasswd == null) {
			Log.e("skymobi", "merchant info is null.");
			return;
		}

		// A new handle is made and the server is initialized again on every call; any nonzero init
		// result stops the payment.
		payHandle = new SkyMobiPayHandle();
		payServer = SkyPayServer.getInstance();
		int ret = payServer.init(payHandle);
		if (ret != 0) {
			Log.e("skymobi", "fail to init.");
			return;
		}

		SkyPaySignerInfo osi = new SkyPaySignerInfo();
		osi.setMerchantPasswd(merchantPasswd);
		osi.setMerchantId(merchantId);
		osi.setAppId(appId);
		osi.setAppName(appName);
		osi.setAppVersion(appVersion);
		osi.setPayType(payType);
		osi.setPrice(amount);
		// desc becomes the order id inside the signed data.
		osi.setOrderId(desc);

		// Fields are joined as key=value pairs with "&", giving
		// "payMethod=sms&systemId=300024&channelId=1&…", and the signed order string is appended
		// last.
		payParams = "payMethod=" + payMethod 
				+ "&systemId=" + systemId 
				+ "&channelId=" + channelId 
				+ "&payPointNum=" + payPoint 
				+ "&gameType=" + gameType 
				+ "&orderDesc=" + "流畅的操作体验，劲爆的超控性能，" + "无与伦比的超级必杀，化身斩妖除魔的英雄，" + "开启你不平凡的游戏人生！！" + "需花费N.NN元。" + "&" 
				+ payServer.getSignOrderString(osi);

		payParams += "&useAppUI=true&";
		ret = payServer.startActivityAndPay(parent, payParams);
		// A return of 0 only means the pay activity started; any other value shows a failure
		// toast.
		if (ret == 0) {
			// 调用接口成功
			pendingActionId = actionId;
			pendingOrderId = desc;
		}
		else{
			Toast.makeText(parent, "支付失败，请稍后再试。", Toast.LENGTH_SHORT).show();
		}
	}
}

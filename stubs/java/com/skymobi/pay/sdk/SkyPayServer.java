// Stand-in for the SkyMobi pay SDK (not available here): a pay is unpaid unless a test's own call
// made it answer paid; the result reaches the handler as message 1000.
package com.skymobi.pay.sdk;

import android.app.Activity;
import android.os.Handler;

import com.skymobi.pay.app.PayApplication;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

public class SkyPayServer {

	public static final int MSG_PAY_RESULT = 1000;

	private static final SkyPayServer instance = new SkyPayServer();
	private static boolean paid;
	/** What the last pay asked for, as the pay screen would show it. */
	public static String lastPay;
	private Handler handler;

	public static SkyPayServer getInstance() {
		return instance;
	}

	/** A test's own call: the pays after it answer paid or not. */
	public static void answerPaid(boolean paid) {
		SkyPayServer.paid = paid;
	}

	/** 0 once the application has started the SDK. */
	public int init(Handler handler) {
		this.handler = handler;
		return PayApplication.started==null ? -1 : 0;
	}

	public String getSignOrderString(SkyPaySignerInfo info) {
		String order = "merchantId=" + info.merchantId
				+ "&appId=" + info.appId
				+ "&appName=" + info.appName
				+ "&appVersion=" + info.appVersion
				+ "&payType=" + info.payType
				+ "&price=" + info.price
				+ "&orderId=" + info.orderId;
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest((order + "&key=" + info.merchantPasswd).getBytes("UTF-8"));
			return order + "&signature=" + String.format("%032x", new BigInteger(1, digest));
		}
		catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** 0 when the pay has started; its result comes to the handler. */
	public int startActivityAndPay(Activity activity, String params) {
		lastPay = params;
		Map<String, String> order = new HashMap<String, String>();
		for (String pair : params.split("&")) {
			String[] nameValue = pair.split("=", 2);
			order.put(nameValue[0], nameValue.length>1 ? nameValue[1] : "");
		}
		String payPoint = order.get("payPointNum");
		if (payPoint==null || payPoint.length()==0) {
			return -1;
		}
		String result = "msg_code=100&pay_status=" + (paid ? "102" : "101")
				+ "&pay_price=" + order.get("price")
				+ "&error_code=" + (paid ? "0" : "1");
		handler.sendMessage(handler.obtainMessage(MSG_PAY_RESULT, result));
		return 0;
	}
}

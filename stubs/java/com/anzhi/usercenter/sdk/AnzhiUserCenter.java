// Stand-in for the Anzhi user center SDK (not available here): a pay is unpaid unless a test's own call
// made it answer paid; each result reaches the callback as the JSON that the game reads.
package com.anzhi.usercenter.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anzhi.usercenter.sdk.inter.AnzhiCallback;
import com.anzhi.usercenter.sdk.inter.InitSDKCallback;
import com.anzhi.usercenter.sdk.inter.KeybackCall;
import com.anzhi.usercenter.sdk.item.CPInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class AnzhiUserCenter {

	private static final AnzhiUserCenter instance = new AnzhiUserCenter();
	private static boolean paid;

	private CPInfo cpInfo;
	private AnzhiCallback callback;
	private KeybackCall keybackCall;
	private boolean testLog;
	private int orientation;
	private boolean loggedIn;

	public static AnzhiUserCenter getInstance() {
		return instance;
	}

	/** A test's own call: the pays after it answer paid or not. */
	public static void answerPaid(boolean paid) {
		AnzhiUserCenter.paid = paid;
	}

	/** Starts the SDK; the callback hears of it once the main thread is free. */
	public void azinitSDK(Activity activity, CPInfo cpInfo, final InitSDKCallback initCallback) {
		this.cpInfo = cpInfo;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override public void run() {
				initCallback.ininSdkCallcack();
			}
		});
	}

	public void setOpendTestLog(boolean testLog) { this.testLog = testLog; }
	public void setKeybackCall(KeybackCall keybackCall) { this.keybackCall = keybackCall; }
	public void setCallback(AnzhiCallback callback) { this.callback = callback; }
	public void setActivityOrientation(int orientation) { this.orientation = orientation; }

	public void login(Activity activity, boolean autoLogin) {
		loggedIn = true;
		report("callback_key", "key_login", "code", 200, "sid", "s" + System.currentTimeMillis(), "uid", "u1");
	}

	public void pay(Context context, int type, float price, String desc, String orderId) {
		boolean ok = loggedIn && paid;
		report("callback_key", "key_pay", "code", ok ? 200 : 400, "desc", ok ? "支付成功" : loggedIn ? "支付未完成" : "未登录",
				"order_id", orderId, "price", String.valueOf(price), "time", String.valueOf(System.currentTimeMillis()));
	}

	/** Ends the player's session. */
	public void gameOver(Activity activity) {
		loggedIn = false;
		report("callback_key", "key_logout");
	}

	/** Reports the result, given as names and values, to the callback. */
	private void report(Object... namesAndValues) {
		JSONObject result = new JSONObject();
		try {
			for (int i = 0; i<namesAndValues.length; i += 2) {
				result.put((String)namesAndValues[i], namesAndValues[i+1]);
			}
		}
		catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
		if (callback!=null) {
			callback.onCallback(cpInfo, result.toString());
		}
	}
}

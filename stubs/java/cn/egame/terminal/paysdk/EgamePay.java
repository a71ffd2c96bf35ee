// Stand-in for the EGame pay SDK (not available here): a pay is unpaid unless a test's own call made it answer paid.
package cn.egame.terminal.paysdk;

import android.app.Activity;

import java.util.Map;

public class EgamePay {

	public static final int ERROR_NOT_STARTED = -1;
	public static final int ERROR_NOT_PAID = -2;

	static boolean started;
	static boolean paid;
	/** What the last pay asked for (alias or price), as the pay screen would show it. */
	public static Map<String, String> lastPay;

	/** A test's own call: the pays after it answer paid or not. */
	public static void answerPaid(boolean paid) {
		EgamePay.paid = paid;
	}

	public static void init(Activity activity) {
		started = true;
	}

	public static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
		lastPay = params;
		if (!started) {
			listener.payFailed(params, ERROR_NOT_STARTED);
		}
		else if (!paid) {
			listener.payFailed(params, ERROR_NOT_PAID);
		}
		else {
			listener.paySuccess(params);
		}
	}
}

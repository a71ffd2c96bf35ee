// Stand-in for the China Mobile MM purchase SDK (not available here): an order is unpaid
// unless a test's own call set the status it answers.
package mm.purchasesdk;

import android.content.Context;

import java.util.HashMap;
import java.util.UUID;

public class Purchase {

	public static final int INIT_OK = 100;
	public static final int INIT_FAILED = 101;
	public static final int PAID = 102;
	public static final int CANCELLED = 401;
	public static final int NOT_PAID = 402;
	public static final int NOT_STARTED = 403;

	private static final Purchase instance = new Purchase();
	private static int answer = NOT_PAID;

	private String appId;
	private String appKey;
	private boolean started;

	public static Purchase getInstance() {
		return instance;
	}

	/** A test's own call: the orders after it answer this status. */
	public static void answer(int status) {
		answer = status;
	}

	public static String getReason(int status) {
		switch (status) {
			case INIT_OK: return "初始化成功";
			case INIT_FAILED: return "初始化失败：应用信息不完整";
			case PAID: return "订购成功";
			case CANCELLED: return "用户取消";
			case NOT_STARTED: return "未初始化";
			default: return "订购失败";
		}
	}

	public void setAppInfo(String appId, String appKey) {
		this.appId = appId;
		this.appKey = appKey;
	}

	public void init(Context context, OnPurchaseListener listener) {
		started = appId!=null && appId.length()>0 && appKey!=null && appKey.length()>0;
		listener.onInitFinish(started ? INIT_OK : INIT_FAILED);
	}

	public void order(Context context, String paycode, int count, String userData, boolean needPassword, OnPurchaseListener listener) {
		int status = started ? answer : NOT_STARTED;
		HashMap<String, String> info = new HashMap<String, String>();
		if (status==PAID) {
			info.put("OrderId", UUID.randomUUID().toString());
			info.put("Paycode", paycode);
			info.put("TradeID", Long.toString(System.currentTimeMillis()));
			info.put("OrderType", "0");
		}
		listener.onBillingFinish(status, info);
	}
}

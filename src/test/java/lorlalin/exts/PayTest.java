package lorlalin.exts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Message;

import com.anzhi.usercenter.sdk.AnzhiUserCenter;
import com.skymobi.pay.sdk.SkyPayServer;

import cn.egame.terminal.paysdk.EgamePay;

import mm.purchasesdk.Purchase;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class PayTest extends GameTest {

	/**
	 * Shared start of the failure toast; each test adds the channel's own code and a closing
	 * bracket.
	 */
	static final String FAILED = "支付失败，请确认手机能正常发送短信后重试。(失败代码:";

	static void pay(int price, String parameters) {
		DDPurchase.pay(1L, 7, "item7", price, 1, "desc7", parameters);
		idle();
	}

	@Test
	public void eGamePaysTheChannelsAliasOrPrice() {
		start(2, 0, 0);
		DDPurchase.init("");
		pay(500, "c2_code=A2&c2x_code=X2");
		assertEquals("A2", EgamePay.lastPay.get("toolsAlias"));
		assertCalls("payCallback 1001 7 desc7 -1");
		assertToast(FAILED + EgamePay.ERROR_NOT_PAID + ")");

		EgamePay.answerPaid(true);
		// Sub-channel 0 pays the c2_code alias, and sub-channel 1 with service type 1 pays
		// c2x_code. Sub-channel 0 with service type 1 sends a price instead, so 500 becomes "5".
		start(2, 1, 1);
		pay(500, "c2_code=A2&c2x_code=X2");
		assertEquals("X2", EgamePay.lastPay.get("toolsAlias"));
		start(2, 0, 1);
		pay(500, "c2_code=A2&c2x_code=X2");
		assertEquals("5", EgamePay.lastPay.get("toolsPrice"));
		assertCalls("payCallback 1001 7 desc7 1", "payCallback 1001 7 desc7 1");
	}

	@Test
	public void cmmmOrdersThePaycode() {
		start(3, 0, 0);
		// With no purchase object, before any init, the pay is refused as not ready.
		CMMM.purchase = null;
		pay(100, "c3_code=P3");
		assertToast("支付准备中，请稍后再试。");
		DDPurchase.init("c3_appId=A3&c3_appKey=K3");
		// After init, an empty parameter string has no paycode and fails as incomplete. With the
		// paycode, the order reaches the SDK and fails with the SDK's own status in the toast.
		pay(100, "");
		assertToast("支付失败，产品信息不完整。");
		pay(100, "c3_code=P3");
		assertToast(FAILED + Purchase.NOT_PAID + ")");
		assertCalls("payCallback 1001 7 desc7 -1", "payCallback 1001 7 desc7 -1", "payCallback 1001 7 desc7 -1");

		int toasts = ShadowToast.shownToastCount();
		Purchase.answer(Purchase.CANCELLED);
		pay(100, "c3_code=P3");
		Purchase.answer(Purchase.PAID);
		pay(100, "c3_code=P3");
		assertCalls("payCallback 1001 7 desc7 0", "payCallback 1001 7 desc7 1");
		// A cancel and a success add no toast.
		assertEquals(toasts, ShadowToast.shownToastCount());
	}

	@Test
	public void skyMobiPaysThePayPoint() {
		start(7, 2, 0);
		DDPurchase.init("c7_merchantId=M7&c7_merchantPwd=W7&c7_appId=A7");
		pay(100, "");
		assertToast("支付失败，产品信息不完整。");
		pay(100, "c7_code=9");
		// start(7, 2, 0) must produce channelId=1 and payType daiji_c2, with c7_code as
		// payPointNum and the description as orderId.
		assertTrue(SkyPayServer.lastPay, SkyPayServer.lastPay.contains("&channelId=1&payPointNum=9&"));
		assertTrue(SkyPayServer.lastPay, SkyPayServer.lastPay.contains("&payType=daiji_c2&price=100&orderId=desc7&"));
		// An unpaid result shows its status and error code, "101,1", joined by a comma.
		assertToast(FAILED + "101,1)");
		SkyPayServer.answerPaid(true);
		pay(100, "c7_code=9");
		assertCalls("payCallback 1001 7 desc7 -1", "payCallback 1001 7 desc7 -1", "payCallback 1001 7 desc7 1");
	}

	@Test
	public void skyMobiResultsTellPaidCancelledAndFailed() {
		start(7, 0, 0);
		SkyMobiPay.pendingActionId = 7;
		SkyMobiPay.pendingOrderId = "desc7";
		SkyMobiPayHandle handle = new SkyMobiPayHandle();
		// Status 102 is paid. Status 101 with error 503 counts as cancelled, and with any other
		// error as failed. msg_code 101 is judged by error code alone. The last failure, error 6,
		// gives the latest toast.
		for (String result : new String[] {"msg_code=100&pay_status=102&pay_price=100", "msg_code=100&pay_status=101&pay_price=100&error_code=503",
				"msg_code=100&pay_status=101&pay_price=100&error_code=4", "msg_code=101&error_code=503", "msg_code=101&error_code=6"}) {
			handle.handleMessage(Message.obtain(handle, 1000, result));
		}
		assertCalls("payCallback 1001 7 desc7 1", "payCallback 1001 7 desc7 0", "payCallback 1001 7 desc7 -1",
				"payCallback 1001 7 desc7 0", "payCallback 1001 7 desc7 -1");
		assertToast(FAILED + "6)");
	}

	@Test
	public void anzhiSignsInThenPays() {
		start(8, 0, 0);
		Anzhi.ready = false;
		DDPurchase.init("c8_Appkey=K8&c8_AppSecret=S8");
		idle();
		assertTrue(Anzhi.ready);
		assertTrue(ShadowLog.getLogsForTag("lorlalin.Anzhi").get(0).msg.contains("\"key_login\""));

		// A zero price is refused as incomplete before reaching the SDK. A signed-in but unpaid
		// pay shows the description the SDK returned.
		pay(0, "");
		assertToast("支付失败，产品信息不完整。");
		pay(100, "");
		assertToast("支付未完成");
		AnzhiUserCenter.answerPaid(true);
		pay(100, "");
		assertCalls("payCallback 1001 7 desc7 -1", "payCallback 1001 7 desc7 -1", "payCallback 1001 7 desc7 1");
	}

	@Test
	public void anzhiBackFromThePayScreenCancelsOnce() {
		start(8, 0, 0);
		Anzhi.pendingActionId = 7;
		Anzhi.pendingOrderInfo = "desc7";
		AnzhiKeybackCallback keyback = new AnzhiKeybackCallback();
		// Backing out of the login screen reports nothing. The first back from the pay screen
		// cancels the pending pay and clears pendingActionId, so the second back finds nothing to
		// cancel.
		keyback.KeybackCall("Login");
		keyback.KeybackCall("GamePay");
		keyback.KeybackCall("GamePay");
		assertCalls("payCallback 1001 7 desc7 0");
		assertEquals(0, Anzhi.pendingActionId);
	}

	@Test
	public void noPayOnAnotherChannel() {
		start(9, 0, 0);
		DDPurchase.init("");
		pay(100, "c9_code=1");
		// Channel 9 has no pay method, so there is only this toast and no callback.
		assertToast("无可用支付方式。");
		assertCalls();
	}
}

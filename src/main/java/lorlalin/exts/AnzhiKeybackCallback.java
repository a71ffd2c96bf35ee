/*
 * When the Anzhi SDK reports a back press from the GamePay screen, reports any pending purchase
 * with status 0, then clears it so it is reported only once.
 */
package lorlalin.exts;

import android.util.Log;

import com.anzhi.usercenter.sdk.inter.KeybackCall;

final class AnzhiKeybackCallback implements KeybackCall
{
	@Override
	public final void KeybackCall(String st)
	{
		Log.i("lorlalin.Anzhi", "st===========" + st);// 返回GamePay的时候交易可能失败

		if (!"GamePay".equalsIgnoreCase(st))
		{
			return;
		}

		if (Anzhi.pendingActionId == 0)
		{
			return;
		}

		DDPurchase.payCallback(DDPurchase.ACTION_SMS, Anzhi.pendingActionId, Anzhi.pendingOrderInfo, 0);

		Anzhi.pendingActionId = 0;
	}
}

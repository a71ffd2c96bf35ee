/*
 * Parses the JSON result the Anzhi SDK delivers and, for payment results, reports the outcome
 * through DDPurchase.payCallback. The order id carries the action id and order info, joined by an
 * underscore. Codes 200 or 201 show a success toast and report status 1, and any other code shows
 * the SDK's description and reports -1. Logout and login results take their own branches.
 */
package lorlalin.exts;

import android.util.Log;
import android.widget.Toast;

import com.anzhi.usercenter.sdk.inter.AnzhiCallback;
import com.anzhi.usercenter.sdk.item.CPInfo;

import lorlalin.LorlalinActivity;

import org.json.JSONException;
import org.json.JSONObject;

final class AnzhiPayCallback implements AnzhiCallback
{
	@Override
	public final void onCallback(CPInfo cpInfo, String result)
	{
		Log.i("lorlalin.Anzhi", "result " + result);
		try
		{
			JSONObject jsonObj = new JSONObject(result);
			String callbackKey = jsonObj.optString("callback_key");
			if ("key_pay".equals(callbackKey))
			{
				// 收费结果处理逻辑...
				int code = jsonObj.optInt("code");
				String desc = jsonObj.optString("desc");
				String order_id = jsonObj.optString("order_id");
				String price = jsonObj.optString("price");
				String time = jsonObj.optString("time");

				String orderInfo = null;
				int actionId = 0;

				// For order_id "12_abc", pos is 2, giving actionId 12 and orderInfo "abc"; with no
				// underscore, or one in first place, actionId stays 0 and only the toast is shown.
				int pos = order_id.indexOf('_');

				if (pos > 0)
				{
					actionId = Integer.parseInt(order_id.substring(0, pos));
					orderInfo = order_id.substring(pos + 1);
				}

				// optInt yields 0 for a missing code, so an absent code falls into the failure
				// branch.
				if (code == 200 || code == 201)
				{
					Toast.makeText(LorlalinActivity.ddActivity, "新银联测试支付成功 " +
						"\n订单号: " + order_id +
						"\n金额: " + price +
						"\n时间: " + time, Toast.LENGTH_SHORT).show();

					if (actionId > 0)
					{
						DDPurchase.payCallback(DDPurchase.ACTION_SMS, actionId, orderInfo, 1);
					}
				}
				else
				{
					Toast.makeText(LorlalinActivity.ddActivity, desc, Toast.LENGTH_SHORT).show();

					if (actionId > 0)
					{
						DDPurchase.payCallback(DDPurchase.ACTION_SMS, actionId, orderInfo, -1);
					}
				}
			}
			else if ("key_logout".equals(callbackKey))
			{
				// logout成功...
			}
			else if ("key_login".equals(callbackKey))
			{
				// 登陆成功处理逻辑...
				int code = jsonObj.optInt("code");
				String sid = jsonObj.optString("sid");
				String uid = jsonObj.optString("uid");
			}
		}
		catch (JSONException e)
		{
			// Malformed JSON is only printed, so no purchase result is reported for it.
			e.printStackTrace();
		}
	}
}

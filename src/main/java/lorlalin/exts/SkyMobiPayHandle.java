/*
 * Handles message 1000, whose object is a key=value string joined by '&' from the SkyMobi payment
 * flow, and reports the purchase result for the pending action and order held in SkyMobiPay.
 * Status 1 means success, 0 is sent for error code 503, and -1 follows a failure toast. A msg_code
 * of 100 is decided by pay_status; any other msg_code is decided by error_code alone.
 */
package lorlalin.exts;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import lorlalin.LorlalinActivity;

import java.util.HashMap;
import java.util.Map;

	public class SkyMobiPayHandle extends Handler
	{
	
		/**
		 * Keys looked up in the parsed result string.
		 */
		public static final String STRING_MSG_CODE = "msg_code";
		public static final String STRING_CHARGE_STATUS = "3rdpay_status";
		public static final String STRING_PAY_STATUS = "pay_status";
		public static final String STRING_PAY_PRICE = "pay_price";
		public static final String STRING_ERROR_CODE = "error_code";
		
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1000:
	 			String Postparame = (String) msg.obj;
	 			Map<String,String> resultMap = new HashMap<String, String>();
	 			Log.i("lorlalin.SkyMobi", Postparame);
				// Splitting on both '&' and '=' gives alternating keys and values, e.g.
				// "msg_code=100&pay_status=102" becomes [msg_code, 100, pay_status, 102]; the loop
				// reads two entries per step, so it needs an even count.
				String []res = Postparame.split("&|=");
				for(int i=0; i < res.length;){
					resultMap.put(res[i++], res[i++]);
				}
				if(Integer.parseInt(resultMap.get(STRING_MSG_CODE)) == 100){
    				if(resultMap.get(STRING_PAY_STATUS) != null){
    					int ps = Integer.parseInt(resultMap.get(STRING_PAY_STATUS));
    					int pp = Integer.parseInt(resultMap.get(STRING_PAY_PRICE));
    					// error_code defaults to 0 when absent, so a failed status without it
    					// takes the toast and -1 path.
    					int ec = 0;
    					if(resultMap.get(STRING_ERROR_CODE) != null){
    						ec = Integer.parseInt(resultMap.get(STRING_ERROR_CODE));
    					}
            			switch(ps)
            			{
                			case 102: //success

                				// Success is only reported when an order is pending; otherwise it
                				// is just logged.
                				if (null != SkyMobiPay.pendingOrderId) {
                					DDPurchase.payCallback(DDPurchase.ACTION_SMS, SkyMobiPay.pendingActionId, SkyMobiPay.pendingOrderId, 1);
                				} else {
                					Log.e("lorlalin.SkyMobi", "SkyMobiPay.tradeOrderNumber == null");
                				}
                				break;
                			default: {
                				// Error 503 reports status 0 with no toast, the same value the
                				// Anzhi back-key path sends.
                				if (503 == ec) {
                					DDPurchase.payCallback(DDPurchase.ACTION_SMS, SkyMobiPay.pendingActionId, SkyMobiPay.pendingOrderId, 0);
                				}
                				else
                				{
            						Toast.makeText(LorlalinActivity.ddActivity, "支付失败，请确认手机能正常发送短信后重试。(失败代码:" + ps + "," + ec + ")", Toast.LENGTH_SHORT).show();
            						DDPurchase.payCallback(DDPurchase.ACTION_SMS, SkyMobiPay.pendingActionId, SkyMobiPay.pendingOrderId, -1);
                				}
                				break;
                			}
            			}
    				}
				}else{
					// In this branch error_code must be present, since its map value goes straight
					// into parseInt.
					int ec = Integer.parseInt(resultMap.get(STRING_ERROR_CODE));
					
    				if (503 == ec) {
    					DDPurchase.payCallback(DDPurchase.ACTION_SMS, SkyMobiPay.pendingActionId, SkyMobiPay.pendingOrderId, 0);
    				}
    				else
    				{
						Toast.makeText(LorlalinActivity.ddActivity, "支付失败，请确认手机能正常发送短信后重试。(失败代码:" + ec + ")", Toast.LENGTH_SHORT).show();
    					DDPurchase.payCallback(DDPurchase.ACTION_SMS, SkyMobiPay.pendingActionId, SkyMobiPay.pendingOrderId, -1);
    				}
				}
			}
		}
	}

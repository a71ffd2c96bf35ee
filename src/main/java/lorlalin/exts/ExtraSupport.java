/*
 * Listens for SMS "sent" and "delivered" broadcasts on two custom actions and forwards the sent
 * result to the native smsSendCallback. smsInit must run before smsDestory, because smsInit
 * creates and registers the receivers that smsDestory unregisters.
 */
package lorlalin.exts;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import lorlalin.LorlalinActivity;

public class ExtraSupport {

	/**
	 * The receivers are filtered on these exact action strings, so a broadcast must use them to be
	 * seen here.
	 */
	public static String ACTION_SENT = "lorlalin.intent.action.SMS_SENT";
	public static String ACTION_DELIVERED = "lorlalin.intent.action.SMS_DELIVERED";

	private static BroadcastReceiver	sentReceiver;
	private static BroadcastReceiver	deliveredReceiver;
	
	public static void smsDestory() {
		LorlalinActivity.ddActivity.unregisterReceiver(sentReceiver);
		LorlalinActivity.ddActivity.unregisterReceiver(deliveredReceiver);
	}

	public static void smsInit() {
		sentReceiver = new BroadcastReceiver(){
			@Override
			public void onReceive(Context context, Intent intent) {
				// When the extras are missing, innerId defaults to 0 and id is null.
				int innerId = intent.getIntExtra("INNER_SMS_ID", 0);
				String id = intent.getStringExtra("SMS_ID");
				boolean success = false;
				// Only RESULT_OK counts as success; any other result code is reported as 0.
				switch (getResultCode()) {
					case Activity.RESULT_OK: success = true; break;
				}
				Log.i("lorlalin sms", "rc="+getResultCode()+" smsId="+innerId+"/"+id+" v="+(success?1:0));
				smsSendCallback(innerId, id, success?1:0);
			}
		};
		
		// Delivery reports are only logged and are not forwarded to native code.
		deliveredReceiver = new BroadcastReceiver(){  
			@Override
			public void onReceive(Context context, Intent intent) {  
				switch(getResultCode()) {
					case Activity.RESULT_OK:Log.i("lorlalin sms", "RESULT_OK");break;
					case Activity.RESULT_CANCELED:Log.i("=lorlalin sms", "RESULT_CANCELED");break;
				}
			}
		};  

		LorlalinActivity.ddActivity.registerReceiver(sentReceiver, new IntentFilter(ACTION_SENT));
		LorlalinActivity.ddActivity.registerReceiver(deliveredReceiver, new IntentFilter(ACTION_DELIVERED));
	}
	
	public static native void smsSendCallback(int innerId, String smsId, int result);
}

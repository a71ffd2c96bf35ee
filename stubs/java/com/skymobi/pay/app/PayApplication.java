// Stand-in for the SkyMobi pay SDK (not available here): its start-up at application creation.
package com.skymobi.pay.app;

import android.content.Context;

public class PayApplication {

	/** The application the SDK started in; none until applicationOnCreat. */
	public static Context started;

	public void applicationOnCreat(Context context) {
		started = context;
	}
}

/*
 * Saves the application before reading the channel, because that read goes through it, then starts
 * SkyMobi only on its own channel.
 */
package lorlalin;

import android.app.Application;

import lorlalin.exts.SkyMobi;

public class LorlalinApplication extends Application {

	static LorlalinApplication app;

	@Override
	public void onCreate() {
		super.onCreate();
		app = this;
		if (LorlalinAppInfo.mainChannelId()==SkyMobi.MAIN_CHANNEL_ID) {
			SkyMobi.onApplicationCreate(this);
		}
	}
}

/*
 * Reads the build's channel settings as integers from the application's manifest meta-data,
 * through the application saved in LorlalinApplication.onCreate.
 */
package lorlalin;

import android.content.pm.PackageManager;

/** The build's channel, from the manifest's meta-data. */
public class LorlalinAppInfo {

	public static int mainChannelId() {
		return metaData("mainChannelId");
	}

	public static int subChannelId() {
		return metaData("subChannelId");
	}

	public static boolean isServiceType(int serviceType) {
		return metaData("serviceType")==serviceType;
	}

	static int metaData(String name) {
		try {
			return LorlalinApplication.app.getPackageManager().getApplicationInfo(LorlalinApplication.app.getPackageName(), PackageManager.GET_META_DATA).metaData.getInt(name);
		}
		catch (PackageManager.NameNotFoundException e) {
			// A failed name lookup gives 0, the same value Bundle.getInt gives for a key that is
			// absent.
			return 0;
		}
	}
}

package lorlalin;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.widget.Toast;

import lorlalin.exts.DDPurchase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts the app under Robolectric as a build of the given channel starts, then does what the native engine does:
 * DDPurchase.init, then one DDPurchase.pay. The native callbacks print themselves; each toast and dialog is printed here.
 * Run by the README's start command; not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() {
		Application application = RuntimeEnvironment.getApplication();
		// The channel goes into the package's meta-data, which LorlalinAppInfo reads, so it must
		// be set before application.onCreate.
		Bundle metaData = shadowOf(application.getPackageManager()).getInternalMutablePackageInfo(application.getPackageName()).applicationInfo.metaData;
		metaData.putInt("mainChannelId", Integer.getInteger("channel", 1));
		metaData.putInt("subChannelId", Integer.getInteger("subChannel", 0));
		metaData.putInt("serviceType", Integer.getInteger("serviceType", 0));
		// Robolectric created the application before the meta-data was set. This second onCreate
		// makes it read the channel and start SkyMobi on its channel.
		application.onCreate();
		Robolectric.buildActivity(LorlalinActivity.class).setup();

		String parms = System.getProperty("parms", "");
		DDPurchase.init(parms);
		// Robolectric's main looper runs posted work only when idled. Whatever init posted, such
		// as the Anzhi sign-in, must land before pay.
		shadowOf(Looper.getMainLooper()).idle();
		DDPurchase.pay(System.currentTimeMillis(), Integer.getInteger("action", 1), System.getProperty("id", "1"), Integer.getInteger("price", 100),
				Integer.getInteger("count", 1), System.getProperty("description", "item1"), parms);
		// Lets pay results posted to the main thread reach the native callbacks before anything is
		// printed.
		shadowOf(Looper.getMainLooper()).idle();

		for (Toast toast : shadowOf(application).getShownToasts()) {
			System.out.println("toast " + ReflectionHelpers.getField(Shadow.extract(toast), "text"));
		}
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			System.out.println("dialog " + shadowOf((AlertDialog)dialog).getTitle() + " " + shadowOf((AlertDialog)dialog).getMessage());
		}
	}
}

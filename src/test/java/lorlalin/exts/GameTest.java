package lorlalin.exts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import com.anzhi.usercenter.sdk.AnzhiUserCenter;
import com.skymobi.pay.sdk.SkyPayServer;

import cn.egame.terminal.paysdk.EgamePay;

import lorlalin.LorlalinActivity;
import lorlalin.engine.NativeLibrary;

import mm.purchasesdk.Purchase;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The app as a build of a channel starts it, with every billing stand-in answering unpaid. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {

	final Application application = RuntimeEnvironment.getApplication();
	ActivityController<LorlalinActivity> activity;

	@Before
	public void unpaid() {
		NativeLibrary.calls.clear();
		EgamePay.answerPaid(false);
		Purchase.answer(Purchase.NOT_PAID);
		SkyPayServer.answerPaid(false);
		AnzhiUserCenter.answerPaid(false);
	}

	/** Starts the app of the given channel settings: the application, then the activity. */
	void start(int mainChannelId, int subChannelId, int serviceType) {
		Bundle metaData = shadowOf(application.getPackageManager()).getInternalMutablePackageInfo(application.getPackageName()).applicationInfo.metaData;
		metaData.putInt("mainChannelId", mainChannelId);
		metaData.putInt("subChannelId", subChannelId);
		metaData.putInt("serviceType", serviceType);
		// The meta-data must be written first, because the application reads the channel from it
		// while it is being created.
		application.onCreate();
		activity = Robolectric.buildActivity(LorlalinActivity.class).setup();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void assertCalls(String... calls) {
		assertEquals(Arrays.asList(calls), NativeLibrary.calls);
		NativeLibrary.calls.clear();
	}

	static void assertToast(String text) {
		// Only the newest toast is compared, so an earlier toast cannot fail a later assertion.
		assertEquals(text, ShadowToast.getTextOfLatestToast());
	}
}

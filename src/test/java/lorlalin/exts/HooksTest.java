/*
 * Checks the app's lifecycle hooks. The activity's SMS sent-report receiver must forward results
 * to the native callback and be removed on destroy. The exit and more-games dialogs must behave as
 * expected. SkyMobi must start only on its own channel, the Anzhi session must end with the
 * activity, and the action code must combine its two parts.
 */
package lorlalin.exts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Process;
import android.view.ViewGroup;

import com.skymobi.pay.app.PayApplication;

import lorlalin.LorlalinActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

public class HooksTest extends GameTest {

	@Test
	public void startsTheGameWithItsSmsReports() throws Exception {
		start(1, 0, 0);
		LorlalinActivity game = activity.get();
		assertSame(game, LorlalinActivity.ddActivity);
		assertSame(game.mGLSurfaceView, ((ViewGroup)game.findViewById(android.R.id.content)).getChildAt(0));

		Intent sent = new Intent(ExtraSupport.ACTION_SENT).putExtra("INNER_SMS_ID", 3).putExtra("SMS_ID", "s3");
		// The same report is sent twice, with RESULT_OK and then RESULT_CANCELED. The native
		// callback must receive result 1 and then 0, with the inner id and SMS id from the extras
		// passed through.
		PendingIntent.getBroadcast(game, 0, sent, PendingIntent.FLAG_IMMUTABLE).send(Activity.RESULT_OK);
		PendingIntent.getBroadcast(game, 0, sent, PendingIntent.FLAG_IMMUTABLE).send(Activity.RESULT_CANCELED);
		idle();
		assertCalls("smsSendCallback 3 s3 1", "smsSendCallback 3 s3 0");
		assertTrue(shadowOf(application).hasReceiverForIntent(new Intent(ExtraSupport.ACTION_DELIVERED)));

		activity.destroy();
		// After destroy, no receiver may match either action, which shows both SMS receivers were
		// unregistered.
		assertFalse(shadowOf(application).hasReceiverForIntent(sent));
		assertFalse(shadowOf(application).hasReceiverForIntent(new Intent(ExtraSupport.ACTION_DELIVERED)));
	}

	@Test
	public void exitDialogEndsTheProcessOrGoesBack() {
		start(1, 0, 0);
		EGame.exitApp();
		// The negative button only cancels, so the process must still be alive before the positive
		// button is tried.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		EGame.exitApp();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void moreGamesShows() {
		start(1, 0, 0);
		EGame.startMoreGameActivity("cp1");
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void skyMobiStartsWithTheApplicationOnItsChannelOnly() {
		// The field is static, so it is reset first in case another test set it.
		PayApplication.started = null;
		start(1, 0, 0);
		assertNull(PayApplication.started);
		// Running start again repeats application creation, which on this channel now reaches
		// SkyMobi.
		start(SkyMobi.MAIN_CHANNEL_ID, 0, 0);
		assertSame(application, PayApplication.started);
	}

	@Test
	public void anzhiSessionEndsWithTheActivity() {
		start(Anzhi.MAIN_CHANNEL_ID, 0, 0);
		DDPurchase.init("c8_Appkey=K8&c8_AppSecret=S8");
		idle();
		activity.destroy();
		// Log entry 0 is the sign-in made during init, so entry 1 must be the logout sent when the
		// activity is destroyed.
		assertTrue(ShadowLog.getLogsForTag("lorlalin.Anzhi").get(1).msg.contains("\"key_logout\""));
	}

	@Test
	public void actionCode() {
		// The pair (3, 25) must combine to 30025.
		assertEquals(30025, DDPurchase.Action(3, 25));
	}
}

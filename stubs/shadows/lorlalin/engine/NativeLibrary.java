// Stand-in for the game's native library (not available here): under Robolectric it implements the
// native callbacks of lorlalin.exts by keeping each call in order and printing it on one line.
package lorlalin.engine;

import lorlalin.exts.DDPurchase;
import lorlalin.exts.ExtraSupport;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

public class NativeLibrary {

	public static final List<String> calls = new ArrayList<String>();

	static void record(String call) {
		calls.add(call);
		System.out.println(call);
	}

	@Implements(DDPurchase.class)
	public static class PayCallback {

		@Implementation
		protected static void payCallback(int type, int tag, String description, int result) {
			record("payCallback " + type + " " + tag + " " + description + " " + result);
		}
	}

	@Implements(ExtraSupport.class)
	public static class SmsSendCallback {

		@Implementation
		protected static void smsSendCallback(int innerId, String smsId, int result) {
			record("smsSendCallback " + innerId + " " + smsId + " " + result);
		}
	}
}

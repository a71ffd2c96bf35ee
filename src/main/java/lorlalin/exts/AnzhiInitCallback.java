/*
 * Marks the Anzhi SDK ready once its initialization completes, then immediately starts a login on
 * the main activity.
 */
package lorlalin.exts;

import com.anzhi.usercenter.sdk.inter.InitSDKCallback;

import lorlalin.LorlalinActivity;

final class AnzhiInitCallback implements InitSDKCallback
{
	@Override
	public final void ininSdkCallcack()
	{
		Anzhi.ready = true;
		Anzhi.userCenter.login(LorlalinActivity.ddActivity, true);
	}
}

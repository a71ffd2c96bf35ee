/*
 * Hosts the game in one activity whose only content is a GL surface drawn by the engine renderer.
 * The activity stores itself in a static field so that static helpers such as getVersion can reach
 * a context. Creation starts SMS support after the view is set. Destruction stops SMS support and,
 * on the Anzhi channel, ends that session before the base class is destroyed.
 */
package lorlalin;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Process;

import lorlalin.engine.EngineRenderer;
import lorlalin.exts.Anzhi;
import lorlalin.exts.ExtraSupport;
import lorlalin.game.R;

public class LorlalinActivity extends Activity {

	public static LorlalinActivity ddActivity;
	public int R_string_app_name = R.string.app_name;
	public GLSurfaceView mGLSurfaceView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ddActivity = this;
		mGLSurfaceView = new GLSurfaceView(this);
		mGLSurfaceView.setRenderer(new EngineRenderer());
		setContentView(mGLSurfaceView);
		ExtraSupport.smsInit();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The GL thread is paused and resumed with the activity, as GLSurfaceView requires of its
		// host.
		mGLSurfaceView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mGLSurfaceView.onResume();
	}

	@Override
	protected void onDestroy() {
		ExtraSupport.smsDestory();
		if (LorlalinAppInfo.mainChannelId()==Anzhi.MAIN_CHANNEL_ID) {
			Anzhi.onActivityDestroy();
		}
		super.onDestroy();
	}

	public static void terminateProcess() {
		Process.killProcess(Process.myPid());
	}

	public static int getVersion() {
		try {
			return ddActivity.getPackageManager().getPackageInfo(ddActivity.getPackageName(), 0).versionCode;
		}
		catch (PackageManager.NameNotFoundException e) {
			// A package name the package manager cannot find gives version 0.
			return 0;
		}
	}
}

// Stand-in for the EGame exit tool (not available here): plain dialogs in place of the carrier's pages.
package cn.play.dserv;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class CheckTool {

	public static void exit(Activity activity, final ExitCallBack callBack) {
		new AlertDialog.Builder(activity)
			.setMessage("退出游戏？")
			.setPositiveButton("退出", new DialogInterface.OnClickListener() {
				@Override public void onClick(DialogInterface dialog, int which) {
					callBack.exit();
				}
			})
			.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override public void onClick(DialogInterface dialog, int which) {
					callBack.cancel();
				}
			})
			.show();
	}

	public static void more(Activity activity) {
		new AlertDialog.Builder(activity)
			.setTitle("更多游戏")
			.setPositiveButton("返回", null)
			.show();
	}
}

// Stand-in for the EGame exit tool (not available here): the exit dialog's answer.
package cn.play.dserv;

public interface ExitCallBack {

	void exit();

	void cancel();
}

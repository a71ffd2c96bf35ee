// Stand-in for the Anzhi user center SDK (not available here): the login, logout and pay results.
// Both shapes that the game's callbacks override are here, as default methods.
package com.anzhi.usercenter.sdk.inter;

import com.anzhi.usercenter.sdk.item.CPInfo;

public interface AnzhiCallback {

	default void onCallback(CPInfo cpInfo, String result) {
	}

	default void onPayFinish(String msg) {
	}
}

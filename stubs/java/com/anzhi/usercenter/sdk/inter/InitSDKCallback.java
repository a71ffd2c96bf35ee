// Stand-in for the Anzhi user center SDK (not available here): told when the SDK has started.
// Both shapes that the game's callbacks override are here, as default methods.
package com.anzhi.usercenter.sdk.inter;

public interface InitSDKCallback {

	default void ininSdkCallcack() {
	}

	default void initSDKComplete(String msg) {
	}

	default void onSDKInited() {
	}
}

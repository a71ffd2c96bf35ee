// Stand-in for the Anzhi user center SDK (not available here): told when the player backs out of an SDK screen.
// Both shapes that the game's callbacks override are here, as default methods.
package com.anzhi.usercenter.sdk.inter;

public interface KeybackCall {

	default void KeybackCall(String st) {
	}

	default void back() {
	}
}

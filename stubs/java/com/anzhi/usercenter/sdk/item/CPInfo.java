// Stand-in for the Anzhi user center SDK (not available here): the game's account with it.
package com.anzhi.usercenter.sdk.item;

public class CPInfo {

	String appKey;
	String secret;
	String channel;
	String gameName;

	public void setAppKey(String appKey) { this.appKey = appKey; }
	public void setSecret(String secret) { this.secret = secret; }
	public void setChannel(String channel) { this.channel = channel; }
	public void setGameName(String gameName) { this.gameName = gameName; }
}

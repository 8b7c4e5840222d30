/*
 * Plain stand-in for the game channel's sign-in and billing SDK, which can't be had here.
 * Written from what PublicSdkMethod calls; no real service is reached.
 */
package cn.uc.gamesdk.info;

public class FeatureSwitch {

	private final boolean payHistory;
	private final boolean logout;

	public FeatureSwitch(boolean payHistory, boolean logout) {
		this.payHistory = payHistory;
		this.logout = logout;
	}
}

/*
 * Plain stand-in for the game channel's sign-in and billing SDK, which can't be had here.
 * Written from what PublicSdkMethod calls; no real service is reached.
 */
package cn.uc.gamesdk;

public class UCCallbackListenerNullException extends Exception {

	public UCCallbackListenerNullException() {
		super("callback listener is null");
	}
}

/*
 * Plain stand-in for the game channel's sign-in and billing SDK, which can't be had here.
 * Written from what PublicSdkMethod calls; no real service is reached.
 */
package cn.uc.gamesdk;

public interface UCCallbackListener<T> {

	void callback(int code, T data);
}

/*
 * A one-method listener that is handed a single int result code.
 */
package com.belreria.allsdk.allmethod.until;

/**
 * Receives the result codes of PublicSdkMethod, one of Def's codes 101 to 110.
 */
public interface CallBackListener {

	public void callback(int type);
}

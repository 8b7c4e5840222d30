/*
 * A one-method listener that is handed a single int.
 */
package com.belreria.allsdk.allmethod.until;

public interface SdkAntiAddiction {

	public void antiAddiction(int type);
}

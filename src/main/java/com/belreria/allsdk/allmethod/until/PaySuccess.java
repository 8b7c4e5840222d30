/*
 * A one-method listener that is handed an order id string.
 */
package com.belreria.allsdk.allmethod.until;

/**
 * Receives the order id of a pay, or null when the pay did not go through.
 */
public interface PaySuccess {

	public void paySuccess(String orderId);
}

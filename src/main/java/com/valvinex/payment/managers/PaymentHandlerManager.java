/*
 * Extends the payment host, narrowing getHandlerManager to HandlerManagerImpl and adding a payable
 * flag set for a given id.
 */
package com.valvinex.payment.managers;

import com.valvinex.arch.managers.handlers.HandlerManagerImpl;

public interface PaymentHandlerManager extends PaymentHandlerHost {
	HandlerManagerImpl getHandlerManager();

	void setPayable(boolean payable, String id);
}

/*
 * Declares a payment host with two event handlers, result handling per id and a pay call;
 * DefaultImpls.pay$default lets callers leave out confirm.
 */
package com.valvinex.payment.managers;

import com.valvinex.arch.managers.handlers.EventHandler;

public interface PaymentHandlerHost {
	EventHandler getDefaultHandler();

	EventHandler getHandlerManager();

	void handleResult(String id, Object result);

	void pay(String id, boolean confirm);

	public abstract static class DefaultImpls {
		// Applies the default value of confirm when its bit is set in mask
		public static void pay$default(PaymentHandlerHost host, String id, boolean confirm, int mask, Object marker) {
			// A non-null marker throws UnsupportedOperationException; otherwise the bit with value
			// 2 in mask decides confirm: mask 2 forces true, while mask 0 keeps the value the
			// caller passed.
			if (marker != null) {
				throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: pay");
			} else {
				if ((mask & 2) != 0) {
					confirm = true;
				}

				host.pay(id, confirm);
			}
		}
	}
}

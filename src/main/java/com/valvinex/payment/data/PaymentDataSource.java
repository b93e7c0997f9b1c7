package com.valvinex.payment.data;

import kotlin.coroutines.Continuation;

/**
 * Both calls suspend. The paid flag sets the stored payment state.
 */
public interface PaymentDataSource {
	Object getPaymentStatus(Continuation continuation);

	Object updatePaymentState(boolean paid, Continuation continuation);
}

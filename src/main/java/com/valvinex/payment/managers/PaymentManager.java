/*
 * Declares a payment flow: set a token and a String callback, start it with a readiness callback,
 * or cancel it.
 */
package com.valvinex.payment.managers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public interface PaymentManager {
    void cancel();

    void setCallback(final Function1<String, Unit> callback);

    void setToken(String token);

    void startPayment(Function0<Unit> onPaymentReady);
}

package com.valvinex.payment.managers;

import functions.Block;
import functions.Callback0;

/**
 * Set the token and callback before calling startPayment.
 */
public interface PaymentManager {
    void cancel();

    void setCallback(final Block callback);

    void setToken(String token);

    void startPayment(Callback0 onPaymentReady);
}

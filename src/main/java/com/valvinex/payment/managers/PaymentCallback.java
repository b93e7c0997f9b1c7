/*
 * Receives a payment result on success or error, or an id and message on failure.
 */
package com.valvinex.payment.managers;

public interface PaymentCallback {
    void onSuccess(Object result);

    void onError(Object result);

    void onFailure(Object paymentId, String message);
}

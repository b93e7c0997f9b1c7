/*
 * Receives the ActivationResult passed to onProductChosen.
 */
package com.valvinex.products.domain;

import app.activation.ActivationResult;

public interface ProductsCertificateListener {
    void onProductChosen(ActivationResult arg);
}

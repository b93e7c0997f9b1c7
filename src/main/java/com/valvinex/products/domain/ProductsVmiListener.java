/*
 * Receives a CertificateCode through onCertificateActivationRequested.
 */
package com.valvinex.products.domain;

import app.activation.CertificateCode;

public interface ProductsVmiListener {
    void onCertificateActivationRequested(CertificateCode arg);
}

/*
 * Holds the chosen ActivationResult in one field that is null until set; the getter returns
 * whatever the last setSelectedProduct call stored, including null.
 */
package com.valvinex.products.domain;

import app.activation.ActivationResult;

public final class ProductsSelectionImpl implements ProductsSelection {
    private ActivationResult selectedProduct;

    @Override
    public ActivationResult getSelectedProduct() {
        return selectedProduct;
    }


    @Override
    public void setSelectedProduct(ActivationResult result) {
        selectedProduct = result;
    }
}

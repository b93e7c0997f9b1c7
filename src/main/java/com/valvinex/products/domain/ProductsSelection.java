/*
 * Declares get and set access to one selected ActivationResult.
 */
package com.valvinex.products.domain;

import app.activation.ActivationResult;

public interface ProductsSelection {
	ActivationResult getSelectedProduct();

	void setSelectedProduct(ActivationResult result);
}

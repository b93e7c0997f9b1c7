/*
 * Declares onLoad, onStop and a selection callback taking a product Url.
 */
package com.valvinex.products.domain;

import app.validation.Url;

public interface ProductsController {
    void onLoad();

    void onProductSelected(Url product);

    void onStop();
}

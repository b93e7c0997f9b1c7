package com.valvinex.products.domain;

import app.validation.Url2;

/**
 * Load, product selection and stop events for the products screen.
 */
public interface ProductsController {
    void onLoad();

    void onProductSelected(Url2 product);

    void onStop();
}

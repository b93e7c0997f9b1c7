/*
 * Declares one no-argument invoke action with no result.
 */
package com.valvinex.products.domain;

public interface ProductsVoidAction {
    void invoke();
}

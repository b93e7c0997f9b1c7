package com.valvinex.products.network;

import kotlin.coroutines.Continuation;

/**
 * Both methods return Object and take a Continuation, following the Kotlin suspend-call
 * convention: the result may come back directly or later through the continuation.
 */
public interface ProductNetworkApi {

    Object fetchProducts(Continuation continuation);

    Object fetchCategories(Continuation continuation);
}

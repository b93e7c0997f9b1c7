package com.valvinex.products.network;

import app.validation.Url;
import arrow.core.Either;
import com.valvinex.environment.domain.EnvironmentUrlProvider;

/**
 * The products API's URLs, read from the current environment resources on every call.
 */
public interface ProductNetworkApi {

    Either<EnvironmentUrlProvider.UrlResult, Url> fetchProducts();

    Either<EnvironmentUrlProvider.UrlResult, Url> fetchCategories();
}

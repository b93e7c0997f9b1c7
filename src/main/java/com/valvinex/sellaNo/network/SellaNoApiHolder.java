/*
 * Returns an Either holding an EnvironmentUrlProvider.UrlResult or a Url.
 */
package com.valvinex.sellaNo.network;

import app.validation.Url;
import arrow.core.Either;
import com.valvinex.environment.domain.EnvironmentUrlProvider;

public interface SellaNoApiHolder {
    Either<EnvironmentUrlProvider.UrlResult, Url> getApi();
}

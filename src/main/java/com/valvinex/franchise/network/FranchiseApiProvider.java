/*
 * Gives two API base Urls, each as an Either with EnvironmentUrlProvider.UrlResult on the Left and
 * the Url on the Right.
 */
package com.valvinex.franchise.network;

import app.validation.Url;
import arrow.core.Either;
import com.valvinex.environment.domain.EnvironmentUrlProvider;

public interface FranchiseApiProvider {
    Either<EnvironmentUrlProvider.UrlResult, Url> getPrimaryApi();

    Either<EnvironmentUrlProvider.UrlResult, Url> getSecondaryApi();
}

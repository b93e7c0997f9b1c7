/*
 * Yields either a UrlResult on the left or a Url on the right.
 */
package com.valvinex.userProfile.network;

import app.validation.Url;
import arrow.core.Either;
import com.valvinex.environment.domain.EnvironmentUrlProvider;

public interface ProfileApi {
    Either<EnvironmentUrlProvider.UrlResult, Url> getApi();
}

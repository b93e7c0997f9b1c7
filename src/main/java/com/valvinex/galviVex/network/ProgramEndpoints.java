/*
 * Supplies a primary and a secondary endpoint; each is an Arrow Either holding a UrlResult on the
 * left or a Url on the right.
 */
package com.valvinex.galviVex.network;

import app.validation.Url;
import arrow.core.Either;
import com.valvinex.environment.domain.EnvironmentUrlProvider;

public interface ProgramEndpoints {
    Either<EnvironmentUrlProvider.UrlResult, Url> getPrimaryEndpoint();

    Either<EnvironmentUrlProvider.UrlResult, Url> getSecondaryEndpoint();
}

/*
 * Declares one method that maps a Boolean to an Either of UrlResult or Url.
 */
package com.valvinex.specialty.network;

public interface SpecialtyApi {
    arrow.core.Either<com.valvinex.environment.domain.EnvironmentUrlProvider.UrlResult, app.validation.Url> fetchSpecialties(Boolean bool);

}

/*
 * Supplies the booking and clinics base URLs, each as an Either with an
 * EnvironmentUrlProvider.UrlResult on the left and a Url on the right.
 */
package com.valvinex.clinics.network;

import app.validation.Url;
import arrow.core.Either;
import com.valvinex.environment.domain.EnvironmentUrlProvider;

public interface ClinicsApiClients {
    Either<EnvironmentUrlProvider.UrlResult, Url> getBookingApi();

    Either<EnvironmentUrlProvider.UrlResult, Url> getClinicsApi();
}

/*
 * Resolves visit endpoint urls: each of the eight getters returns an arrow Either with a UrlResult
 * on the left or a Url on the right, and only getVisitApi takes an argument.
 */
package com.valvinex.visits.network;

import app.validation.Url;
import arrow.core.Either;
import com.valvinex.environment.domain.EnvironmentUrlProvider.UrlResult;

public interface VisitsApiServices {
    Either<UrlResult, Url> getVisitApi(String str);

    Either<UrlResult, Url> getVisitDocsApi();

    Either<UrlResult, Url> getVisitFiltersApi();

    Either<UrlResult, Url> getVisitReportApi();

    Either<UrlResult, Url> getVisitSlotsApi();

    Either<UrlResult, Url> getVisitStatusApi();

    Either<UrlResult, Url> getVisitTypesApi();

    Either<UrlResult, Url> getVisitsApi();
}

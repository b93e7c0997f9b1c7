package com.valvinex.visits.network;

import app.functional.Either;

/**
 * Every getter returns an Either; only getVisitApi takes an argument.
 */
public interface VisitsApiServices {
    Either getVisitApi(String str);

    Either getVisitDocsApi();

    Either getVisitFiltersApi();

    Either getVisitReportApi();

    Either getVisitSlotsApi();

    Either getVisitStatusApi();

    Either getVisitTypesApi();

    Either getVisitsApi();
}

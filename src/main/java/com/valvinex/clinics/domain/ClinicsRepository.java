/*
 * Declares clinic data access: a paginator over clinics filtered by patient, program, title,
 * clinic-type flags, rating clusters and an optional position; one clinic by url and service; and
 * clusters inside a GeoBounds box at a zoom level. The last two suspend and resume with an
 * ApiResult.
 */
package com.valvinex.clinics.domain;

import clinics.Clinic;
import clinics.ClinicsClusters;
import com.valvinex.ApiResult;
import com.valvinex.clinics.network.GeoBounds;
import com.valvinex.data.utils.Paginator;

import kotlin.coroutines.Continuation;

import programservice.ProgramService;

public interface ClinicsRepository {
    /**
     * Builds the paginator synchronously, unlike getClinic and getClinicsInBox, which suspend; the
     * boxed Boolean and Double arguments accept null.
     */
    Paginator getClinicsPaginator(String patientUuid, ProgramService program, String title, boolean allClinicTypes, Boolean hasMisIntegration, String excludedClinicRatingClusters, Double lat, Double lng);

    Object getClinic(String patientUuid, String url, String serviceUuid, Continuation<? super ApiResult<Clinic>> continuation);

    /**
     * Takes the same filters as the paginator, but uses a GeoBounds box and an int zoom in place
     * of the lat and lng pair.
     */
    Object getClinicsInBox(String patientUuid, GeoBounds bbox, ProgramService program, String title, int zoom, Boolean hasMisIntegration, String excludedClinicRatingClusters, boolean allClinicTypes, Continuation<? super ApiResult<ClinicsClusters>> continuation);
}

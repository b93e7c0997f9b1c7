/*
 * Declares three suspending clinic lookups: clusters for a ClinicsClustersRequest, a paged clinic
 * list for a PageRequest, and one Clinic for a patient uuid, url and service uuid. Each lookup
 * resumes with an Either whose left side is UnspecifiedResult.
 */
package com.valvinex.clinics.domain;

import arrow.core.Either;
import clinics.Clinic;
import clinics.ClinicsClusters;
import clinics.ClinicsClustersRequest;
import com.valvinex.data.utils.PagedList;
import clinics.PageRequest;

import kotlin.coroutines.Continuation;

public interface ClinicAppointmentService {
    Object getClinicsClusters(ClinicsClustersRequest request, Continuation<? super Either<UnspecifiedResult, ClinicsClusters>> continuation);

    Object getClinics(PageRequest request, Continuation<? super Either<UnspecifiedResult, PagedList>> continuation);

    Object getClinic(String patientUuid, String url, String serviceUuid, Continuation<? super Either<UnspecifiedResult, Clinic>> continuation);
}

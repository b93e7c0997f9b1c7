package com.valvinex.clinics.domain;

import clinics.ClinicsClustersRequest;
import clinics.PageRequest;

import kotlin.coroutines.Continuation;

/**
 * All three calls suspend, so results come back through the continuation as Object.
 */
public interface ClinicAppointmentService {
    Object bookAppointment(ClinicsClustersRequest clinicsClustersRequest, Continuation continuation);

    Object cancelAppointment(PageRequest pageRequest, Continuation continuation);

    Object rescheduleAppointment(String str, String str2, String str3, Continuation continuation);
}

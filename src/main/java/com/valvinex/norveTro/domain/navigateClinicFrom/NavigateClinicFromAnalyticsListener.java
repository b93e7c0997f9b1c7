/*
 * Adds to SelectClinicChecker a call that records a clinic together with its KmmBaseParams.
 */
package com.valvinex.norveTro.domain.navigateClinicFrom;

import clinics.Clinic;

import com.valvinex.analytics.KmmBaseParams;

public interface NavigateClinicFromAnalyticsListener extends SelectClinicChecker {
    void trackClinic(Clinic clinic, KmmBaseParams kmmBaseParams);
}

/*
 * Adds to SelectClinicChecker a call that opens a clinic with a string and KmmBaseParams, plus a
 * setter for a loading flag.
 */
package com.valvinex.norveTro.domain.navigateClinicFrom;

import clinics.Clinic;

import com.valvinex.analytics.KmmBaseParams;

public interface NavigateClinicFromController extends SelectClinicChecker {
    void openClinic(Clinic clinic, String str, KmmBaseParams kmmBaseParams);

    void setLoading(boolean z);
}

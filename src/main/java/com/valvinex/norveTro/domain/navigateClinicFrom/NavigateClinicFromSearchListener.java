/*
 * Adds to SelectClinicChecker a callback that receives ClinicSlotParams for a chosen clinic.
 */
package com.valvinex.norveTro.domain.navigateClinicFrom;

import app.clinics.slots.ClinicSlotParams;

public interface NavigateClinicFromSearchListener extends SelectClinicChecker {
    void onClinicChosen(ClinicSlotParams clinicSlotParams);
}

/*
 * Adds to SelectClinicChecker a callback that receives ClinicSlotParams for a selected clinic.
 */
package com.valvinex.norveTro.domain.navigateClinicFrom;

import app.clinics.slots.ClinicSlotParams;

public interface NavigateClinicFromSelectionListener extends SelectClinicChecker {
    void onClinicSelected(ClinicSlotParams clinicSlotParams);
}

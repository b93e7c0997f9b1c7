/*
 * Adds to SelectClinicChecker a callback that receives ClinicSlotParams for a picked clinic.
 */
package com.valvinex.norveTro.domain.navigateClinicFrom;

import app.clinics.slots.ClinicSlotParams;

public interface NavigateClinicFromMapListener extends SelectClinicChecker {
    void onClinicPicked(ClinicSlotParams clinicSlotParams);
}

/*
 * Adds to SelectClinicChecker a callback that receives ClinicSlotParams when a clinic is opened.
 */
package com.valvinex.norveTro.domain.navigateClinicFrom;

import app.clinics.slots.ClinicSlotParams;

public interface NavigateClinicFromDetailsListener extends SelectClinicChecker {
    void onClinicOpened(ClinicSlotParams clinicSlotParams);
}

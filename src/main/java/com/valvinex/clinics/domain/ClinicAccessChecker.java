/*
 * Declares one boolean check over a ClinicSlotInfo and a chat guid string.
 */
package com.valvinex.clinics.domain;

import clinics.ClinicSlotInfo;

public interface ClinicAccessChecker {
    boolean canAccess(ClinicSlotInfo clinicSlotInfo, String chatGuid);
}

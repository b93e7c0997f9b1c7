/*
 * Treats a service as empty when it is null or its uuid is an empty string; the receiver is
 * nullable, so this can be called on null.
 */
package clinics

import programservice.ProgramService

fun ProgramService?.isEmpty() = this == null || this.uuid == ""

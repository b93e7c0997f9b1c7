package patientlist

/**
 * Bound in the shared patients module; no screen asks for it yet, so it declares no members.
 */
interface PatientsFilter

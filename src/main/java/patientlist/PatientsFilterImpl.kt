/*
 * This implementation has no members; it only gives the interface a concrete class.
 */
package patientlist

class PatientsFilterImpl : PatientsFilter

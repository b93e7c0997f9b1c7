/*
 * This class has no members; it only gives PatientsSorter a concrete type to bind.
 */
package patientlist

class PatientsSorterImpl : PatientsSorter

package app.patient.events

import app.events.PatientEvent

/**
 * Published once a child has been added to the patient's policies.
 */
data object ChildAdded : PatientEvent

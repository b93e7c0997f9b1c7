package app.events

import event.DomainEvent

/**
 * An event about the patient's own data or family, published on the domain event bus.
 */
interface PatientEvent : DomainEvent

package event

/**
 * An event the app publishes through DomainEventPublisherSubscriber, such as a user having been
 * loaded.
 */
interface DomainEvent

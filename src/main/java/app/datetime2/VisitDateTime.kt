package app.datetime2

/**
 * A visit's or a slot's point in time; navigation wraps it in InstantParcelable.
 */
typealias VisitDateTime = kotlinx.datetime.Instant

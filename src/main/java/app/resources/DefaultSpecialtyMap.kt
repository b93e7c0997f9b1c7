package app.resources

/**
 * The make-visit wizard's generated Compose resources (NorveTroSummaryResources), whose string
 * table LazyResourceMaps hands out; Scope2 carries the typed accessors.
 */
object DefaultSpecialtyMap {
    object Scope2
}

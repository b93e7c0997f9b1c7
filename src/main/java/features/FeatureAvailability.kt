package features

/**
 * Whether a feature is available to the user. Callers invoke it directly, e.g.
 * `if (isProductsStoreFeatureAvailable()) ...`.
 */
fun interface FeatureAvailability {
    operator fun invoke(): Boolean
}

package icons

/**
 * The resource root of the feature-flags screen's compose resources, with its drawable group
 * (app.icons holds the accessors and the name map).
 */
object Drawables {
    object DefaultPalette
}

package app.bralavik

/**
 * A backend-driven screen could not be built from the network model.
 */
data object ValidationFailure

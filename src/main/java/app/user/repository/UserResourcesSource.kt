package app.user.repository

/**
 * Source of the signed-in user's resources; UserResourcesRepository serves it from memory.
 */
interface UserResourcesSource

/*
 * Exposes a class's qualified name, which is null for local or anonymous classes.
 */
package app.coroutines2

import kotlin.reflect.KClass

val KClass<*>.fullName: String?
    get() = qualifiedName

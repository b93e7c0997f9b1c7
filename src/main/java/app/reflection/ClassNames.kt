package app.reflection

import kotlin.reflect.KClass

/**
 * The fully qualified name of the class, or its JVM name for a class that has none, such as a
 * local or anonymous one.
 */
fun classNameOf(kClass: KClass<*>): String = kClass.qualifiedName ?: kClass.java.name

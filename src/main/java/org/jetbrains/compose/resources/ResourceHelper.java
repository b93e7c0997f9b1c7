/*
 * Final class with no fields or methods, only the implicit default constructor.
 */
package org.jetbrains.compose.resources;

public final class ResourceHelper {
}

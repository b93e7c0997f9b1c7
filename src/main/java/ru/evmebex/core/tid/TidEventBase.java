/*
 * An empty abstract base type that can only be used through subclasses.
 */
package ru.evmebex.core.tid;

public abstract class TidEventBase {
}

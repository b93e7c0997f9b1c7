/*
 * Kotlin suspend-style loader: results arrive as byte arrays through the Continuation, either for
 * a whole path or for a range given by offset and size.
 */
package org.jetbrains.compose.resources;

import kotlin.coroutines.Continuation;

public interface ResourceLoader {
    Object readAll(String path, Continuation<? super byte[]> $completion);

    Object readRange(String path, long offset, long size, Continuation<? super byte[]> $completion);
}

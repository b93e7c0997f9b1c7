/*
 * read takes the Composer and the $changed flags and returns a Resource.
 */
package org.jetbrains.compose.resources;

import androidx.compose.runtime.Composer;

public interface ResourceReader {
    Resource read(Composer composer, int $changed);
}

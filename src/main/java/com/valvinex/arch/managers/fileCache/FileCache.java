/*
 * Declares a lookup that returns a File by name, and a clear call.
 */
package com.valvinex.arch.managers.fileCache;

import java.io.File;

public interface FileCache {
    File getFile(String name);
    void clear();
}

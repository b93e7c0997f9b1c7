/*
 * Declares how a directory, base name and extension become one file name.
 */
package app.files;

import java.io.File;

public interface FileNamer {
    String buildFileName(File dir, String baseName, String extension);
}

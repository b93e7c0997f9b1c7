/*
 * Exposes, through getResolution, the PendingIntent carried by an error.
 */
package app.connection;

import android.app.PendingIntent;

public interface ResolvableError {
    PendingIntent getResolution();
}

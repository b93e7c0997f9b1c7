/*
 * Declares a single-method callback that receives an Android Bundle.
 */
package app.callbacks;

import android.os.Bundle;

public interface BundleReceiver {
    void onBundle(Bundle bundle);
}

/*
 * Contract for resolving a display title string from an Android Context.
 */
package app.labels;

import android.content.Context;

public interface TitleProvider {

    String resolveTitle(Context context);
}

/*
 * Implements the Crashlytics breadcrumb source by logging a debug message on each handler
 * registration; the handler passed in is never stored or called.
 */
package app.crashlytics;

import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource;

public class CrashlyticsBreadcrumbRegistrar implements BreadcrumbSource {

    @Override
    public void registerBreadcrumbHandler(BreadcrumbHandler breadcrumbEvent) {
        Logger.getLogger().d("Could not register handler for breadcrumbs events.");
    }

}

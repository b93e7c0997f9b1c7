package app.crashlytics;

import com.google.firebase.crashlytics.internal.Logger;

public class CrashlyticsBreadcrumbRegistrar implements BreadcrumbSink {

    @Override
    public void registerHandler(BreadcrumbEvent breadcrumbEvent) {
        // The event is ignored; this only logs a fixed message.
        Logger.getLogger().b("Could not register handler for breadcrumbs events.");
    }

}

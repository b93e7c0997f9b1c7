/*
 * Creates a K_2 callback and takes its stream from b(). It connects that stream, then registers
 * the callback for the application's activity lifecycle events and returns the stream already
 * connected.
 */
package inappmessaging.di;

import android.app.Application;

import stream.ConnectableStream;

public class AppMessagingModule {

    public ConnectableStream createInAppMessaging(Application application) {
        com.google.firebase.inappmessaging.internal.K_2 activityCallback = new com.google.firebase.inappmessaging.internal.K_2();
        ConnectableStream inAppMessaging = activityCallback.b();
        inAppMessaging.connect();
        application.registerActivityLifecycleCallbacks(activityCallback);
        return inAppMessaging;
    }

}

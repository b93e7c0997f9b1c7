/*
 * Contract with a readiness check and a connect call that takes settings plus success and
 * Throwable callbacks.
 */
package app.connection;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public interface ConnectionRequest {
    boolean isReady();

    void connect(SettingsRequest connectionParams, Function0<Unit> callback0, Function1<Throwable, Unit> block);
}

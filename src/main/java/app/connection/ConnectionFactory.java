/*
 * Contract that turns a location request, a result callback and a Looper into a Registration
 * handle, with a callback that receives exceptions.
 */
package app.connection;

import android.os.Looper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface ConnectionFactory {
    Registration create(LocationRequest locationRequest2, ResultCallback resultCallback, Looper looper, Function1<Exception, Unit> block);
}

package app.coroutine.task;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.coroutines.Continuation;

public interface SuspendTask {

    /**
     * May return the coroutine suspension marker; the result then arrives through the
     * continuation.
     */
    @Nullable
    Object run(@NonNull Continuation continuation);
}

/*
 * Combines a boolean state flow and async execution with refresh and clear-state calls. It also
 * supplies static bridges for the four execution methods declared in AsyncExecutor. Each bridge
 * rejects a non-null marker, then forwards to the instance method, using null, or false for
 * update, for each argument whose mask bit is set. A nested interface declares callbacks for a
 * text, a string list and a count.
 */
package com.valvinex.arch;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;

public interface FlowController extends FlowProvider, AsyncExecutor {

    // doItSuspend, doItSuspendMap, doIt and doItMap are declared in AsyncExecutor, in Kotlin, so
    // that callers pass suspend blocks and named, defaulted arguments.

    void refresh();

    void clearState();

    // Default-argument bridges: each set bit of mask marks an omitted argument
    abstract class Defaults {
        public static Job doIt$default(FlowController controller, Function1 onStart, Function1 onSuccess, Function3 onError,
                Function1 onEmpty, CoroutineScope dispatchers, boolean update, MutableStateFlow flow, Function1 onCancel, Function1 onFinish, int mask,
                Object marker) {
            // A non-null marker throws before the controller is called; the same check opens every
            // bridge below.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: doIt");
            }
            // onStart and onSuccess (bits 1 and 2) are never replaced; bits 4 through 0x100 cover
            // onError to onFinish in order, and update defaults to false. Example: mask 0x1C turns
            // onError, onEmpty and dispatchers into null.
            return controller.doIt(onStart, onSuccess, (mask & 4) != 0 ? null : onError,
                    (mask & 8) != 0 ? null : onEmpty, (mask & 0x10) != 0 ? null : dispatchers,
                    (mask & 0x20) != 0 ? false : update, (mask & 0x40) != 0 ? null : flow,
                    (mask & 0x80) != 0 ? null : onCancel, (mask & 0x100) != 0 ? null : onFinish);
        }

        public static Job doItMap$default(FlowController controller, Function1 onStart, Function1 mapper, Function1 onSuccess,
                Function3 onError, Function1 onEmpty, CoroutineScope dispatchers, boolean update, MutableStateFlow flow, Function1 onCancel, Function1 onFinish,
                int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: doItMap");
            }
            // The extra mapper argument moves every bit up one place compared with doIt: onError
            // is 8, update 0x40, onFinish 0x200. onStart, mapper and onSuccess are never replaced.
            return controller.doItMap(onStart, mapper, onSuccess, (mask & 8) != 0 ? null : onError,
                    (mask & 0x10) != 0 ? null : onEmpty, (mask & 0x20) != 0 ? null : dispatchers,
                    (mask & 0x40) != 0 ? false : update, (mask & 0x80) != 0 ? null : flow,
                    (mask & 0x100) != 0 ? null : onCancel, (mask & 0x200) != 0 ? null : onFinish);
        }

        public static Object doItSuspend$default(FlowController controller, Function1 onStart, Function1 onSuccess,
                Function3 onError, Function1 onEmpty, boolean update, MutableStateFlow flow, Function1 onCancel, Function1 onFinish, Continuation c,
                int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: doItSuspend");
            }
            // There is no dispatchers slot here, so update sits at 0x10 and onFinish at 0x80. The
            // continuation comes last and is never masked, and the Object returned is whatever
            // doItSuspend returns.
            return controller.doItSuspend(onStart, onSuccess, (mask & 4) != 0 ? null : onError,
                    (mask & 8) != 0 ? null : onEmpty, (mask & 0x10) != 0 ? false : update,
                    (mask & 0x20) != 0 ? null : flow, (mask & 0x40) != 0 ? null : onCancel,
                    (mask & 0x80) != 0 ? null : onFinish, c);
        }

        public static Object doItSuspendMap$default(FlowController controller, Function1 onStart, Function1 mapper,
                Function1 onSuccess, Function3 onError, Function1 onEmpty, boolean update, MutableStateFlow flow, Function1 onCancel, Function1 onFinish,
                Continuation c, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: doItSuspendMap");
            }
            // Same layout as doItSuspend, moved up one bit by the mapper: onError 8, update 0x20,
            // flow 0x40, onFinish 0x100. Example: mask 0x20 forces update to false while flow,
            // onCancel and onFinish pass through unchanged.
            return controller.doItSuspendMap(onStart, mapper, onSuccess, (mask & 8) != 0 ? null : onError,
                    (mask & 0x10) != 0 ? null : onEmpty, (mask & 0x20) != 0 ? false : update,
                    (mask & 0x40) != 0 ? null : flow, (mask & 0x80) != 0 ? null : onCancel,
                    (mask & 0x100) != 0 ? null : onFinish, c);
        }
    }

    /**
     * Nested callback set for pushing a text, a list of strings and an integer count.
     */
    interface ViewEventHandler {
        void showText(String string);

        void showItems(List<String> data);

        void setCount(int count);
    }
}

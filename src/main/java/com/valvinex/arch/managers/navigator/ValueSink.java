package com.valvinex.arch.managers.navigator;

/**
 * Sink for values with three callbacks: next, error and complete.
 *
 * Provides:
 *   - [onNext] — empty by default.
 *   - [onError]
 *   - [onComplete]
 */
public interface ValueSink {
    void onComplete(Object value);

    void onError(Object error);

    void onNext(Object value);

    /**
     * Only onNext has an empty default; onError and onComplete must be implemented.
     */
    abstract class ValueSinkDefaults {
        public static void onNext(ValueSink valueSink, Object value) {
        }
    }
}

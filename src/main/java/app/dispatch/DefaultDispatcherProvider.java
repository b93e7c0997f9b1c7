/*
 * Supplies coroutine dispatchers through the DispatchersProvider interface, reading each from
 * kotlinx Dispatchers once when the instance is built and returning that same object on every
 * call.
 */
package app.dispatch;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

import json.DispatchersProvider;

public final class DefaultDispatcherProvider implements DispatchersProvider {

    private final CoroutineDispatcher main = Dispatchers.getMain();

    /**
     * Holds Dispatchers.getMain(), the same value as main, typed as MainCoroutineDispatcher to
     * match the return type of unconfined().
     */
    private final MainCoroutineDispatcher unconfined = Dispatchers.getMain();

    private final CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();

    private final CoroutineDispatcher io = Dispatchers.getIO();


    @Override
    public CoroutineDispatcher io() {
        return io;
    }

    @Override
    public MainCoroutineDispatcher unconfined() {
        return unconfined;
    }

    @Override
    public CoroutineDispatcher defaultDispatcher() {
        return defaultDispatcher;
    }

    @Override
    public CoroutineDispatcher main() {
        return main;
    }
}

/*
 * Single-call action plus a factory interface that builds one from an ImageTarget and a request
 * object. DEFAULT is a shared ResultDispatcherFactory, and INSTANCE is a holder object with no
 * members.
 */
package app.image.target;

import coil.request.h_2;

public interface Dispatcher {

    void dispatch();

    interface DispatcherFactory {

        Dispatcher create(ImageTarget target, h_2 request);

        DispatcherFactory DEFAULT = new ResultDispatcher.ResultDispatcherFactory();

        // Stateless companion instance.
        final class DefaultFactoryHolder {
            static final DefaultFactoryHolder INSTANCE = new DefaultFactoryHolder();

            private DefaultFactoryHolder() {
            }
        }

        DefaultFactoryHolder INSTANCE = DefaultFactoryHolder.INSTANCE;
    }
}

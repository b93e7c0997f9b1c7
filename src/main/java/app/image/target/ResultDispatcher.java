/*
 * Delivers a finished image request to its target: dispatch checks the request's runtime type and
 * calls the target's onSuccess or onError with the value that the request's a() returns. The
 * factory makes a new dispatcher on each call, and all factory instances count as equal.
 */
package app.image.target;

import coil.request.e_2;
import coil.request.h_2;
import coil.request.o_2;

import kotlin.NoWhenBranchMatchedException;

public final class ResultDispatcher implements Dispatcher {

    private final ImageTarget target;
    private final h_2 request;

    public ResultDispatcher(ImageTarget target, h_2 request) {
        this.target = target;
        this.request = request;
    }

    @Override
    public void dispatch() {

        if (request instanceof o_2) {
            target.onSuccess(((o_2) request).a());
        } else if (request instanceof e_2) {
            target.onError(((e_2) request).a());
        } else {
            // A request of any other type raises NoWhenBranchMatchedException rather than being
            // skipped.
            throw new NoWhenBranchMatchedException();
        }
    }

    public static final class ResultDispatcherFactory implements DispatcherFactory {
        @Override
        public Dispatcher create(ImageTarget target, h_2 request) {
            return new ResultDispatcher(target, request);
        }

        @Override
        public boolean equals(Object obj) {
            return obj instanceof ResultDispatcherFactory;
        }

        @Override
        public int hashCode() {
            return ResultDispatcherFactory.class.hashCode();
        }
    }
}

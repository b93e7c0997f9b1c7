package state;

import kotlinx.coroutines.flow.d_2;

/**
 * State is saved as a string together with a route; observeState returns a flow.
 */
public interface StateStore {
    void clearState();

    d_2 observeState();

    void saveState(String route, String state);
}

/*
 * Saves a string state under a route, observes the stored state as a Flow, and clears it.
 */
package state;

import kotlinx.coroutines.flow.Flow;

public interface StateStore {
    void clearState();

    Flow observeState();

    void saveState(String route, String state);
}

package com.valvinex.arch;

import kotlinx.coroutines.flow.i_2;

public interface FlowProvider {

    /**
     * Read-only state accessor; FlowController inherits it, and AppNavigator inherits it through
     * FlowController.
     */
    i_2 getState();

}

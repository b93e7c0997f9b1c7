/*
 * Exposes one mutable boolean state flow that holders can read or write.
 */
package com.valvinex.arch;

import kotlinx.coroutines.flow.MutableStateFlow;

public interface FlowProvider {

    MutableStateFlow<Boolean> getState();

}

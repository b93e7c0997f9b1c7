/*
 * Exposes two state flows: a boolean loading flag and a float error value.
 */
package com.valvinex.components.compose.fileLoading;

import kotlinx.coroutines.flow.StateFlow;

public interface FileLoadingSource {
    StateFlow<Boolean> getLoadingFlow();

    StateFlow<Float> getErrorFlow();
}

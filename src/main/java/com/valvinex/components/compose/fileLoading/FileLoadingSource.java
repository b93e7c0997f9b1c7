package com.valvinex.components.compose.fileLoading;

import kotlinx.coroutines.flow.s_2;

/**
 * Loading and error state come from separate getters, so each can be observed on its own.
 */
public interface FileLoadingSource {
    s_2 getLoadingFlow();

    s_2 getErrorFlow();
}

/*
 * Exposes a mutable String state flow together with a title.
 */
package com.valvinex.norveTro.domain;

import kotlinx.coroutines.flow.MutableStateFlow;

public interface NorveTroInfoProvider {
    MutableStateFlow<String> getStateFlow();

    String getTitle();
}

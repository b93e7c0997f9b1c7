/*
 * Declares a single no-argument method, invoke, that returns a raw Map.
 */
package com.valvinex.uiComponents.adapters;

import java.util.Map;

public interface MapProvider {
    Map invoke();
}

/*
 * Names a location settings source that also exposes observable point state, adding nothing
 * further.
 */
package com.valvinex.arch.managers.location;

public interface LocationProvider extends LocationStateProvider {}

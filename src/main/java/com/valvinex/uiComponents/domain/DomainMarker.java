/*
 * Marker interface with no methods; implementing it adds no behavior.
 */
package com.valvinex.uiComponents.domain;

public interface DomainMarker {
}

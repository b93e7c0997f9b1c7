/*
 * Empty final class whose only role here is to be a DomainMarker.
 */
package com.valvinex.featureFlags.domain;

import com.valvinex.uiComponents.domain.DomainMarker;

public final class FeatureFlagsUiBinding implements DomainMarker {
}

/*
 * Immutable holder of one enabled flag; equality, hash and text form all derive from that flag
 * alone, so two configs built with the same flag act as the same map key.
 */
package com.valvinex.analytics;

public final class AnalyticsProviderConfig {
    private final boolean isEnabled;

    public AnalyticsProviderConfig(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    public final boolean isEnabled() {
        return this.isEnabled;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AnalyticsProviderConfig)) {
            return false;
        }
        AnalyticsProviderConfig other = (AnalyticsProviderConfig) o;
        return this.isEnabled == other.isEnabled;
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode yields 1231 for true and 1237 for false, so equal configs always hash
        // alike.
        return Boolean.hashCode(this.isEnabled);
    }

    @Override
    public String toString() {
        return "AnalyticsProviderConfig(isEnabled=" + this.isEnabled + ")";
    }
}

/*
 * Immutable value type for a latitude and longitude box given by its minimum and maximum corners.
 * Equality, hashing and the comma-joined string form are all built from the same four doubles.
 */
package com.valvinex.clinics.network;

import kotlin.collections.CollectionsKt;

public final class GeoBounds {
    private final double maxLat;
    private final double maxLng;
    private final double minLat;
    private final double minLng;

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GeoBounds)) {
            return false;
        }
        GeoBounds geoBounds = (GeoBounds) obj;
        // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0, unlike ==,
        // which keeps equals consistent with Double.hashCode.
        return Double.compare(this.minLat, geoBounds.minLat) == 0 && Double.compare(this.minLng, geoBounds.minLng) == 0 && Double.compare(this.maxLat, geoBounds.maxLat) == 0 && Double.compare(this.maxLng, geoBounds.maxLng) == 0;
    }

    public int hashCode() {
        // Folds the four hashes in the same field order that equals compares them, multiplying by
        // 31 between steps.
        return (((((Double.hashCode(this.minLat) * 31) + Double.hashCode(this.minLng)) * 31) + Double.hashCode(this.maxLat)) * 31) + Double.hashCode(this.maxLng);
    }

    public GeoBounds(double minLat, double minLng, double maxLat, double maxLng) {
        this.minLat = minLat;
        this.minLng = minLng;
        this.maxLat = maxLat;
        this.maxLng = maxLng;
    }

    @Override
    public String toString() {
        // Writes minLat,minLng,maxLat,maxLng with no spaces, so new GeoBounds(1.0, 2.0, 3.0, 4.0)
        // gives 1.0,2.0,3.0,4.0.
        return this.minLat + "," + this.minLng + "," + this.maxLat + "," + this.maxLng;
    }
}

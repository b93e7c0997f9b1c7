/*
 * Maps ServiceType to FranchiseType: POLYCLINIC and STOMATOLOGY map to their matching values,
 * while null and every other type return null, which callers must handle.
 */
package com.valvinex.franchise.views;

import com.valvinex.environment.domain.models.ServiceType;

public abstract class ServiceTypeMapper {
    public static final FranchiseType toFranchiseType(ServiceType serviceType) {
        if (serviceType == null) {
            return null;
        }
        switch (serviceType) {
            case POLYCLINIC:
                return FranchiseType.Polyclinic;
            case STOMATOLOGY:
                return FranchiseType.Stomatology;
            default:
                return null;
        }
    }
}

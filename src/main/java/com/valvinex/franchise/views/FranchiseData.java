/*
 * Immutable value pairing a FranchiseType with an int. The constructor picks iconRes: Polyclinic
 * and Stomatology get their drawables, and a null type or any other type leaves it null.
 */
package com.valvinex.franchise.views;

import com.valvinex.R;

public final class FranchiseData {
    private final Integer iconRes;
    private final FranchiseType type;
    private final int value;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FranchiseData)) {
            return false;
        }
        FranchiseData franchiseData = (FranchiseData) other;
        // iconRes is left out because it is derived from type, so equal types and values imply
        // equal icons.
        return this.type == franchiseData.type && this.value == franchiseData.value;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, using 0 for a null type; for example, a
        // null type with value 5 gives 0*31+5 = 5.
        int result = this.type == null ? 0 : this.type.hashCode();
        return (result * 31) + Integer.hashCode(this.value);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("FranchiseData(type=");
        sb.append(this.type);
        sb.append(", value=");
        sb.append(this.value);
        sb.append(")");
        return sb.toString();
    }

    public FranchiseData(FranchiseType type, int value) {
        this.type = type;
        this.value = value;
        Integer num = null;
        // The null check is needed because a switch on a null enum throws NullPointerException.
        if (type != null) {
            switch (type) {
                case Polyclinic:
                    num = Integer.valueOf(R.drawable.ic_franchise_polyclinic);
                    break;
                case Stomatology:
                    num = Integer.valueOf(R.drawable.ic_franchise_stomatology);
                    break;
            }
        }
        this.iconRes = num;
    }

    public final int getValue() {
        return this.value;
    }

    public final FranchiseType getType() {
        return this.type;
    }

    public final Integer getIconRes() {
        return this.iconRes;
    }
}

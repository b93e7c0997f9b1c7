package com.valvinex.specialty.domain;

/**
 * State values for specialty lookups; only HasNoSpecialty is declared here.
 */
public interface SpecialtyState {
    /**
     * Singleton state; the fixed hashCode stays consistent with the type-only equals.
     */
    final class HasNoSpecialty implements SpecialtyState {
        public static final SpecialtyState.HasNoSpecialty INSTANCE = new SpecialtyState.HasNoSpecialty();

        private HasNoSpecialty() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof SpecialtyState.HasNoSpecialty)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -109976442;
        }

        @Override
        public String toString() {
            return "HasNoSpecialty";
        }
    }
}

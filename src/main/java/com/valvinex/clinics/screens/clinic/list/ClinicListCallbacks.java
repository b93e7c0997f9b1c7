/*
 * Declares getters for a primary and a secondary ClinicListCallback. The nested defaults class
 * returns null for both, and ClinicListCallback is an abstract class with a single onClick.
 */
package com.valvinex.clinics.screens.clinic.list;

public interface ClinicListCallbacks {
    ClinicListCallback getPrimaryCallback();

    ClinicListCallback getSecondaryCallback();

    abstract class ClinicListCallbackDefaults {
        public static ClinicListCallback createPrimary(ClinicListCallbacks clinicListCallbacks) {
            return null;
        }

        public static ClinicListCallback createSecondary(ClinicListCallbacks clinicListCallbacks) {
            return null;
        }
    }

    public static abstract class ClinicListCallback {
        public abstract void onClick();
    }
}

/*
 * Maps user property constants to the string keys held in value, with a second set of keys in the
 * nested UserSpecific enum.
 */
package com.valvinex.analytics

enum class UserProperties(val value: String) {
    TIMEZONE_UTC("timezone_utc"),
    GOOGLE_PLAY_SERVICES("google_play_services"),
    HUAWEI_SERVICES("huawei_services"),
    APP_PERMISSIONS("app_permissions"),
    FONT_SCALE("font_scale"),
    /**
     * The key differs from the constant name here: IS_SYSTEM_NIGHT_MODE_ENABLED maps to
     * is_system_night_mode.
     */
    IS_SYSTEM_NIGHT_MODE_ENABLED("is_system_night_mode"),
    APP_ID("app_id"),
    DEVICE_ID("device_id"),
    PLATFORM("platform");

    enum class UserSpecific(val value: String) {
        COMPANY_TITLE("company_title"),
        COMPANY_UUID("company_uuid"),
        HOLDING_UUID("holding_uuid"),
        HOLDING_TITLE("holding_title"),
        PATIENT_ID("patient_id"),
        PROGRAM_ID("program_id"),
        USER_UUID("user_uuid"),
        PATIENT_UUID("patient_uuid"),
        /**
         * PATIENT_HAS_DEBT maps to the shorter key has_debt.
         */
        PATIENT_HAS_DEBT("has_debt"),
        PROGRAM_UUID("program_uuid"),
        FEATURE_FLAGS("feature_flags"),
    }
}

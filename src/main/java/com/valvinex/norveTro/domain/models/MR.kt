/*
 * Two enums whose entry names act as keys: string holds visit-summary titles and appeal-notice
 * texts, with online and child variants, and images holds two 40-sized placeholder icons.
 */
package com.valvinex.norveTro.domain.models

object MR {
    enum class string {
        make_visit_summary_address_title,

        make_visit_summary_appeal_notice_item_pattern,
        make_visit_summary_appeal_notice_start_online,
        make_visit_summary_appeal_notice_start_online_child,
        make_visit_summary_appeal_notice_start,
        make_visit_summary_appeal_notice_start_child,

        make_visit_summary_comment_title,

        make_visit_summary_doctor_title,

        make_visit_summary_patient_title,

        make_visit_summary_service_period_started_title,

        make_visit_summary_speciality_title,

    }

    /**
     * Entries keep snake_case names, so the enum-entry-name and unused warnings are suppressed
     * here.
     */
    @Suppress("EnumEntryName", "unused")
    enum class images {
        ic_avatar_placeholder_40,
        ic_clinic_logo_placeholder_40,
    }
}

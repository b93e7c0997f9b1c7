/*
 * Lists the notification kinds, each paired with the lowercase string value that identifies it,
 * such as "visit" for VISIT.
 */
package com.valvinex.arch.managers.notifications

enum class NotificationType(val value: String) {
    VISIT("visit"),
    MESSAGE("message"),
    BILL_PAYMENT_SUCCESS("bill_payment_success"),
    BILL_PAYMENT_FAILURE("bill_payment_failure"),
    BILL_PAYMENT_NO_CARD("bill_payment_no_card"),
    NEW_PATIENT_BILL("new_patient_bill"),
    VZR_POLICY_READY("vzr_policy_ready"),
    BANK_CARD_EXPIRED("bank_card_expired"),
}

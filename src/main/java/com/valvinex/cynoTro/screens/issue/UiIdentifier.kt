/*
 * Lists identifiers for the issue screen's buttons, input fields and one text view.
 */
package com.valvinex.cynoTro.screens.issue

internal enum class UiIdentifier {
    ButtonIssue,
    ButtonView,
    InputBirthdate,
    InputFirstname,
    InputLastname,
    TextCompanyPays
}

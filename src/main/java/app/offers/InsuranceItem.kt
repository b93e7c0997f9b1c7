package app.offers

/**
 * What the user still has to give before using the app: a consent, passport data, or both.
 */
data class InsuranceItem(
    val needConsent: Boolean,
    val needPassport: Boolean
)

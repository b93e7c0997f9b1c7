/*
 * Names the card networks a bank card can be classed under, plus UNKNOWN.
 */
package com.valvinex.environment.domain.models

enum class BankCardType {
    AMERICAN_EXPRESS,
    MAESTRO,
    MASTER_CARD,
    MIR,
    VISA,
    UNKNOWN
}

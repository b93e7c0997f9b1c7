/*
 * Features a program service can carry: common, narrow, or with referral.
 */
package com.valvinex.specialty.domain.models

enum class ProgramServiceFeature {
    COMMON,
    NARROW,
    WITH_REFERRAL,
}

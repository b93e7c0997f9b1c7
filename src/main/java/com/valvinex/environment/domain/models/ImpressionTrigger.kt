/*
 * Names what can trigger an impression; APP_RATER is the only value.
 */
package com.valvinex.environment.domain.models

enum class ImpressionTrigger {
    APP_RATER
}

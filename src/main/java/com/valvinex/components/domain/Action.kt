/*
 * Two action kinds, Open and Share, as plain enum constants.
 */
package com.valvinex.components.domain

enum class Action {
    Open, Share
}

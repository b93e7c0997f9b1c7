/*
 * Names two app features, Emergency and Vzr, as enum constants.
 */
package com.valvinex.data.model

enum class AppFeature {
    Emergency, Vzr
}

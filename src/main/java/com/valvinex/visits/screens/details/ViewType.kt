/*
 * Declares three visit states, Upcoming, Processing and Finished, without added behaviour.
 */
package com.valvinex.visits.screens.details

enum class ViewType {
    Upcoming,
    Processing,
    Finished
}

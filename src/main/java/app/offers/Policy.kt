/*
 * Pairs a policy number with its Fronter as an immutable value.
 */
package app.offers

data class Policy(
    val number: String,
    val fronter: Fronter
)

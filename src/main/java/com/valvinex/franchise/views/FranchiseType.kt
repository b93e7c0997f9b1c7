/*
 * Lists franchise kinds with an order value: Polyclinic 0, Stomatology 1.
 */
package com.valvinex.franchise.views

enum class FranchiseType(val order: Int) {
    Polyclinic(0),
    Stomatology(1),
}

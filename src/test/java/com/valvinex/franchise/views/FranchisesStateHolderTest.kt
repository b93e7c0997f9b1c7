/*
 * Unit tests of FranchisesStateHolder's badge and header rules, with no Android view or backend
 * involved. The constructor flags fix the holder's mode. Each update lambda lists the franchises
 * and header for a whole new state, and state.value is read right after it.
 */
package com.valvinex.franchise.views

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The franchise badges' rules (FranchisesView on the clinic rows, preview and details). */
class FranchisesStateHolderTest {

    @Test
    fun freeBadgeOnlyWhenEveryFranchiseIsZeroAndEachUpdateReplacesTheLast() {
        val holder = FranchisesStateHolder(isHeaderEnabled = false, showFreeBadge = false, isCompact = false, isEmptyAllowed = false, showHeaderFlag = true)

        // The entry with a null type and value doesn't stop the free badge; only the two zeros
        // count.
        holder.update { addFranchise(FranchiseType.Polyclinic, 0); addFranchise(FranchiseType.Stomatology, 0); addFranchise(null, null) }
        val allZero = holder.state.value!!
        assertTrue(allZero.showFreeBadge)
        assertFalse(allZero.isEmpty)
        assertTrue(allZero.positiveFranchises.isEmpty())
        // No positive franchise in a full view: the header says so.
        assertTrue(allZero.showHeader)

        // One positive value (20) turns the badge off and hides the header.
        holder.update { addFranchise(FranchiseType.Polyclinic, 0); addFranchise(FranchiseType.Stomatology, 20) }
        val mixed = holder.state.value!!
        assertFalse(mixed.showFreeBadge)
        assertEquals(listOf(20), mixed.positiveFranchises.map { it.value })
        assertFalse(mixed.showHeader)

        // An update that adds nothing still gives a state, marked isEmpty; only resetState clears
        // it to null.
        holder.update { }
        assertTrue(holder.state.value!!.isEmpty)
        holder.resetState()
        assertNull(holder.state.value)
    }

    @Test
    fun headerEnabledHolderNeverShowsTheFreeBadge() {
        // With the header enabled, a zero franchise gives no free badge, and the header shows only
        // once setHeader gives it a text.
        val holder = FranchisesStateHolder(isHeaderEnabled = true, showFreeBadge = false, isCompact = true, isEmptyAllowed = false, showHeaderFlag = true)
        holder.update { addFranchise(FranchiseType.Polyclinic, 0) }
        assertFalse(holder.state.value!!.showFreeBadge)
        assertFalse(holder.state.value!!.showHeader)
        holder.update { setHeader("Your franchise") }
        assertTrue(holder.state.value!!.showHeader)
    }
}

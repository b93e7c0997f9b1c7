/*
 * Opens the franchise info dialog through its navigation action, with a franchise of 20 and a
 * service title. It checks the dialog's texts and that they are laid out above its button.
 */
package com.valvinex.franchise

import androidx.navigation.fragment.NavHostFragment
import com.valvinex.MainActivity
import com.valvinex.R
import com.valvinex.franchise.views.dialogs.FranchiseInfoDialog
import com.valvinex.testing.AppHarness
import com.valvinex.testing.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import ui.navigation.FranchiseInfoDirections

/** The franchise badge's action opens FranchiseInfoDialog with the service and its franchise value. */
@RunWith(AppTestRunner::class)
class FranchiseInfoDialogTest {
    @Test
    fun badgeActionShowsTheFranchiseDialog() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentNavHost) as NavHostFragment
        // The first argument, 20, becomes the percent in the tertiary text; the second is shown as
        // the primary text.
        host.navController.navigate(FranchiseInfoDirections.createAction(20, "Поликлиника"))
        AppHarness.runFor(500)

        // single() fails unless exactly one such dialog is shown.
        val dialog = host.childFragmentManager.fragments.filterIsInstance<FranchiseInfoDialog>().single()
        val root = dialog.requireView()
        assertEquals("Поликлиника", root.findViewById<android.widget.TextView>(R.id.primary_text)!!.text.toString())
        assertEquals("Франшиза 20%", root.findViewById<android.widget.TextView>(R.id.tertiary_text)!!.text.toString())
        // the texts stand above the button
        val text = root.findViewById<android.view.View>(R.id.primary_text)!!
        val top = { v: android.view.View -> IntArray(2).also(v::getLocationInWindow)[1] }
        // The primary text must have height, and its bottom must sit at or above the button's top.
        assertTrue(AppHarness.runUntil { text.height > 0 && top(text) + text.height <= top(root.findViewById(R.id.primary_button)!!) })
    }
}

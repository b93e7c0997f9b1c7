/*
 * Implements the "fragment" Navigator by showing each destination as a Fragment in one container.
 * navigate hands off to navigateInternal, which picks Add or Attach mode from the extras or the
 * destination, builds a single FragmentTransaction, and records a BackStackEntry in its own
 * backStack when the step counts as a back stack push. popBackStack reverses the top entry using
 * names built by backStackName, so the name used at push time must match the one used at pop time.
 * Fragments are created through the FragmentManager's fragmentFactory, and a repeat navigation to
 * the current top destination only forwards its args to a BundleReceiver.
 */
package app.callbacks

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import com.valvinex.utils.navigation.NavigateMode
import java.util.ArrayDeque
import logging.Logger2
import androidx.navigation.fragment.FragmentNavigator as AndroidxFragmentNavigator
import res.AttrIds
import com.valvinex.R
import res.DrawableIds

/**
 * Navigator that shows destinations as Fragments. Depending on the [NavigateMode]
 * a new Fragment is added, or a Fragment already added with the same tag is reused.
 * @param context the Context used to resolve and instantiate Fragment classes
 * @param fragmentManager the FragmentManager used to perform FragmentTransaction
 * navigation operations
 * @param containerId the container that Fragments will be placed in
 */
@Navigator.Name("fragment")
class FragmentNavigator(
    private val context: Context,
    private val fragmentManager: FragmentManager,
    private val containerId: Int
) : Navigator<FragmentNavigator.FragmentNavigatorDestination>() {

    /**
     * Main-looper handler; navigateInternal posts same-destination argument delivery through it so
     * the delivery runs after the current call returns.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Selects the pop path in popBackStack. It starts false, and navigateInternal sets it to true
     * on every call, so after any navigation pops use the asynchronous FragmentManager calls.
     */
    private var allowStateLoss = false
    /**
     * Mirror of this navigator's pushes, with the top entry last. Attach-mode navigations are
     * never added, so getCurrentDestId reflects only Add-mode history.
     */
    private val backStack = ArrayDeque<BackStackEntry>()

    public override fun navigate(
        destination: FragmentNavigatorDestination,
        args: Bundle?,
        navOptions: NavOptions?,
        navigatorExtras: Navigator.Extras?
    ): NavDestination? = navigateInternal(destination, args, navOptions, navigatorExtras)

    override fun onRestoreState(savedState: Bundle) {}

    public override fun popBackStack(): Boolean {
        if (backStack.isEmpty()) return false
        // Returning false tells the caller that nothing was popped, and backStack is left
        // unchanged.
        if (fragmentManager.isStateSaved) {
            Logger2.w("Ignoring popBackStack() call: FragmentManager has already saved its state")
            return false
        }
        // The first entry is never given a FragmentManager back stack name (initial navigation
        // skips addToBackStack), so it can only be undone by removing a fragment directly.
        if (backStack.size == 1) {
            // Removes the first fragment the manager holds, not necessarily the one stored in the
            // entry. If the manager holds no fragments, only the backStack entry is dropped.
            val oldFragment = fragmentManager.fragments.firstOrNull()
            if (oldFragment != null) {
                val ft = fragmentManager.beginTransaction()
                val enterAnim = AttrIds.attrEndMargin
                val exitAnim = AttrIds.attrEndMargin
                val popEnterAnim = AttrIds.attrEndMargin
                val popExitAnim = AttrIds.attrEndMargin
                ft.setCustomAnimations(enterAnim, exitAnim, popEnterAnim, popExitAnim)
                ft.setReorderingAllowed(true)
                ft.remove(oldFragment)
                if (allowStateLoss) {
                    ft.commitAllowingStateLoss()
                } else {
                    ft.commit()
                }
            }
        } else {
            val destId = getCurrentDestId()
            if (destId != null) {
                // Rebuilds the name given at push time. For example, with 2 entries and the top
                // destId 7, the name is "2-7", and the inclusive pop removes that transaction.
                val entryName = backStackName(backStack.size, destId)
                if (allowStateLoss) {
                    fragmentManager.popBackStack(entryName, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                } else {
                    fragmentManager.popBackStackImmediate(entryName, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                }
            }
        }
        // Runs on both paths, so backStack shrinks by one even when the fragment or destId lookup
        // found nothing.
        backStack.removeLast()
        return true
    }

    /**
     * No part of backStack is written to the bundle, and onRestoreState ignores what it receives.
     */
    override fun onSaveState(): Bundle {
        return Bundle()
    }

    public override fun createDestination(): FragmentNavigatorDestination = FragmentNavigatorDestination(this)

    /**
     * NavDestination specific to [FragmentNavigator]
     */
    class FragmentNavigatorDestination(fragmentNavigator: Navigator<out FragmentNavigatorDestination>) : AndroidxFragmentNavigator.Destination(fragmentNavigator) {

        // Must be assigned before navigateInternal reads it; onInflate does this for XML-inflated
        // destinations, and any read before that throws.
        lateinit var mode: NavigateMode
        var keepState = false
            private set

        override fun onInflate(context: Context, attrs: AttributeSet) {
            super.onInflate(context, attrs)
            val a = context.obtainStyledAttributes(attrs, R.styleable.BdFragmentNavigator, 0, 0)
            // The attribute is read as an index into the enum entries. A missing attribute yields
            // index 0, and an index past the end falls back to Add.
            mode = NavigateMode
                .entries
                .getOrNull(a.getInt(R.styleable.BdFragmentNavigator_mode, 0)) ?: NavigateMode.Add
            keepState = a.getBoolean(R.styleable.BdFragmentNavigator_keepState, false)
            a.recycle()
        }
    }

    /**
     * Extras that can be passed to [FragmentNavigator] to override the destination's
     * navigate mode and to add shared elements
     */
    class FragmentNavigatorExtras(
        internal val mode: NavigateMode? = null,
        sharedElements: Map<View, String> = emptyMap(),
    ) : Navigator.Extras {
        /**
         * Wraps the shared elements in androidx extras; navigateInternal reads them back and adds
         * each pair to the transaction.
         */
        internal val extras: AndroidxFragmentNavigator.Extras = AndroidxFragmentNavigator.Extras.Builder().addSharedElements(sharedElements).build()
    }

    data class BackStackEntry(
        val fragment: Fragment,
        val destId: Int,
    )

    /**
     * The index is the backStack size once the entry is present. For example, the third entry for
     * destination 42 is named "3-42".
     */
    private fun backStackName(backStackIndex: Int, destId: Int): String = "$backStackIndex-$destId"

    private fun getCurrentDestId(): Int? = backStack.peekLast()?.destId

    private fun getCurrentFragment(): Fragment? = backStack.lastOrNull()?.fragment

    fun navigateInternal(
        destination: FragmentNavigatorDestination,
        args: Bundle?,
        navOptions: NavOptions?,
        navigatorExtras: Navigator.Extras?,
    ): NavDestination? {
        var result: NavDestination? = destination
        allowStateLoss = true
        val extras = navigatorExtras as? FragmentNavigatorExtras
        val className = destination.className
        val destId = destination.id
        // Returning null before any transaction is built leaves both backStack and the
        // FragmentManager untouched.
        if (fragmentManager.isStateSaved) {
            Logger2.w("Ignoring navigate() call: FragmentManager has already saved its state")
            return null
        }
        // A class name starting with '.' is relative to the app package. For example, ".ui.Home"
        // becomes packageName + ".ui.Home".
        val fullClassName = if (className[0] == '.') {
            context.packageName + className
        } else {
            className
        }

        // The tag is the destination id, so Attach mode can find at most one reused fragment per
        // destination.
        val childFragmentTag = destId.toString()

        // Only the top backStack entry is compared, so a destination last reached in Attach mode
        // does not take the args-only path.
        if (getCurrentDestId() != destId) {
            val ft = fragmentManager.beginTransaction()
            val mode = extras?.mode ?: destination.mode

            val defaultEnterAnim = if (mode == NavigateMode.Attach) DrawableIds.drawableIconSmall else AttrIds.attrTopMargin
            val defaultExitAnim = if (mode == NavigateMode.Attach) DrawableIds.drawableIconMedium else AttrIds.attrEndMargin
            val defaultPopEnterAnim = if (mode == NavigateMode.Attach) DrawableIds.drawableIconLarge else AttrIds.attrStartMargin
            val defaultPopExitAnim = if (mode == NavigateMode.Attach) DrawableIds.drawableIconXLarge else AttrIds.attrBottomMargin

            // A navOptions animation of -1 means unset, so the mode-dependent default is used. For
            // example, with enterAnim -1 in Add mode, defaultEnterAnim is used.
            val enterAnim = navOptions?.enterAnim?.takeIf { it != -1 } ?: defaultEnterAnim
            val exitAnim = navOptions?.exitAnim?.takeIf { it != -1 } ?: defaultExitAnim
            val popEnterAnim = navOptions?.popEnterAnim?.takeIf { it != -1 } ?: defaultPopEnterAnim
            val popExitAnim = navOptions?.popExitAnim?.takeIf { it != -1 } ?: defaultPopExitAnim

            ft.setCustomAnimations(enterAnim, exitAnim, popEnterAnim, popExitAnim)

            val frag: Fragment = when (mode) {
                // always add a new instance of the destination fragment
                NavigateMode.Add -> {
                    getCurrentFragment()?.let {
                        ft.hide(it)
                    }

                    instantiateFragment(context, fragmentManager, fullClassName, args).apply {
                        ft.add(containerId, this, childFragmentTag)
                    }
                }

                // reuse the fragment added with the same tag, or add a new one
                NavigateMode.Attach -> {
                    // Attach hides the primary navigation fragment, which is set at every commit,
                    // rather than the top backStack fragment.
                    fragmentManager.primaryNavigationFragment?.let {
                        ft.hide(it)
                    }

                    // A reused fragment keeps its original arguments; new args reach it only
                    // through BundleReceiver.onBundle.
                    val found = fragmentManager.findFragmentByTag(childFragmentTag)
                    if (found != null) {
                        (found as? BundleReceiver)?.onBundle(args)
                        ft.show(found)
                        found
                    } else {
                        instantiateFragment(
                            context,
                            fragmentManager,
                            fullClassName,
                            args
                        ).apply {
                            ft.add(containerId, this, childFragmentTag)
                        }
                    }
                }
            }

            ft.setPrimaryNavigationFragment(frag)

            val initialNavigation = backStack.isEmpty()

            val isSingleTopReplacement = navOptions != null && !initialNavigation && navOptions.shouldLaunchSingleTop() &&
                    getCurrentDestId() == destId

            var isAddToBackStack = false

            // Attach mode never names a FragmentManager back stack entry and never pushes to
            // backStack.
            if (mode != NavigateMode.Attach) {
                if (initialNavigation) {
                    isAddToBackStack = true
                } else if (isSingleTopReplacement) {
                    if (backStack.size > 1) {
                        // replace the top back stack entry with one for the new fragment
                        getCurrentDestId()?.let {
                            fragmentManager.popBackStack(
                                backStackName(backStack.size, it),
                                FragmentManager.POP_BACK_STACK_INCLUSIVE,
                            )
                        }
                        ft.addToBackStack(backStackName(backStack.size, destId))
                    }
                } else {
                    // Uses size + 1 because the entry added afterwards makes that the new size.
                    // For example, a second navigation to destination 5 is named "2-5", which is
                    // the name popBackStack rebuilds.
                    ft.addToBackStack(backStackName(backStack.size + 1, destId))
                    isAddToBackStack = true
                }
            }

            extras?.extras?.sharedElements?.forEach {
                ft.addSharedElement(it.key, it.value)
            }
            ft.setReorderingAllowed(true)
            // The transaction always allows state loss; a saved state was already rejected at the
            // start of the method.
            ft.commitAllowingStateLoss()

            if (isAddToBackStack) {
                backStack.add(BackStackEntry(frag, destId))
            } else if (mode != NavigateMode.Attach) {
                // Returning null tells the NavController that no new destination entry was
                // created.
                result = null
            }
        } else {
            // delivering on same fragment
            handler.post {
                deliverArgs(this, childFragmentTag, args)
            }
            return null
        }
        return result
    }

    companion object {
        private fun instantiateFragment(
            context: Context,
            fragmentManager: FragmentManager,
            className: String,
            args: Bundle?
        ): Fragment {
            // Created through the manager's fragmentFactory with the app class loader; args become
            // the fragment's arguments.
            val fragment: Fragment = fragmentManager.fragmentFactory.instantiate(context.classLoader, className)
            fragment.arguments = args
            return fragment
        }

        private fun deliverArgs(
            instance: FragmentNavigator,
            tag: String,
            args: Bundle?
        ) {
            // try to find previous fragment
            instance.fragmentManager.findFragmentByTag(tag)?.let {
                (it as? BundleReceiver)?.onBundle(args)
            }
        }
    }
}

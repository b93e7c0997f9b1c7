/*
 * Provides a bar with a list/map switch, a middle action and a bottom action, all inflated from a
 * binding. The view model and both action setups are resolved lazily with handlerId as a Koin
 * parameter. bindViewType must therefore run before anything touches them. That call sets the
 * switch icon and, when a lifecycle owner is found, ties the switch to the view model. It also
 * renders the Compose action containers only for actions the view model returns. Koin scope
 * resolution goes through the hosting fragment, so the view must live inside one.
 */
package com.valvinex.clinics.screens.clinic.list

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.core.annotation.KoinInternalApi
import org.koin.viewmodel.resolveViewModel
import clinics.navigation.MapIconResources
import com.valvinex.clinics.managers.clinics.ViewType
import com.valvinex.components.extensions.LifecycleBinding
import com.valvinex.components.extensions.onClick
import com.valvinex.uiComponents.utils.setViewTestTag
import org.koin.android.scope.AndroidScopeComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.inject
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import databinding.ViewClinicsActionsBinding

class ClinicsActionsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle), KoinScopeComponent {

    /**
     * Reading this before bindViewType throws UninitializedPropertyAccessException. The lazy view
     * model and the injected setups read it through their parameter lambdas.
     */
    private lateinit var handlerId: String

    // Resolves the view model for the hosting fragment, falling back to the view tree's store owner
    @OptIn(KoinInternalApi::class)
    private val viewModel: ClinicsActionsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // NONE disables synchronisation, so first access is expected on one thread, such as the UI
        // thread.
        val view: View = this
        val fragment = view.findFragment<Fragment>()
        // This class implements KoinScopeComponent, so the first branch applies and yields the
        // fragment scope from the override below.
        val scope = (view as? KoinScopeComponent)?.scope
            ?: (fragment as? AndroidScopeComponent)?.scope
            ?: GlobalContext.get().scopeRegistry.rootScope
        val parameters = { getViewModelHandlerQualifier() }
        val fromFragment: ClinicsActionsViewModel? = resolveViewModel(
            ClinicsActionsViewModel::class, fragment.viewModelStore, null, fragment.defaultViewModelCreationExtras, null, scope, parameters
        )
        // Used only when resolving through the fragment gives null. It retries against the view
        // tree's store owner with empty extras, and throws if there is no owner.
        fromFragment ?: resolveViewModel(
            ClinicsActionsViewModel::class,
            (view.findViewTreeViewModelStoreOwner() ?: throw IllegalStateException("ViewModel store owner is null")).viewModelStore,
            null,
            CreationExtras.Empty,
            null,
            scope,
            parameters
        )
    }
    /**
     * Inflated and attached to this layout during construction, before any binding call.
     */
    private val binding: ViewClinicsActionsBinding = ViewClinicsActionsBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Resolved on first use by the Middle or Bottom name. The handler id passed in as a parameter
     * must already be set.
     */
    private val middleActionContainerSetup by inject<ActionContainerSetup>(named(ActionContainerSetup.Qualifiers.Middle)) { getMiddleHandlerQualifier() }
    private val bottomActionContainerSetup by inject<ActionContainerSetup>(named(ActionContainerSetup.Qualifiers.Bottom)) { getBottomHandlerQualifier() }

    /**
     * Throws if the hosting fragment is not an AndroidScopeComponent.
     */
    override val scope by lazy { (findFragment<Fragment>() as AndroidScopeComponent).scope }

    private fun getViewModelHandlerQualifier() = parametersOf(handlerId)
    private fun getMiddleHandlerQualifier() = parametersOf(handlerId)
    private fun getBottomHandlerQualifier() = parametersOf(handlerId)

    /**
     * Implementations draw an action area into the given ComposeView. The Qualifiers names pick
     * which implementation is injected for the middle or bottom slot.
     */
    interface ActionContainerSetup {
        fun render(composeView: ComposeView, callbacks: ClinicListCallbacks.ClinicListCallback)

        enum class Qualifiers {
            Middle, Bottom
        }
    }

    /**
     * Assigning handlerId first is required, because the lazy view model below reads it on first
     * access.
     */
    fun bindViewType(viewType: ViewType, handlerId: String) {
        this.handlerId = handlerId
        // The exhaustive when maps LIST to the list icon and MAP to the map icon.
        val icon = when (viewType) {
            ViewType.LIST -> MapIconResources.listModeIcon
            ViewType.MAP -> MapIconResources.mapModeIcon
        }
        binding.viewTypeSwitch.setIconResource(icon)

        val owner = findViewTreeLifecycleOwner()
        // Without a lifecycle owner, for example when the view is not yet attached, only the icon
        // and the test tags are applied. The buttons keep their current visibility and nothing is
        // rendered.
        if (owner != null) {
            LifecycleBinding(binding.viewTypeSwitch, owner).apply {
                view.isVisible = viewModel.hasMobileServices()
                onClick { viewModel.onViewTypeSwitchClicked() }
            }
            binding.middleActionButton.apply {
                LifecycleBinding(this, owner)
                // The button is shown only when secondary actions exist. The same non-null result
                // decides whether the middle container is rendered.
                isVisible = viewModel.getSecondaryActions() != null
                viewModel.getSecondaryActions()?.let { middleActionContainerSetup.render(this, it) }
            }
            binding.bottomAction.apply {
                LifecycleBinding(this, owner)
                // The bottom action follows the same rule, using the primary actions.
                isVisible = viewModel.getPrimaryActions() != null
                viewModel.getPrimaryActions()?.let {
                    bottomActionContainerSetup.render(
                        this,
                        it
                    )
                }
            }
        }

        // Test tags are set whether or not a lifecycle owner was found.
        binding.viewTypeSwitch.setViewTestTag(UiIdentifier.ButtonMapFilter)
        binding.middleActionButton.setViewTestTag(UiIdentifier.ButtonSpecialityFilter)
    }
}

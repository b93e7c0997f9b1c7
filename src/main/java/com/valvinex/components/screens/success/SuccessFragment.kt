/*
 * Shows a success screen built with Compose inside a fragment, resolving its view model from Koin
 * by a name passed in the navigation arguments. The same arguments also supply an optional scope
 * qualifier and a nav graph id, which the fragment exposes through two overridden properties.
 */
package com.valvinex.components.screens.success

import android.os.Bundle
import androidx.navigation.fragment.navArgs
import com.valvinex.components.compose.ComposeKmmFragment
import com.valvinex.components.screens.SuccessScreen
import com.valvinex.uiComponents.compose.theme.BdTheme as AppTheme
import app.ui.bindings.ComposeViewBinding
import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named
import app.auth.state.StatefulViewModel

@OptIn(KoinInternalApi::class)
class SuccessFragment : ComposeKmmFragment() {

	private val args: SuccessFragmentArgs by navArgs()

	// The qualifier is taken from the arguments only on first access
	private val viewModel: StatefulViewModel by lazy(LazyThreadSafetyMode.NONE) {
		// Resolution uses this fragment's view model store, so later accesses return the same
		// stored instance.
		resolveViewModel(
			StatefulViewModel::class,
			viewModelStore,
			extras = defaultViewModelCreationExtras,
			qualifier = named(args.viewModelName),
			scope = getKoinScope()
		)
	}

	override fun onBind(savedInstanceState: Bundle?): ComposeViewBinding =
		binding.apply {
			composeView.setContent {
				AppTheme {
					SuccessScreen(viewModel)
				}
			}
		}

	/**
	 * A null string gives a null qualifier instead of a name.
	 */
	override val scopeQualifier: Qualifier? get() =
		args.scopeQualifier?.let(::named)

	/**
	 * Minus one marks no graph, so an id of -1 becomes null while any other id passes through.
	 */
	override val scopedNavGraphId: Int? get() = args.scopedNavGraphId.takeIf { it != -1 }
}

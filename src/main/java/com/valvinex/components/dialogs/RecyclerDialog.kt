package com.valvinex.components.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import app.binding2.LinearTextRecyclerBinding
import com.valvinex.arch.managers.navigator.DialogHandlers
import com.valvinex.arch.managers.navigator.ScreenState
import com.valvinex.components.extensions.postWhenAttached
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.setViewTestTag
import com.valvinex.utils.extensions.addFlowAdapter
import com.valvinex.utils.extensions.setupRecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mikepenz.fastadapter.IAdapter
import adapter.BindingItem
import kotlinx.coroutines.flow.Flow
import org.koin.android.ext.android.inject

// Bottom sheet with a title, an optional disclaimer and a list of items supplied by a registered handler.
class RecyclerDialog : BottomSheetDialogFragment() {
	private val args: RecyclerDialogArgs by navArgs()
	private val handlerId get() = args.handlerId

	private val navigator: DialogHandlers by inject()
	private lateinit var handler: ScreenState

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// A failed lookup yields null through the nullable cast instead of throwing, so a missing
		// handler takes the early branch below.
		val h = navigator.recyclerHandler.peekHandler(handlerId) as ScreenState?
		if (h == null) {
			dismiss()
			// Returning here leaves handler uninitialized, and onCreateView checks for that.
			return
		}
		handler = h
	}

	// --- View Binding ---
	private lateinit var binding: LinearTextRecyclerBinding

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		// With no handler found in onCreate, no view is created; reading the unset lateinit
		// handler would throw.
		if (!::handler.isInitialized) return null
		val h = handler
		val bn = LinearTextRecyclerBinding.inflate(inflater, container, false)
		binding = bn

		// --- Header bindings ---
		bn.title.text = h.title
		bn.title.setViewTestTag(CommonUiIdentifier.TextTitle)
		val subtitle = h.subtitle
		// The disclaimer is only made visible for a non-null subtitle, so a null subtitle keeps
		// the layout's own visibility.
		if (subtitle != null) {
			bn.disclaimer.visibility = View.VISIBLE
			bn.disclaimer.text = subtitle
		}

		// --- RecyclerView ---
		@Suppress("UNCHECKED_CAST")
		val fastAdapter = bn.recycler.setupRecyclerView()
			.addFlowAdapter(0, h.state as Flow<List<BindingItem<*>>>, viewLifecycleOwner)
		fastAdapter.attachDefaultListeners = h.isVisible
		fastAdapter.onClickListener = ::onItemClick

		bn.root.setViewTestTag(CommonUiIdentifier.BottomSheet)
		return bn.root
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
		dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
		return dialog
	}

	// --- Interaction ---
	private fun onItemClick(v: View?, _adapter: IAdapter<*>, item: BindingItem<*>, _position: Int): Boolean {
		// Only clicks on clickable views close the sheet and reach the handler.
		if (v != null && v.isClickable) {
			dismiss()
			// The handler is reached from a posted block after dismiss() has run, not inside the click
			// callback itself.
			postWhenAttached { dispatchItemClick(item) }
		}
		// Every click is reported as consumed, including those on non-clickable or null views.
		return true
	}

	/**
	 * Reads handler, so it must only run after onCreate found one; clicks are only wired in
	 * onCreateView past that check.
	 */
	private fun dispatchItemClick(item: BindingItem<*>) {
		// Passes the clicked item to the registered handler.
		handler.bind(item, navigator.recyclerHandler.peekResult(handlerId))
	}
}

/*
 * Turns navigation requests into navigation events and dialog launches. Screen changes either go
 * through postNavigation, which wraps directions, options and extras in a NavDirectionsAction for
 * coreNavigator, or go straight to coreNavigator.navigate. Dialogs are first registered with
 * dialogsNavigator and then opened. The isNavigationEnabled flag is shared state:
 * navigateThenDisable reads it to choose pop-up options and then clears it, so only the first such
 * call after construction, or after a caller sets it back to true, trims the back stack. List
 * dialogs pair a ScreenState holding mapped items with a click handler that passes the chosen
 * item's payload to a callback.
 */
package com.valvinex.norveTro.platform

import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.navOptions
import app.clinic.appointment.AppointmentConfirmationItem
import clinics.navigation.ClinicsDirections
import com.valvinex.analytics.FlowType
import com.valvinex.arch.managers.actions.NavDirectionsAction
import com.valvinex.arch.managers.navigator.DialogManager
import com.valvinex.arch.managers.navigator.NavigationEventSource
import com.valvinex.arch.managers.navigator.ScreenState
import com.valvinex.clinics.screens.clinic.details.items.AppointmentDialogData
import com.valvinex.norveTro.screens.NorveTroStartFragmentDirections
import com.valvinex.norveTro.screens.compose.SelectPatientDialogItem
import com.valvinex.patients.domain.models.FamilyPerson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import adapter.BindingItem
import navigation.NorveTroNavigator
import norvetro.navigation.NorveTroDirections
import norvetro.navigation.NorveTroNavIds
import norvetro.navigation.SlotsDirections
import norvetro.navigation.VisitStringRes
import com.valvinex.base.domain.StringResources
import app.directions.SlotsSuccessDirections

class NorveTroNavigatorImpl(
	private val coreNavigator: NavigationEventSource,
	private val dialogsNavigator: DialogManager,
	private val platformManager: StringResources
) : NorveTroNavigator {

	/**
	 * Public and mutable, so a caller can set it back to true to make the next navigateThenDisable
	 * call pop up to the destination again.
	 */
	override var isNavigationEnabled: Boolean = true

	private fun postNavigation(
		directions: NavDirections,
		options: NavOptions? = null,
		extras: Navigator.Extras? = null
	) {
		coreNavigator.subscribe(NavDirectionsAction(directions, options, extras))
	}

	// Only the first wizard step keeps the pop-up-to options; later steps navigate plainly.
	private fun navigateThenDisable(
		directions: NavDirections,
		extras: Navigator.Extras? = null
	) {
		postNavigation(
			directions,
			if (isNavigationEnabled) {
				navOptions {
					popUpTo(NorveTroNavIds.popUpDestination) {
						inclusive = false
					}
				}
			} else {
				null
			},
			extras
		)
		// Cleared after posting whichever branch ran. For example, calling navigateToSpecialtyStep
		// and then navigateToNoSpecialty pops the back stack only on the first of the two calls.
		isNavigationEnabled = false
	}

	/**
	 * Same options as the first-step branch of navigateThenDisable, but built on every call and
	 * independent of the flag.
	 */
	private fun exclusivePopUpOptions(): NavOptions =
		navOptions {
			popUpTo(NorveTroNavIds.popUpDestination) {
				inclusive = false
			}
		}

	override fun navigateToClinics(
		handlerId: String,
		qualifier: String
	) {
		val directions = ClinicsDirections.factory(handlerId, qualifier)
		navigateThenDisable(directions)
	}

	override fun navigateToSpecialtyStep() {
		val directions = NorveTroDirections.toSpecialty()
		navigateThenDisable(directions)
	}

	override fun navigateToNorveTroStart() {
		val directions = NorveTroDirections.toFinish()
		navigateThenDisable(directions)
	}

	override fun navigateToSlotsBySpecialty(
		specialtyUuid: String,
		handlerId: String,
		flowType: FlowType
	) {
		val directions = SlotsDirections.toSlots(specialtyUuid, handlerId, flowType)
		navigateThenDisable(directions)
	}

	override fun showAppointmentDialog(
		scope: CoroutineScope,
		handlerId: String,
		subtitle: String?,
		appointmentDialogItems: List<AppointmentDialogData>,
		onAction: (Any?) -> Unit
	) {
		// The ScreenState is sent under handlerId before recyclerDialog opens the dialog with that
		// same id, so both calls must use the same key.
		dialogsNavigator
			.recyclerHandler
			.sendEvent(
				handlerId,
				object : ScreenState {
					// Resolved once, when the state object is built.
					override val title: String =
						platformManager.getString(VisitStringRes.appointmentDialogTitle)
					override val state = MutableStateFlow(
						appointmentDialogItems
							.map {
								AppointmentConfirmationItem(it)
							}
					)
					override val subtitle: String?
						get() = subtitle

					override fun bind(
						item: BindingItem<*>,
						extras: Any?
					) {
						// Clicks on items of another type, or on items without data, are ignored.
						val clicked = item as? AppointmentConfirmationItem ?: return
						val data = clicked.data ?: return
						// onAction runs in a coroutine launched in the caller's scope, unlike
						// selectPatient, whose callback runs directly inside bind.
						scope.launch {
							onAction(data.action)
						}
					}
				},
				scope
			)
		dialogsNavigator.recyclerDialog(handlerId)
	}

	override fun navigateToNoSpecialty() {
		val directions = NorveTroDirections.toConsultation()
		navigateThenDisable(directions)
	}

	override fun navigateToSlotsStart() {
		// Bypasses postNavigation and the flag, so no pop-up options are applied and
		// isNavigationEnabled stays unchanged.
		val directions = SlotsDirections.toSlotsList()
		coreNavigator.navigate(directions)
	}

	override fun navigateToClinicsList() {
		val directions = ClinicsDirections.createDefault()
		coreNavigator.navigate(directions)
	}

	override fun navigateToSlotsSuccess(
		handlerId: String,
		isBackPressed: Boolean
	) {
		val directions = SlotsSuccessDirections.actionGlobalSlotsSuccess(handlerId, isBackPressed)
		// Always pops back to popUpDestination and keeps it, whatever isNavigationEnabled holds,
		// and leaves the flag as it is.
		postNavigation(directions, exclusivePopUpOptions())
	}

	override fun selectPatient(
		familyMembers: List<FamilyPerson>,
		onPatientSelected: (FamilyPerson) -> Unit,
		scope: CoroutineScope
	) {
		dialogsNavigator
			.recyclerHandler
			.sendEvent(
				SELECT_PATIENT_DIALOG_HANDLER_ID,
				object : ScreenState {
					override val subtitle: String? = null
					override val title: String =
						platformManager.getString(VisitStringRes.selectPatientTitle)
					override val state = MutableStateFlow(
						familyMembers
							.map {
								SelectPatientDialogItem(it)
							}
					)

					override fun bind(
						item: BindingItem<*>,
						extras: Any?
					) {
						val clicked = item as? SelectPatientDialogItem ?: return
						val person = clicked.person ?: return
						onPatientSelected(person)
					}
				},
				scope
			)
		dialogsNavigator.recyclerDialog(SELECT_PATIENT_DIALOG_HANDLER_ID)
	}

	override fun showSuccessDialog(successSubtitle: String) {
		dialogsNavigator
			.success(
				platformManager.getString(VisitStringRes.successDialogTitle),
				successSubtitle,
				args = navOptions {
					// Inclusive here, unlike the other pop-ups, so popUpDestination itself is
					// removed as well.
					popUpTo(NorveTroNavIds.popUpDestination) {
						inclusive = true
					}
				}
			)
	}

	override fun navigateToStart(handlerId: String) {
		val directions = NorveTroStartFragmentDirections.actionToSelectSpecialtyFragment(handlerId)
		navigateThenDisable(directions)
	}

	companion object {
		/**
		 * Resolves to "NorveTroNavigatorImplselect_patient_dialog" when simpleName is available;
		 * the fully qualified Java name is used only if simpleName is null.
		 */
		private val SELECT_PATIENT_DIALOG_HANDLER_ID =
			(NorveTroNavigatorImpl::class.simpleName ?: NorveTroNavigatorImpl::class.java.name) + "select_patient_dialog"
	}
}

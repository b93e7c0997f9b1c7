/*
 * Renders one appointment confirmation row in a binding-based list. It inflates its layout, fills
 * the title, subtitle and left icon from the dialog data, and dims and stops clicks on the row
 * when the data is not enabled. It also tags its views for UI tests.
 */
package app.clinic.appointment

import adapter.BindingItem
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import norvetro.navigation.ItemTypes
import com.valvinex.clinics.screens.clinic.details.items.AppointmentDialogData
import com.valvinex.clinics.screens.clinic.details.items.UiIdentifier
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.setViewTestTag
import databinding.AppointmentConfirmationBinding

internal class AppointmentConfirmationItem(override val data: AppointmentDialogData) : BindingItem<AppointmentConfirmationBinding>() {

    override val type: Int = ItemTypes.appointmentConfirmation
    /**
     * Starts at -1 and is not changed in this class; any other id has to be set from outside.
     */
    override var identifier: Long = -1

    companion object {
        private const val DISABLED_OPACITY = 0.4f
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): AppointmentConfirmationBinding {
        // Passes false for attaching, so the row is not added to the parent here and the list can
        // add it itself.
        return AppointmentConfirmationBinding.inflate(inflater, parent, false)
    }

    override fun bindView(binding: AppointmentConfirmationBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
        binding.title.text = data.title
        binding.subTitle.text = data.text
        // Hides the subtitle when the text is null, empty or only whitespace; for example "  "
        // hides it.
        binding.subTitle.isVisible = !data.text.isNullOrBlank()
        binding.iconLeft.setImageResource(data.icon)
        // Enabled rows get alpha 1 and disabled rows get 0.4. The right icon is dimmed too, though
        // its image is not set here.
        val contentAlpha = if (data.isEnabled) 1f else DISABLED_OPACITY
        listOf(binding.title, binding.subTitle, binding.iconLeft, binding.iconRight).forEach { it.alpha = contentAlpha }
        // A disabled row stays visible but dimmed; only its clicks are turned off.
        binding.root.isClickable = data.isEnabled
        binding.root.setViewTestTag(UiIdentifier.AppointmentConfirmation)
        binding.title.setViewTestTag(CommonUiIdentifier.TextTitle)
        binding.subTitle.setViewTestTag(CommonUiIdentifier.TextSubtitle)
        binding.iconLeft.setViewTestTag(CommonUiIdentifier.Icon)
    }
}

/*
 * Builds navigation directions for the global success-screen action. The companion factory wraps a
 * title, a subtitle, an icon integer and three optional strings in a private data class, and its
 * arguments getter packs them into a fresh Bundle under matching key names.
 */
package app.navigation.actions

import android.os.Bundle
import androidx.navigation.NavDirections

class SuccessFragmentDirections private constructor() {
    private data class ActionGlobalSuccessFragment(
        private val title: String,
        private val subtitle: String,
        private val icon: Int,
        private val analyticsButtonEvent: String?,
        private val buttonName: String?,
        private val handlerId: String?
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_successFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                putString("title", this@ActionGlobalSuccessFragment.title)
                putString("subtitle", this@ActionGlobalSuccessFragment.subtitle)
                // The icon is stored as an Int, so it has to be read back with getInt rather than
                // getString.
                putInt("icon", this@ActionGlobalSuccessFragment.icon)
                // A null optional value is still written, as a null entry under its key.
                putString("analyticsButtonEvent", this@ActionGlobalSuccessFragment.analyticsButtonEvent)
                putString("buttonName", this@ActionGlobalSuccessFragment.buttonName)
                putString("handlerId", this@ActionGlobalSuccessFragment.handlerId)
            }
    }

    companion object {
        fun actionGlobalSuccessFragment(
            title: String,
            subtitle: String,
            icon: Int,
            analyticsButtonEvent: String?,
            buttonName: String?,
            handlerId: String?
        ): NavDirections = ActionGlobalSuccessFragment(
                title, subtitle, icon, analyticsButtonEvent, buttonName, handlerId)
    }
}

/*
 * Drives a two-option choice screen whose caption, options and call menu entry are fixed when the
 * view model is built. Tapping Yes logs PolicyYesClick and ends the flow through
 * legacyAuthFlowNavigator. Tapping No logs PolicyNoClick and moves on through authNavigator. In
 * both branches analytics is tracked before navigating, and the menu entry only runs
 * dialSupportUseCase.
 */
package app.auth.choice

import app.analytics.auth.PolicyNoClick
import app.analytics.auth.PolicyYesClick
import com.valvinex.analytics.AnalyticsFlowTracker
import com.valvinex.auth.domain.AuthActions
import com.valvinex.auth.domain.AuthFlowControl
import com.valvinex.auth.screens.valviNexVmiExistence.UiIdentifier
import com.valvinex.base.domain.ActionCallback
import com.valvinex.base.domain.DefaultLabels
import com.valvinex.base.domain.StringResources
import com.valvinex.components.screens.choice.ChoiceViewModel
import resources.AuthStrings

class AuthChoiceViewModel (
    stringsProvider: StringResources,
    private val authNavigator: AuthActions,
    private val legacyAuthFlowNavigator: AuthFlowControl,
    private val dialSupportUseCase: ActionCallback,
    private val analytics: AnalyticsFlowTracker,
) : ChoiceViewModel() {

    /**
     * Strings are read once here, when the view model is built; title and text stay null.
     */
    override val uiData = UiData(
        title = null,
        text = null,
        caption = stringsProvider.getString(AuthStrings.caption, DefaultLabels.label),
        items = listOf(
            ChoiceOption.YesChoice(stringsProvider),
            ChoiceOption.NoChoice(stringsProvider),
        ),
        shouldShowCallMenuItem = true,
    )

    override fun onMenuItemClicked() {
        dialSupportUseCase.invoke()
    }

    override fun onItemClicked(item: ChoiceItem): Action {
        // The cast throws if an item that isn't a ChoiceOption arrives; since ChoiceOption is
        // sealed, the when covers every case without an else.
        when (item as ChoiceOption) {
            is ChoiceOption.YesChoice -> {
                analytics.track(PolicyYesClick)
                legacyAuthFlowNavigator.finishFlow()
            }
            is ChoiceOption.NoChoice -> {
                analytics.track(PolicyNoClick)
                authNavigator.onNext()
            }
        }
        // Navigation already happened as a side effect above, so no further action goes back to
        // the caller.
        return Action.Nothing
    }

    /**
     * Each option fixes its id and reads its title from the string provider when it is created.
     */
    sealed class ChoiceOption(override val id: Enum<*>, override val title: String) :
        ChoiceItem {

        class YesChoice(stringsProvider: StringResources) :
            ChoiceOption(
                UiIdentifier.ButtonYes,
                stringsProvider.getString(AuthStrings.buttonYes)
            )

        class NoChoice(stringsProvider: StringResources) :
            ChoiceOption(
                UiIdentifier.ButtonNo,
                stringsProvider.getString(AuthStrings.buttonNo)
            )
    }
}

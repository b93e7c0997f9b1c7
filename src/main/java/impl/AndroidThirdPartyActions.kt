package impl

import androidx.navigation.ActionOnlyNavDirections
import com.valvinex.R
import com.valvinex.authWithThirdParty.domain.ThirdPartyActions
import navigation.AndroidNavigator

/**
 * Moves between the screens of the third-party sign-in (auth_with_third_party_graph): onSuccess
 * shows the loader while the backend answers, onFailure opens the result step, onCancel goes back
 * to the welcome screen and onStart closes the whole flow.
 */
class AndroidThirdPartyActions(private val navigator: AndroidNavigator) : ThirdPartyActions {
    override fun onStart() = navigator.navigate(ActionOnlyNavDirections(R.id.actionTidAuthClose))

    override fun onSuccess() = navigator.navigate(ActionOnlyNavDirections(R.id.actionTidAuthLoader))

    override fun onFailure() = navigator.navigate(ActionOnlyNavDirections(R.id.actionTidAuthResult))

    override fun onCancel() = navigator.navigate(ActionOnlyNavDirections(R.id.actionTidAuthBack))
}

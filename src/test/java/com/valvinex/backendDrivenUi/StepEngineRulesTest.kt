/*
 * Checks how toAuthResult turns a network TidAuthStep.AuthSuccess into a screen step, with
 * DefaultUrlValidator judging deeplinks. It also checks what the result view model does when its
 * flow scope holds no step. Two builders make a button with a given action and optional style, and
 * a success step with given buttons and tokens. The mapping returns an Either: getOrNull gives the
 * step, and isLeft marks a step that was rejected as a whole.
 */
package com.valvinex.backendDrivenUi

import app.network.auth.TokenDataNetwork
import app.validation.DefaultUrlValidator
import auth.request.TidAuthStep
import buttonmodels.ButtonAction
import com.valvinex.ActionDispatcher
import com.valvinex.R
import com.valvinex.arch.managers.actions.NavDirectionsAction
import com.valvinex.authWithThirdParty.network.toAuthResult
import com.valvinex.backendDrivenUi.domain.models.Button
import com.valvinex.backendDrivenUi.network.models.ActionNetwork
import com.valvinex.backendDrivenUi.network.models.AnalyticsNetwork
import com.valvinex.backendDrivenUi.network.models.ButtonNetwork
import com.valvinex.backendDrivenUi.screens.result.ResultViewModel
import com.valvinex.testing.AppTestRunner
import navigation.AndroidNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import screenmodel.ScreenModel

/**
 * The rules the step engine rests on: how a backend step becomes a screen (button actions, default
 * style, unknown icons), that one bad button or bad tokens fail the whole step, and that the result
 * screen closes the flow when the flow holds no step.
 */
@RunWith(AppTestRunner::class)
class StepEngineRulesTest {
    /**
     * Empty analytics on both lists, shared by every button and step built here.
     */
    private val noEvents = AnalyticsNetwork(emptyList(), emptyList())

    private fun button(action: ActionNetwork, style: ButtonNetwork.Style? = null) =
        ButtonNetwork("Go", style, null, action, noEvents)

    /**
     * The tokens default to non-empty values, so only the bad-tokens case has to pass its own.
     */
    private fun success(buttons: List<ButtonNetwork>, tokens: TokenDataNetwork = TokenDataNetwork("a", "r")) =
        TidAuthStep.AuthSuccess("Done", "Signed in", "nebula", noEvents, buttons, tokens)

    @Test
    fun aStepMapsItsButtonsAndTokens() {
        // Three buttons: a deeplink with an explicit primary style, then Internal and Close, both
        // without a style.
        val step = success(listOf(
            button(ActionNetwork.Deeplink("valvinex://chat"), ButtonNetwork.Style.primary),
            button(ActionNetwork.Internal),
            button(ActionNetwork.Close),
        )).toAuthResult(DefaultUrlValidator).getOrNull()!!
        val screen = (step.step as ScreenModel.Result).screen
        assertNull("an unknown icon is no icon", screen.icon)
        // A button with no style maps to SECONDARY; only the first one, given primary, becomes
        // PRIMARY.
        assertEquals(listOf(Button.Style.PRIMARY, Button.Style.SECONDARY, Button.Style.SECONDARY), screen.buttons.map { it.style })
        assertEquals("valvinex://chat", (screen.buttons[0].action as ButtonAction.OpenDeeplink).deeplink.value)
        // The network's Internal action maps to LoginBySavedTokens, and Close maps to Close.
        assertEquals(listOf(ButtonAction.LoginBySavedTokens, ButtonAction.Close), screen.buttons.drop(1).map { it.action })
        // The access token "a" passes unchanged into the step's tokens.
        assertEquals("a", step.tokens!!.accessToken.value)
    }

    @Test
    fun oneBadButtonOrBadTokensFailTheStep() {
        // The Close button alone is valid, yet the one unparsable deeplink turns the whole step
        // into Left.
        assertTrue(success(listOf(button(ActionNetwork.Close), button(ActionNetwork.Deeplink("not a url"))))
            .toAuthResult(DefaultUrlValidator).isLeft())
        // Empty access and refresh tokens reject the step even though it has no buttons to check.
        assertTrue(success(emptyList(), TokenDataNetwork("", "")).toAuthResult(DefaultUrlValidator).isLeft())
    }

    @Test
    fun withoutAStepTheResultScreenClosesTheFlow() {
        val koin = GlobalContext.get()
        // A fresh scope under the flow's qualifier, so ResultViewModel resolves in it while no
        // step has ever been stored there.
        val scope = koin.createScope("flow", named("com.valvinex.authWithThirdParty"))
        // Creating the view model is the whole trigger: with no step, it dispatches the close
        // navigation at once.
        scope.get<ResultViewModel>()
        // The navigator is cast to ActionDispatcher so the test can read events.value, the last
        // action dispatched.
        val action = (koin.get<AndroidNavigator>() as ActionDispatcher).events.value as NavDirectionsAction
        assertEquals(R.id.actionTidAuthClose, action.directions.actionId)
    }
}

/*
 * Holds the content lambdas for the welcome screen's two buttons and two icons, one shared
 * instance each, returned through getters. Button content is text from string resources, tagged
 * with a UiIdentifier for tests. Icon content draws a resource painter with no tint.
 */
package com.valvinex.openApp.screens.welcome

import androidx.compose.foundation.layout.E_2
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.valvinex.auth.screens.welcome.UiIdentifier
import com.valvinex.uiComponents.utils.withTestTag
import resources.IconResources
import app.auth.nav.StringResources

internal object WelcomeScreenComposables {
    /**
     * Because the lambda is stored once in a val, each call to the getter returns the same
     * instance instead of a new one.
     */
    private val registrationButtonContent: @Composable (E_2) -> Unit = {
        Text(
            text = stringResource(StringResources.welcomeRegistrationButton),
            modifier = Modifier
                .withTestTag(UiIdentifier.ButtonRegistration),
        )
    }

    fun getRegistrationButtonContent(): @Composable (E_2) -> Unit = registrationButtonContent

    private val loginButtonContent: @Composable (E_2) -> Unit = {
        Text(
            text = stringResource(StringResources.welcomeLoginButton),
            modifier = Modifier
                .withTestTag(UiIdentifier.ButtonLogin),
        )
    }

    fun getLoginButtonContent(): @Composable (E_2) -> Unit = loginButtonContent

    /**
     * Color.Unspecified keeps the drawable's own colors. The empty contentDescription leaves the
     * icon unlabelled for accessibility services.
     */
    private val firstIconContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(IconResources.welcomeFirstIcon),
            tint = Color.Unspecified,
            contentDescription = "",
        )
    }

    fun getFirstIconContent(): @Composable () -> Unit = firstIconContent

    private val secondIconContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(IconResources.welcomeSecondIcon),
            tint = Color.Unspecified,
            contentDescription = "",
        )
    }

    fun getSecondIconContent(): @Composable () -> Unit = secondIconContent
}

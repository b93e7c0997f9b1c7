/*
 * Shows the date-time screen. A Koin view model is made for the handlerId navigation argument. The
 * Compose view is then filled with DateTimeScreen inside BdTheme. Null title, subtitle and hint
 * from the view model become empty strings. Send and close go to the view model's submit and
 * close.
 */
package com.valvinex.components.screens.dateTime

import android.os.Bundle
import androidx.navigation.fragment.navArgs
import com.valvinex.components.compose.ComposeKmmFragment
import com.valvinex.uiComponents.compose.theme.BdTheme
import app.ui.bindings.ComposeViewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

internal class DateTimeFragment : ComposeKmmFragment() {

    private val navArgs by navArgs<DateTimeFragmentArgs>()
    /**
     * Lazy: the view model is made on first use, with handlerId as its Koin parameter. Reading
     * navArgs parses the fragment's arguments, so a missing or null handlerId throws then.
     */
    private val viewModel by viewModel<DateTimeViewModel> { parametersOf(navArgs.handlerId) }

    override fun onBind(savedInstanceState: Bundle?): ComposeViewBinding {
        val binding = binding
        // The view model is first read inside this content. So it is created when the content
        // first composes, not when onBind runs.
        binding.composeView.setContent {
            BdTheme {
                DateTimeScreen(
                    title = viewModel.title.orEmpty(),
                    subTitle = viewModel.subTitle.orEmpty(),
                    hint = viewModel.hint.orEmpty(),
                    dateTime = viewModel.dateTime,
                    onNavIconClick = onBackClick,
                    onSendClick = viewModel::submit,
                    onCloseClick = viewModel::close,
                )
            }
        }
        return binding
    }
}

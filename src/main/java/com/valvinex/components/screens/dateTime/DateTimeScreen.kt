/*
 * Renders a date-time selection screen in which the caller owns the chosen value as a
 * MutableStateFlow, and this screen both reads and writes that value. The flow is collected into
 * Compose state, formatted for a button label, and replaced when the user picks a value in a
 * bottom-sheet picker. The sheet is open on first composition, can be reopened from the label
 * button, and closes on selection or dismissal. The apply, back and close actions are passed
 * straight to caller callbacks, so applying does not send the value itself; the caller must read
 * it from the same flow.
 */
package com.valvinex.components.screens.dateTime

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import kotlinx.datetime.plus
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime

import com.valvinex.base.extensions.formatDateTime
import com.valvinex.base.extensions.now
import com.valvinex.base.extensions.today
import com.valvinex.components.R
import com.valvinex.uiComponents.compose.components.BdButton
import com.valvinex.uiComponents.compose.components.BdButtonStyle
import com.valvinex.uiComponents.compose.components.BdLargeTopAppBar
import com.valvinex.uiComponents.compose.components.BdModalBottomSheet
import com.valvinex.uiComponents.compose.components.BdTextContent
import com.valvinex.uiComponents.compose.components.DateTimePicker
import com.valvinex.uiComponents.compose.theme.BdThemeAccessors
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.withTestTag

import kotlinx.coroutines.flow.MutableStateFlow

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DateTimeScreen(
    title: String,
    subTitle: String,
    hint: String,
    dateTime: MutableStateFlow<LocalDateTime>,
    onNavIconClick: () -> Unit,
    onSendClick: () -> Unit,
    onCloseClick: () -> Unit,
) {
    // Collecting the flow makes this composable recompose whenever the flow's value changes,
    // including the write made by the picker's onSelect below.
    val currentDateTime by dateTime.collectAsState()
    // Keyed on currentDateTime, so the string is formatted again only when the value changes, not
    // on every recomposition such as a toggle of pickerVisible.
    val formattedDateTime = remember(currentDateTime) { currentDateTime.formatDateTime() }
    // Starting at true opens the picker sheet as soon as the screen appears; because this uses
    // remember rather than rememberSaveable, the flag is not kept across a configuration change.
    var pickerVisible by remember { mutableStateOf(true) }
    Scaffold(
        topBar = {
            BdLargeTopAppBar(
                title = title,
                navigationIcon = {
                    IconButton(onClick = onNavIconClick) {
                        Icon(imageVector = Icons.AutoMirrored.Default.ArrowBack, null)
                    }
                },
                actions = {
                    IconButton(onClick = onCloseClick) {
                        Icon(imageVector = Icons.Default.Close, null)
                    }
                }
            )
        }
    ) { paddings ->
        Column(
            modifier = Modifier
                .padding(paddings)
                .padding(16.dp),
        ) {
            BdTextContent(
                content = subTitle,
                modifier = Modifier
                    .padding(bottom = 23.dp)
                    .withTestTag(CommonUiIdentifier.TextDatetime),
                style = BdThemeAccessors.typography.bodyRegular
            )
            // Reopens the picker sheet; its label always shows the latest value from the flow.
            BdButton(
                onClick = { pickerVisible = true },
                modifier = Modifier
                    .padding(bottom = 25.dp)
                    .fillMaxWidth(),
                style = BdButtonStyle.SECONDARY_L
            ) {
                Text(formattedDateTime)
            }
            BdTextContent(content = hint, style = BdThemeAccessors.typography.bodyRegular)
            // The weighted spacer takes the Column's leftover height, which pushes the apply
            // button to the bottom of the screen.
            Spacer(modifier = Modifier.weight(1f))
            // onSendClick receives no argument, so whatever handles it must read the selected
            // value from the dateTime flow.
            BdButton(
                onClick = onSendClick,
                modifier = Modifier.fillMaxWidth().withTestTag(CommonUiIdentifier.ButtonSubmit)
            ) {
                Text(stringResource(R.string.button_apply))
            }
            if (pickerVisible) {
                // Dismissing the sheet only hides it and leaves the value unchanged, while a
                // selection both hides the sheet and writes the new value to the flow. The
                // picker's range is one month past today; for example, today 10 January gives 10
                // February.
                BdModalBottomSheet(onDismissRequest = { pickerVisible = false }) {
                    // LocalDateTime.now() is re-read on each recomposition rather than cached.
                    DateTimePicker(
                        currentDate = LocalDateTime.now(),
                        range = LocalDate.today().plus(DateTimeUnit.MONTH),
                        selected = currentDateTime,
                        onSelect = { dateTime_ ->
                            pickerVisible = false
                            dateTime.value = dateTime_
                        }
                    )
                }
            }
        }
    }
}

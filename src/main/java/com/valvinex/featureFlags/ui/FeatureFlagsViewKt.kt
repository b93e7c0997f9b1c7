/*
 * Shows a feature-flag list screen driven by RemoteConfigEditViewModel. FeatureFlagsView collects
 * the view model's item, selection, query and filter flows as Compose state, so each new value
 * recomposes the screen. Above the list sit a search field and a two-button filter, and each
 * writes straight back to the view model. The list shows whatever itemsState currently holds.
 * Clicking a card records it through setSelectedItem and then opens a bottom sheet, which shows
 * the selected item's details and sends edit and clear actions back to the view model.
 */
package com.valvinex.featureFlags.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valvinex.uiComponents.compose.components.BdButton
import com.valvinex.uiComponents.compose.components.BdButtonStyle
import com.valvinex.uiComponents.compose.components.BdModalBottomSheet
import com.valvinex.uiComponents.compose.components.BdText
import com.valvinex.uiComponents.compose.components.BdTextField
import com.valvinex.uiComponents.compose.components.BdTopAppBar
import com.valvinex.uiComponents.compose.theme.BdTheme
import com.valvinex.featureFlags.ui.FeatureFlagValues.FeatureFlagItem

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun FeatureFlagsView(
    modifier: Modifier = Modifier,
    viewModel: RemoteConfigEditViewModel,
    onNavIconClick: () -> Unit
) {
    // Reading .value from collectAsState subscribes this composable, so a new list from the view
    // model triggers recomposition here.
    val items = viewModel.itemsState.collectAsState().value
    val selectedItem = viewModel.selectedItemState.collectAsState().value

    // Sheet visibility is local UI state, kept apart from the view model's selection; remember
    // keeps it across recompositions of this function.
    val isSheetOpen = remember { mutableStateOf(false) }

    Scaffold(
        topBar = {
            BdTopAppBar(title = "Feature Flags", onBack = onNavIconClick)
        }
    ) { paddings ->
        Column(
            modifier = Modifier
                .padding(paddings),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            FilterName(Modifier.padding(16.dp), viewModel)
            FilterOnlyOverrides(Modifier.fillMaxWidth().padding(16.dp), viewModel)

            // Offer a reset only when at least one flag is overridden
            if (items.any { it.local.isOverridden() }) {
                // The button is wired to viewModel.refresh and disappears once the items no longer
                // contain any overridden local value.
                BdButton(
                    onClick = viewModel::refresh,
                    modifier = Modifier.fillMaxWidth().padding(16.dp),
                    style = BdButtonStyle.SECONDARY_L,
                    content = { BdText("Сбросить все значения") }
                )
            }
            // The caller's modifier goes to the list, not to the Column or the Scaffold.
            ItemsView(
                modifier = modifier,
                items = items,
                onItemClicked = {
                    viewModel.setSelectedItem(it)
                    isSheetOpen.value = true
                }
            )
        }
        if (isSheetOpen.value) {
            // Dismissing only hides the sheet and leaves the view model's selection as it is; the
            // next click overwrites it.
            BdModalBottomSheet(
                onDismissRequest = { isSheetOpen.value = false }
            ) {
                // If no item is selected, the sheet opens with no content.
                if (selectedItem != null) {
                    RemoteConfigItemDetailsView(
                        modifier = Modifier.padding(16.dp),
                        item = selectedItem,
                        editValueViewModel = viewModel.editValueViewModel,
                        onEditClicked = viewModel::editSelectedItem,
                        onClearSelectedClicked = viewModel::clearSelectedValue,
                    )
                }
            }
        }
    }
}

@Composable
private fun FilterName(modifier: Modifier = Modifier, viewModel: RemoteConfigEditViewModel) {
    // The field is controlled: it shows the view model's query, and each keystroke goes through
    // setQueryText, so the text shown is only what the view model emits back.
    BdTextField(
        value = viewModel.queryTextState.collectAsState().value,
        onValueChange = { viewModel.setQueryText(it) },
        modifier = modifier
            .border(1.dp, BdTheme.colors.secondary, shape = RoundedCornerShape(10.dp))
            .background(
                BdTheme.colors.background,
                shape = RoundedCornerShape(10.dp)
            ),
        label = "Поиск",
        trailingIcon = {
            Icon(
                Icons.Filled.Search,
                contentDescription = null,
                tint = BdTheme.colors.primary
            )
        }
    )
}

@Composable
private fun FilterOnlyOverrides(modifier: Modifier = Modifier, viewModel: RemoteConfigEditViewModel) {
    // Both buttons read this one flag, so exactly one of them uses the primary style at any time.
    val isBusy = viewModel.isBusyState.collectAsState().value
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Sets the flag to false; this button is highlighted while the flag is false.
        BdButton(
            onClick = { viewModel.setBusy(false) },
            style = if (!isBusy) BdButtonStyle.PRIMARY_S else BdButtonStyle.SECONDARY_S
        ) {
            BdText(
                text = "Все",
                color = if (!isBusy) BdTheme.colors.primary else BdTheme.colors.secondary
            )
        }
        // Sets the flag to true; this button is highlighted while the flag is true.
        BdButton(
            onClick = { viewModel.setBusy(true) },
            style = if (isBusy) BdButtonStyle.PRIMARY_S else BdButtonStyle.SECONDARY_S
        ) {
            BdText(
                text = "Переопределённые",
                color = if (isBusy) BdTheme.colors.primary else BdTheme.colors.secondary
            )
        }
    }
}

@Composable
private fun ItemsView(
    modifier: Modifier,
    items: List<FeatureFlagItem>,
    onItemClicked: (FeatureFlagItem) -> Unit
) {
    // There is no bottom padding here; the trailing spacer item supplies the gap below the last
    // card.
    LazyColumn(
        modifier = modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Each card shows the flag's name with its effective value, not its local one.
        items(items) { item ->
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onItemClicked(item) }
            ) {
                // Card content is wrapped in BdTheme so the row's BdTheme values come from it.
                BdTheme {
                    ValueView(
                        Modifier,
                        item.name,
                        item.effective,
                        BdTheme.typography.bodyMedium
                    )
                }
            }
        }
        // Because spacedBy(12.dp) also adds a gap before this item, the last card ends 12 + 16 =
        // 28dp above the end of the list.
        item {
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

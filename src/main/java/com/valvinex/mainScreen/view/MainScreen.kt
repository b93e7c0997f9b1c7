/*
 * Draws the main screen as a lazy vertical list built from the view model's current state.
 * MainScreen reads the state and hands its items to populateLazyColumn, which picks a component
 * for each item by its type and wires that component's callbacks back to the view model.
 */
package com.valvinex.mainScreen.view

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.state.State as ItemsState
import mainscreen.Button as Button2
import mainscreen.CarouselContainer
import mainscreen.GridContainer
import com.valvinex.mainScreen.viewmodel.MainScreenViewModel
import com.valvinex.uiComponents.compose.components.modifiers.maxHeightForInnerScrolledLayout

@Composable
fun MainScreen(viewModel: MainScreenViewModel) {
    // Collecting the view model's state here makes the screen recompose whenever a new state is
    // emitted.
    val state = viewModel.getState().collectAsState().value
    LazyColumn(Modifier.fillMaxHeight().maxHeightForInnerScrolledLayout()) {
        populateLazyColumn(state, viewModel, this@LazyColumn)
    }
}

private fun populateLazyColumn(
    state: ItemsState,
    viewModel: MainScreenViewModel,
    lazyListScope: LazyListScope
) {
    // Each block becomes its own lazy item with a 24dp spacer above it; the index only serves to
    // find the last block.
    state.items.forEachIndexed { index, block ->
        lazyListScope.item {
            Spacer(Modifier.height(24.dp))
            // A block matching none of these types renders only its spacer.
            when(block) {
                is GridContainer -> GridContainerComponent(block, viewModel::onEvent, requestDetails = viewModel::requestDetails)

                is CarouselContainer -> CarouselContainerComponent(
                    block,
                    viewModel::setPosition,
                    viewModel::requestDetails,
                    viewModel::showItems
                )

                is Button2 -> ButtonComponent(block) { viewModel.selectItem(block) }
            }
            // Extra bottom spacing after the last block
            if (index == state.items.lastIndex) Spacer(Modifier.height(24.dp))
        }
    }
}

/*
 * Renders the products store screen from the view model's state flow, crossfading between a
 * loader, a state view for empty or failed results, and the product list. Each lifecycle resume
 * notifies the view model that the store was opened. The list forwards clicks with the item's
 * position and reports the products on screen once scrolling goes idle.
 */
package com.valvinex.products.store.screens.productsStore

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.LifecycleResumeEffect
import arrow.core.NonEmptyList
import app.store.product.StoreProduct
import com.valvinex.products.store.presentation.ProductsStoreViewModel
import com.valvinex.products.store.presentation.ProductsStoreViewModel.ScreenState
import com.valvinex.uiComponents.compose.components.BdTopAppBar
import com.valvinex.uiComponents.compose.components.StateView
import com.valvinex.uiComponents.compose.components.cells.ComplexCell
import com.valvinex.uiComponents.compose.components.uikit.Loader
import com.valvinex.uiComponents.compose.utils.ScrollIdleLaunchedEffect
import com.valvinex.uiComponents.utils.withIndexedTestTag
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProductsStoreScreen(
  vm: ProductsStoreViewModel,
) {
  val state by vm.state.collectAsState()
  // Keyed on Unit, so onStoreOpened runs on every resume, including returns from the background,
  // not just the first composition; the pause callback is empty.
  LifecycleResumeEffect(Unit) {
    vm.onStoreOpened()
    onPauseOrDispose {}
  }

  Scaffold(
    topBar = {
      BdTopAppBar(title = state.data.title)
    },
  ) { paddings ->
    AnimatedContent(
      targetState = state,
      transitionSpec = {
        fadeIn(tween(durationMillis = 220, delayMillis = 90)) togetherWith
          fadeOut(tween(durationMillis = 90))
      },
      label = "AnimatedContent",
    ) { currentState ->
      Box(
        modifier = Modifier
          .fillMaxSize()
          .padding(paddings),
        contentAlignment = Alignment.TopStart,
      ) {
        // Branches on currentState, not state, so content that is fading out keeps drawing the
        // state it was built for.
        when (currentState) {
          is ScreenState.Loading -> {
            Loader(modifier = Modifier.align(Alignment.Center))
          }

          is ScreenState.Empty -> {
            StateView(vm = currentState.stateViewModel)
          }

          is ScreenState.Failed -> {
            StateView(vm = currentState.stateViewModel)
          }

          is ScreenState.Success -> {
            ProductsList(
              products = currentState.products,
              onItemClick = vm::onProductClick,
              onVisibleItemsChange = vm::onProductsShown,
            )
          }
        }
      }
    }
  }
}

/**
 * Only reached from Success, whose products are a NonEmptyList, so the list always has at least
 * one row.
 */
@Composable
private fun ProductsList(
  products: NonEmptyList<StoreProduct>,
  onItemClick: (index: Int, product: StoreProduct) -> Unit,
  onVisibleItemsChange: (List<StoreProduct>) -> Unit,
) {
  val listState = rememberLazyListState()
  // derivedStateOf lets readers see a new value only when the set of visible items changes, not on
  // every layout pass.
  val visibleItemsInfo by remember { derivedStateOf { listState.layoutInfo.visibleItemsInfo } }
  val scope = rememberCoroutineScope()
  ScrollIdleLaunchedEffect(listState) {
    // Visible item indices map straight back into products, because the LazyColumn is built from
    // the same list; if rows 3 to 7 are on screen, products[3] to products[7] are reported.
    scope.launch { onVisibleItemsChange(visibleItemsInfo.map { products[it.index] }) }
  }

  LazyColumn(
    modifier = Modifier.fillMaxSize(),
    state = listState,
  ) {
    // Keys come from each product's uuid, so keys must be unique; LazyColumn rejects duplicate
    // keys.
    itemsIndexed(
      items = products,
      key = { _, product -> product.uuid.value },
    ) { index, product ->
      ComplexCell(
        leftIconUrl = product.imageUrl.value,
        title = product.title,
        modifier = Modifier.withIndexedTestTag(UiIdentifier.Product, index),
        description = product.description,
        onClick = { onItemClick(index, product) }
      )
    }
  }
}

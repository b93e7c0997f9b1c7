package com.valvinex.components.views

import com.valvinex.ApiResult

/**
 * Because the class is sealed, a when over it can be exhaustive without an else branch.
 */
sealed class ViewState

/** The states StateView shows: loading, no network, an error, nothing found by a filter, empty, the content. */
object LoadingState : ViewState()
object RetryState : ViewState()
class ErrorState(val error: ApiResult.Error) : ViewState()
object FilterEmptyState : ViewState()
object EmptyState : ViewState()
object ContentState : ViewState()

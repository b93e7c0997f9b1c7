/*
 * Wraps a Compose disclaimer inside a classic FrameLayout so that view-based layouts can host it.
 * The text lives in a StateFlow that the composable collects, so each setText call redraws the
 * content without changing the view tree. A null value shows nothing.
 */
package com.valvinex.slots.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import com.valvinex.uiComponents.compose.theme.BdTheme
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class DisclaimerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Starts as null, so the view stays empty until setText receives a string; equal consecutive
     * values cause no recomposition.
     */
    private val text: MutableStateFlow<String?> = MutableStateFlow(null)

    init {
        ComposeView(context, attrs, defStyleAttr).also { view ->
            view.setContent {
                BdTheme {
                    val state = text.collectAsState()
                    state.value?.let { value ->
                        DisclaimerText(
                            modifier = Modifier.fillMaxWidth(),
                            text = value
                        )
                    }
                }
            }
            addView(view)
        }
    }

    fun setText(value: String?) {
        text.update { value }
    }
}

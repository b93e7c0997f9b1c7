/*
 * Embeds a TidSignInButton view in Compose at a fixed 60 dp height, styled black with rounded
 * corners. The factory builds the view, and the update block reapplies the title and click
 * listener, so later changes to title or onClick still reach it.
 */
package app.signin

import android.content.Context
import android.view.View
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.valvinex.base.extensions.dpToPxInt
import ru.evmebex.core.tid.ui.TidSignInButton

@Composable
fun TidSignInButton(
    title: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // Keyed on title and onClick, so a new factory lambda is made only when one of them changes.
    val compose = remember(title, onClick) {
        { context: Context -> createButton(context, title, onClick) }
    }

    AndroidView(
        factory = compose,
        modifier = modifier.height(60.dp),
        update = { button ->
            button.setTitle(title)
            button.setOnClickListener { view -> onButtonClick(view, onClick) }
        }
    )
}

private fun createButton(
    context: Context,
    title: String,
    onClick: () -> Unit
): TidSignInButton = TidSignInButton(context).apply {
    setTitle(title)
    setStyle(TidSignInButton.ButtonStyle.BLACK)
    // Converts 16 dp to whole pixels through the dpToPxInt extension.
    cornerRadius = 16.dpToPxInt()
    setOnClickListener { view -> onButtonClick(view, onClick) }
}

/**
 * Ignores the clicked view and only forwards the click to onClick.
 */
private fun onButtonClick(
    view: View,
    onClick: () -> Unit
) {
    onClick.invoke()
}

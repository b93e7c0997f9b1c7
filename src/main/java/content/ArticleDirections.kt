/*
 * Builds the global navigation action that opens an article by its id.
 */
package content

import android.os.Bundle
import androidx.navigation.NavDirections
import com.valvinex.R

/**
 * Goes to an article, given by its id.
 */
class ArticleDirections private constructor() {
    private data class ActionGlobalArticle(
        private val articleId: String,
    ) : NavDirections {
        override val actionId: Int = R.id.actionGlobalArticle

        /**
         * Each read builds a new Bundle holding only articleId.
         */
        override val arguments: Bundle
            get() = Bundle().apply { putString("articleId", articleId) }
    }

    companion object {
        fun action(articleId: String): NavDirections = ActionGlobalArticle(articleId)
    }
}

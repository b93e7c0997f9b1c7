/*
 * Keeps one process-wide Glide request manager, set by init, which by default caches both source
 * and transformed images on disk. The same init also sets up BigImageViewer with a Glide loader.
 */
package app.image.loader

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.github.piasy.biv.BigImageViewer
import com.github.piasy.biv.loader.glide.GlideImageLoader
import org.koin.core.component.KoinComponent

object GlideHolder : KoinComponent {
    /**
     * Reading this before init runs throws UninitializedPropertyAccessException.
     */
    lateinit var glide: RequestManager

    /**
     * Создаёт и сохраняет глобальный инстанс загрузчика изображений
     */
    fun init(context: Context) {
        Glide.get(context)
        val defaultRequestOptions = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)

        glide = Glide.with(context).applyDefaultRequestOptions(defaultRequestOptions)
        BigImageViewer.initialize(
            GlideImageLoader.with(context)
        )
    }
}

package app.image.loader

import android.content.Context
import biv.BIVUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.github.piasy.biv.loader.glide.GlideImageLoader

object GlideHolder : qc.a_2 {
    /**
     * Set only by init; reading it before init throws UninitializedPropertyAccessException.
     */
    lateinit var glide: RequestManager

    /**
     * Создаёт и сохраняет глобальный инстанс загрузчика изображений
     */
    fun init(context: Context) {
        Glide.c(context)
        val defaultRequestOptions = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.a)

        // The default request options built above are applied to this shared manager, so they
        // reach every request made through it.
        glide = Glide.with(context).c(defaultRequestOptions)
        BIVUtils.init(
            GlideImageLoader.with(context)
        )
    }
}

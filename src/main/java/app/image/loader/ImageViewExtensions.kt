package app.image.loader

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import app.ids.ButtonIds.buttonPrimary as BUTTON_PRIMARY
import app.ids.ButtonIds.buttonSecondary as BUTTON_SECONDARY
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.util.CoilUtils
import org.koin.core.context.GlobalContext
import com.bumptech.glide.RequestBuilder

/**
 * Сбрасывает параметры загрузчика предыдущего изображения, таким образом
 * отменяет все задачи в очереди и очищает ресурс [drawable]
 */
fun ImageView.clearImage() {
  // These tags hold the last url bound by each loader; clearing them means the next load has no
  // previous url to chain from.
  setTag(BUTTON_SECONDARY, null)
  setTag(BUTTON_PRIMARY, null)

  // Requires GlideHolder.init to have run, since glide is lateinit.
  GlideHolder.glide.clear(this)
  CoilUtils.dispose(this)
  setImageDrawable(null)
}

/**
 * Загружает изображение из [url] с помощью Glide, изображение будет
 * установлено в [ImageView.drawable].
 *
 * [ImageView] может связываться только с одним [url] одновременно.
 *
 * @param errorDrawable если не указан, будет использован предыдущий [drawable],
 * сброс [drawable] после ошибки был бы неудачной практикой. Было бы ожидаемо,
 * что успешная загрузка по url вытеснит предыдущий [drawable].
 */
fun ImageView.loadGlideImage(
    url: String,
    @DrawableRes errorDrawable: Int? = null,
    overrideSize: Int = 0,
    buildRequest: ((RequestBuilder<Drawable>) -> RequestBuilder<Drawable>)? = null,
) {
    // No request is made for a blank url; the view keeps its drawable unless errorDrawable is
    // given.
    if (url.isBlank()) {
        // noinspection ResourceType
        errorDrawable?.let(::setImageResource)
        return
    }

    val authGlideUrlFactory: AuthGlideUrlFactory =
        GlobalContext.get().get()
    // Read before the tag is overwritten; non-null means an earlier url is bound to this view.
    val boundImageUrl = getTag(BUTTON_SECONDARY) as? String

    setTag(BUTTON_SECONDARY, url)
    var rb = GlideHolder.glide.load(authGlideUrlFactory.buildGlideUrl(url))
    // Zero or negative overrideSize skips the size override.
    if (overrideSize > 0) rb = rb.override(overrideSize)
    var request = if (boundImageUrl != null) rb.thumbnail(GlideHolder.glide.load(boundImageUrl)) else rb.placeholder(drawable)
    if (errorDrawable != null) request = request.error(errorDrawable).fallback(errorDrawable)
    (if (buildRequest != null) buildRequest(request) else request).into(this)
}

/**
 * Загружает изображение из [url] с помощью библиотеки Coil, изображение будет
 * установлено в [ImageView.drawable].
 *
 * [ImageView] может связываться только с одним [url] одновременно.
 *
 * @param errorDrawable если не указан, будет использован предыдущий [drawable],
 * сброс [drawable] после ошибки был бы неудачной практикой. Было бы ожидаемо,
 * что успешная загрузка по url вытеснит предыдущий [drawable].
 */
fun ImageView.loadCoilImage(
    url: String?,
    @DrawableRes errorDrawable: Int? = null,
    overrideSize: Int = 0,
    buildRequest: (ImageRequest.Builder.() -> Unit)? = null,
) {
    if (url.isNullOrBlank()) {
        // noinspection ResourceType
        errorDrawable?.let(::setImageResource)
        return
    }

    // Must be read before setTag below, otherwise it would always equal url.
    val boundImageUrl = getTag(BUTTON_PRIMARY) as? String

    setTag(BUTTON_PRIMARY, url)

    if (boundImageUrl != null) {
        // Сначала загружается ранее привязанный url, после его успешной загрузки — новый
        loadCoilInternal(
            url = boundImageUrl,
            errorDrawable = errorDrawable,
            overrideSize = overrideSize,
        ) {
            listener(object : ImageRequest.Listener {
                override fun onStart(request: ImageRequest) {}
                override fun onCancel(request: ImageRequest) {}

                // Clearing the tag drops the earlier url, so the next call loads directly; the new
                // url is not requested after this failure.
                override fun onError(request: ImageRequest, result: ErrorResult) {
                    this@loadCoilImage.setTag(BUTTON_PRIMARY, null)
                }

                override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                    this@loadCoilImage.loadCoilInternal(
                        url = url,
                        errorDrawable = errorDrawable,
                        overrideSize = overrideSize,
                        buildRequest = buildRequest,
                    )
                }
            })
        }
    } else {
        loadCoilInternal(url, null, errorDrawable, overrideSize, buildRequest)
    }
}

/**
 * Builds and enqueues one Coil request; auth header, size, error and placeholder are set before
 * buildRequest, so the caller can override any of them.
 */
private fun ImageView.loadCoilInternal(
    url: String,
    placeHolder: Int? = null,
    errorDrawable: Int? = null,
    overrideSize: Int = 0,
    buildRequest: (ImageRequest.Builder.() -> Unit)?,
) {
    val authHeaderInjector: AuthHeaderInjector =
        GlobalContext.get().get()

    val imageLoader = coil.Coil.imageLoader(context)
    val builder = ImageRequest.Builder(context)
        .data(url)
        .target(this)

    authHeaderInjector.addAuthHeader(url, builder)

    if (overrideSize > 0) {
        builder.size(overrideSize)
    }

    errorDrawable?.let { builder.error(it) }

    // Without a placeholder the current drawable is passed instead, so the view is not emptied
    // while loading.
    placeHolder?.let { builder.placeholder(it) } ?: builder.placeholder(drawable)

    // Runs last, so settings made by the caller take precedence over the ones above.
    buildRequest?.invoke(builder)
    imageLoader.enqueue(builder.build())
}

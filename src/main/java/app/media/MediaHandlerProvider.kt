/*
 * Adds a handler manager to the media type checks it extends.
 */
package app.media

import com.valvinex.arch.managers.handlers.HandlerManagerImpl
import mediaType.MediaTypeCheckerApi

interface MediaHandlerProvider : MediaTypeCheckerApi {
    val handlerManager: HandlerManagerImpl
}

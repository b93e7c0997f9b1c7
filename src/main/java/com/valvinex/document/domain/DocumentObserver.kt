package com.valvinex.document.domain

import app.upload.LocalFile
import app.validation.Url

interface DocumentObserver {
   /**
    * Opens the document at the url.
    */
   fun addListener(url: Url)

   /**
    * Suspends until the user picks a file; null when the choice was cancelled or failed.
    */
   suspend fun showFileSelection(): LocalFile?
}

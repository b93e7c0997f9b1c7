package com.valvinex.network.extensions

import app.network.auth.ContentType

// The kinds of file the attach flow accepts, by MIME type (images: isImage in UrlPath.kt).
fun ContentType.isAllowedDocument(): Boolean = value == "application/pdf"

fun ContentType.isAllowedFile(): Boolean = value in allowedFileTypes

private val allowedFileTypes = setOf(
    "application/msword",
    "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
    "application/rtf",
    "text/plain",
)

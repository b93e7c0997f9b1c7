package app.upload

/**
 * Content type of a file to upload, such as "image/png".
 */
@JvmInline
value class MimeType(val value: String)

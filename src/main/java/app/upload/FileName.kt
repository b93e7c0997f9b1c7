package app.upload

/**
 * Name of a file to upload; its value is sent as the form part name.
 */
@JvmInline
value class FileName(val value: String)

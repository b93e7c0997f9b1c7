/*
 * Local file identifier; create wraps a freshly generated UUID.
 */
package app.upload

import app.validation.Uuid

data class LocalFileId(val uuid: Uuid) {
    companion object {
        fun create(): LocalFileId = LocalFileId(Uuid.generate())
    }
}

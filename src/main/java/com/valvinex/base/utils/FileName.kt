package com.valvinex.base.utils

@JvmInline
value class FileName(val name: String) {
    companion object {
        // Characters that are not allowed in file names
        private val invalidChars = "[|?*<\":>\\\\]+".toRegex()

        /**
         * Each run of invalid characters becomes one space, e.g. "a<>b" gives "a b".
         */
        fun sanitize(s: String) = s.replace(invalidChars, " ")
    }
}

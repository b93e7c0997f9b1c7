package app.compat

import app.platform.ExceptionHandlerBase

/**
 * An [ExceptionHandlerBase] that records the exception as suppressed on its cause
 * when the SDK version is unknown or at least 19, and otherwise falls back to the
 * base implementation. The SDK version is read through reflection.
 */
open class SuppressAwareHandler : ExceptionHandlerBase() {

    override fun handleException(cause: Throwable, exception: Throwable) {
        // A null SDK version, as off Android, counts as new enough, so addSuppressed is used
        // there.
        if (SdkVersion.sdkInt.isSdkAtLeast(19)) {
            cause.addSuppressed(exception)
        } else {
            super.handleException(cause, exception)
        }
    }

    private fun Int?.isSdkAtLeast(version: Int): Boolean {
        return this == null || this >= version
    }

    private object SdkVersion {

        /**
         * Reflection keeps this loadable without Android classes. A missing class or field, or a
         * non-Int or non-positive value, gives null.
         */
        val sdkInt: Int? = try {
            (Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int)?.takeIf { it > 0 }
        } catch (e: Throwable) {
            null
        }
    }
}

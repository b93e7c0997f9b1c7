/*
 * Builds the dialog handler id from the navigator's class name, or its full Java name when no
 * simple name exists.
 */
package accountnavigation

internal val showDeleteAccountConfirmationKey =
    "${DeleteAccountNavigatorImpl::class.simpleName ?: DeleteAccountNavigatorImpl::class.java.name}.showDeleteAccountConfirmation"

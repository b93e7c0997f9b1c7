/*
 * Concrete map provider that adds nothing of its own and passes every dependency to
 * PlatformMapFragmentProvider.
 */
package app.maps

import android.content.Context
import com.valvinex.arch.managers.mobileServices.MobileServicesChecker
import app.file.metadata.FileMetadata

class DefaultMapFragmentProvider(
    platformManager: FileMetadata,
    mobileServicesManager: MobileServicesChecker,
    context: Context,
) : PlatformMapFragmentProvider(platformManager, mobileServicesManager, context)

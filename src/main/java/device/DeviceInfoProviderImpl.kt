/*
 * Implements DeviceInfoProvider over an Android Context given at construction.
 */
package device

import android.content.Context

class DeviceInfoProviderImpl(private val context: Context) : DeviceInfoProvider

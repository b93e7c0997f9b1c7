// Stand-in for the MyTracker analytics SDK's attribution result (see MyTracker.kt).
package com.my.tracker

class MyTrackerAttribution(private val deeplink: String?) {
    fun getDeeplink(): String? = deeplink
}

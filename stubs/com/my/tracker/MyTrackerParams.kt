// Stand-in for the MyTracker analytics SDK's tracker parameters (see MyTracker.kt): it only keeps
// the user id it is given.
package com.my.tracker

class MyTrackerParams {
    @Volatile
    var customUserId: String? = null
}

/*
 * Implements every Application.ActivityLifecycleCallbacks method as a no-op. Subclasses can then
 * override only the callbacks they need before registering with an Application.
 */
package com.valvinex.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle

internal open class ActivityLifecycleAdapter : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityResumed(activity: Activity) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit
}

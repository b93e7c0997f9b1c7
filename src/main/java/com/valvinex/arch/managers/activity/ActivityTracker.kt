/*
 * Tracks the app's activities through lifecycle callbacks registered once on the application.
 * Created activities are kept as weak references, and isActive is true while any of them has not
 * yet been destroyed. The resumed activity is published as a state flow that goes back to null on
 * pause, so between a pause and the next resume no current activity is reported.
 */
package com.valvinex.arch.managers.activity

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.valvinex.utils.ActivityLifecycleAdapter
import kotlinx.coroutines.flow.MutableStateFlow
import java.lang.ref.WeakReference

internal class ActivityTracker(application: Application) : ActivityStateProvider {
    private val activities: MutableList<WeakReference<Activity?>> = mutableListOf()
    private val currentActivity: MutableStateFlow<Activity?> = MutableStateFlow(value = null)

    init {
        application.registerActivityLifecycleCallbacks(
            object : ActivityLifecycleAdapter() {
                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                    activities.add(WeakReference(activity))
                }

                override fun onActivityDestroyed(activity: Activity) {
                    // Also removes references the garbage collector has cleared, so they stop
                    // counting toward isActive.
                    activities.filter { it.get() == activity || it.get() == null }.forEach {
                        activities.remove(it)
                    }
                }

                override fun onActivityPaused(activity: Activity) {
                    currentActivity.value = null
                    activities.filter { it.get() == null }.forEach {
                        activities.remove(it)
                    }
                }

                override fun onActivityResumed(activity: Activity) {
                    currentActivity.value = activity
                }
            }
        )
    }

    override fun isActive(): Boolean = activities.isNotEmpty()

    override fun getActivityFlow(): MutableStateFlow<Activity?> = currentActivity
}

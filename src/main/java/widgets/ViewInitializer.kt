package widgets

import android.os.Bundle

/**
 * A screen that sets up its views once the view exists; KmmBaseFragment calls initViews from
 * onViewCreated. The default does nothing.
 */
interface ViewInitializer {
    fun initViews(savedInstanceState: Bundle?) {}
}

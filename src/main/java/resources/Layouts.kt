package resources

import com.valvinex.R

/**
 * Layout ids the code names through this object.
 */
object Layouts {
    val galviVexOnboarding: Int = R.layout.fragment_med_programm_onboarding
    val fragment_med_program_search: Int = R.layout.fragment_med_program_search
}

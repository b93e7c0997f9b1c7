/*
 * The private constructor leaves createNavigator as the only way to get an n_2.
 */
package app.navigation2

import androidx.navigation.n_2

class NavigationFactory private constructor() {
    companion object {
        fun createNavigator(): n_2 {
            return androidx.navigation.a_2(CancelFileUploadingUseCase)
        }
    }
}

/*
 * Headless fragment that turns resolvable credential errors into activity launches. It collects
 * the manager's resolution flow from onCreate, launches the resolution of each exception, and
 * hands the returned ActivityResult back to the manager's setLauncher.
 */
package com.valvinex.auth.managers.credentialsManager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.valvinex.arch.extensions.launchResolution
import com.valvinex.arch.extensions.registerForResult
import com.valvinex.base.domain.actions.PayloadAction
import com.valvinex.base.domain.actions.collectActionsInOwner
import com.google.android.gms.common.api.ResolvableApiException
import kotlinx.coroutines.flow.filterNotNull
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ServiceFragment : Fragment(), KoinComponent {

  /**
   * Koin's inject is lazy, so the manager is resolved on first use, in onCreate or in the result
   * callback.
   */
  private val credentialsManager: CredentialsManager by inject()

  /**
   * Created as a property at construction, before onCreate. Each result goes straight to the
   * manager, which publishes only valid phone credentials.
   */
  private val credentialLauncher = registerForResult {
    credentialsManager.setLauncher(it)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // filterNotNull skips the initial null. The casts assume every value carries a
    // ResolvableApiException, which is all CredentialsManagerImpl puts in this flow.
    credentialsManager.getCredentials().filterNotNull().collectActionsInOwner(this) {
      credentialLauncher.launchResolution((it as PayloadAction).payload as ResolvableApiException)
    }
  }

  // Headless fragment: it has no view of its own.
  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    return null
  }
}

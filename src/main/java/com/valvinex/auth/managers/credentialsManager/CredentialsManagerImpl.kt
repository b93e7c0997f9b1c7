/*
 * Bridges the Play Services Credentials API to two StateFlows. saveState stores a phone and
 * password credential, and clearState requests a saved one. A successful request publishes
 * LoginCredentials to credentialFlow, which observeState returns. A resolvable failure of either
 * call publishes the exception to resolutionFlow, which getCredentials returns. ServiceFragment
 * launches that resolution and passes the result back through setLauncher. A lifecycle callback
 * registered at construction attaches that fragment to each FragmentActivity created afterwards,
 * so resolutions only run while such an activity exists.
 */
package com.valvinex.auth.managers.credentialsManager

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.fragment.app.FragmentActivity
import com.valvinex.base.PhoneFormatter
import com.valvinex.base.domain.actions.PayloadAction
import com.valvinex.utils.ActivityLifecycleAdapter
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.CredentialRequest
import com.google.android.gms.auth.api.credentials.CredentialRequestResponse
import com.google.android.gms.auth.api.credentials.CredentialsClient
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.flow.MutableStateFlow
import state.LoginCredentials
import state.StateStore

internal class CredentialsManagerImpl(
    application: Application,
    private val credentialsApiClient: CredentialsClient,
    private val phoneFormatter: PhoneFormatter
) : StateStore, CredentialsManager {

  /**
   * Latest credentials for observers. StateFlow conflates, so a slow collector sees only the
   * newest value.
   */
  private val credentialFlow = MutableStateFlow<PayloadAction?>(null)
  /**
   * Latest ResolvableApiException wrapped in a PayloadAction. It stays null until a request or
   * save fails resolvably.
   */
  private val resolutionFlow = MutableStateFlow<PayloadAction?>(null)

  /**
   * Activities created before this registration get no ServiceFragment.
   */
  init {
    application.registerActivityLifecycleCallbacks(
        ServiceFragmentAttacher())
  }

  private fun onCredentialRequestComplete(task: Task<CredentialRequestResponse>) {
    if (task.isSuccessful) {
      // A successful task without a credential publishes nothing.
      val credentials = task.result.credential ?: return

      val login = credentials.id
      val password = credentials.password

      credentialFlow.value = PayloadAction(LoginCredentials(login, password));
      return
    }

    // Failures that are not a ResolvableApiException are dropped.
    when (val exception = task.exception) {
      is ResolvableApiException -> {
        resolutionFlow.value = PayloadAction(exception)
      }
    }
  }

  private fun onCredentialSaveFailed(exception: Exception) {
    when (exception) {
      is ResolvableApiException -> {
        resolutionFlow.value = PayloadAction(exception)
      }
    }
  }

  override fun setLauncher(activityResult: ActivityResult) {
    val data = activityResult.data ?: return
    // A result with no data, or with no Credential extra, publishes nothing.
    val credential = data.getParcelableExtra<Credential>(Credential.EXTRA_KEY) ?: return

    // Only an id that is a valid E.164 phone number, such as +15551234567, is published. Any other
    // picked credential is ignored.
    if (phoneFormatter.isValidPhone(credential.id, PhoneFormatter.Format.E164)){
      credentialFlow.value = PayloadAction(LoginCredentials(credential.id, credential.password))
    }
  }

  override fun saveState(phone: String, password: String) {
    val credential: Credential = Credential.Builder(phone)
        .setPassword(password)
        .build()

    // Success is not reported. A resolvable failure goes to resolutionFlow for ServiceFragment to
    // launch.
    credentialsApiClient.save(credential)
        .addOnFailureListener { onCredentialSaveFailed(it) }

  }

  override fun clearState() {
    // Requests saved password-based credentials. Completion is handled by
    // onCredentialRequestComplete.
    val request = CredentialRequest.Builder()
        .setPasswordLoginSupported(true)
        .build()

    credentialsApiClient.request(request)
        .addOnCompleteListener { onCredentialRequestComplete(it) }
  }

  override fun observeState(): MutableStateFlow<PayloadAction?> {
    return credentialFlow
  }

  /**
   * Returns the resolution flow, not the credential flow. ServiceFragment collects it to launch
   * resolutions.
   */
  override fun getCredentials(): MutableStateFlow<PayloadAction?> {
    return resolutionFlow
  }

  // Adds a headless ServiceFragment to every FragmentActivity so resolutions can be launched from it.
  private class ServiceFragmentAttacher : ActivityLifecycleAdapter() {
    override fun onActivityCreated(
        activity: Activity,
        savedInstanceState: Bundle?
    ) {
      // Only a FragmentActivity can host the fragment, so other activities are skipped.
      if (activity !is FragmentActivity) return
      val fragmentManager = activity.supportFragmentManager
      // The tag lookup prevents adding a second fragment when one with this tag already exists.
      if (
          fragmentManager.findFragmentByTag(
              serviceFragmentTag) == null
      ) {
        fragmentManager
            .beginTransaction()
            .add(
                ServiceFragment(),
                serviceFragmentTag)
            .commit()
      }
    }
  }

  companion object {
    /**
     * The tag is the simple class name plus a suffix, for example
     * "CredentialsManagerImpl:serviceFragment".
     */
    private val serviceFragmentTag =
        CredentialsManagerImpl::class.simpleName +
            ":serviceFragment"
  }
}

/*
 * Builds the NavDirections for the global clinic action: createAction wraps five values in a
 * private data class, and its arguments getter writes them into a new Bundle under keys named
 * after the parameters. serviceType and visitDateTime are stored as Parcelable or Serializable
 * depending on which interface their class implements, and the getter throws if the class
 * implements neither. As a data class, two actions built from equal values compare equal.
 */
package ui.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.valvinex.environment.domain.models.ServiceType
import com.valvinex.utils.InstantParcelable
import java.io.Serializable

class ClinicPriviVoDirections private constructor() {
  private data class ActionGlobalClinicPriviVoFragment(
    private val clinicUuid: String,
    private val clinicTitle: String,
    private val serviceType: ServiceType,
    private val serviceUuid: String?,
    private val visitDateTime: InstantParcelable?
  ) : NavDirections {
    override val actionId: Int = R.id.actionGlobalClinicPriviVoFragment

    override val arguments: Bundle
      get() {
        val bundle = Bundle()
        bundle.putString("clinicUuid", this@ActionGlobalClinicPriviVoFragment.clinicUuid)
        bundle.putString("clinicTitle", this@ActionGlobalClinicPriviVoFragment.clinicTitle)
        // The test looks at the declared class, not the value, so every call takes the same
        // branch; Parcelable is chosen when both apply.
        if (Parcelable::class.java.isAssignableFrom(ServiceType::class.java)) {
          bundle.putParcelable("serviceType", this@ActionGlobalClinicPriviVoFragment.serviceType as
              Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ServiceType::class.java)) {
          // Java enums implement Serializable, so an enum ServiceType lands here unless it is also
          // Parcelable.
          bundle.putSerializable("serviceType", this@ActionGlobalClinicPriviVoFragment.serviceType as
              Serializable)
        } else {
          throw UnsupportedOperationException(ServiceType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        bundle.putString("serviceUuid", this@ActionGlobalClinicPriviVoFragment.serviceUuid)
        if (Parcelable::class.java.isAssignableFrom(InstantParcelable::class.java)) {
          // A null visitDateTime passes the nullable cast and is stored as a null entry under the
          // key.
          bundle.putParcelable("visitDateTime",
              this@ActionGlobalClinicPriviVoFragment.visitDateTime as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(InstantParcelable::class.java)) {
          bundle.putSerializable("visitDateTime",
              this@ActionGlobalClinicPriviVoFragment.visitDateTime as Serializable?)
        } else {
          throw UnsupportedOperationException(InstantParcelable::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return bundle
      }
  }

  companion object {
    fun createAction(
      clinicUuid: String,
      clinicTitle: String,
      serviceType: ServiceType,
      serviceUuid: String?,
      visitDateTime: InstantParcelable?
    ): NavDirections = ActionGlobalClinicPriviVoFragment(
      clinicUuid, clinicTitle, serviceType, serviceUuid, visitDateTime)
  }
}

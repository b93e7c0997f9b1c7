/*
 * Builds the navigation request that opens the clinic details destination through a global action.
 * The companion factory hides the private action class, so callers only see NavDirections, from
 * which the navigation controller reads actionId and arguments. Each of the seven constructor
 * values becomes one Bundle entry keyed by its parameter name, and the same seven values decide
 * equality, hashing and the text form.
 */
package clinics.navigation

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.valvinex.clinics.managers.clinics.ViewType

import java.io.Serializable

public class ClinicDetailsDirections private constructor() {
  public companion object {
    /**
     * Passes every value through unchanged and checks nothing, so a ViewType that cannot go into a
     * Bundle only fails once arguments is read.
     */
    public fun factory(
      clinicsHandlerId: String,
      url: String,
      filterSpecialtyUuid: String?,
      filterSpecialtyTitle: String?,
      viewType: ViewType,
      qualifier: String,
      franchiseBadgeScreenNamePrefix: String?
    ): NavDirections {
      return ClinicDetailsAction(clinicsHandlerId, url, filterSpecialtyUuid, filterSpecialtyTitle,
          viewType, qualifier, franchiseBadgeScreenNamePrefix)
    }

    private class ClinicDetailsAction(
      private val clinicsHandlerId: String,
      private val url: String,
      private val filterSpecialtyUuid: String?,
      private val filterSpecialtyTitle: String?,
      private val viewType: ViewType,
      private val qualifier: String,
      private val franchiseBadgeScreenNamePrefix: String?,
    ) : NavDirections {
      private val navActionId: Int = R.id.action_global_clinic_details_fragment

      public override val actionId: Int
        get() = navActionId

      @Suppress("CAST_NEVER_SUCCEEDS")
      public override val arguments: Bundle
        get() {
          // A new Bundle is built on each read, and a null filter or prefix string is stored as a
          // null value under its key.
          val result: Bundle = Bundle()
          result.putString("clinicsHandlerId", clinicsHandlerId)
          result.putString("url", url)
          result.putString("filterSpecialtyUuid", filterSpecialtyUuid)
          result.putString("filterSpecialtyTitle", filterSpecialtyTitle)
          // The check uses the declared class ViewType, not the runtime value, so every call takes
          // the same branch. An enum that is not Parcelable falls to the Serializable branch,
          // since every JVM enum implements Serializable; if neither matches, reading arguments
          // throws UnsupportedOperationException.
          if (Parcelable::class.java.isAssignableFrom(ViewType::class.java)) {
            result.putParcelable("viewType", this.viewType as Parcelable)
          } else if (Serializable::class.java.isAssignableFrom(ViewType::class.java)) {
            result.putSerializable("viewType", this.viewType as Serializable)
          } else {
            throw UnsupportedOperationException(ViewType::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
          }
          result.putString("qualifier", qualifier)
          result.putString("franchiseBadgeScreenNamePrefix", franchiseBadgeScreenNamePrefix)
          return result
        }

      /**
       * Equal only to another instance of this private class whose seven values all match, and two
       * null strings count as equal.
       */
      public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClinicDetailsAction) return false
        if (this.clinicsHandlerId != other.clinicsHandlerId) return false
        if (this.url != other.url) return false
        if (this.filterSpecialtyUuid != other.filterSpecialtyUuid) return false
        if (this.filterSpecialtyTitle != other.filterSpecialtyTitle) return false
        if (this.viewType != other.viewType) return false
        if (this.qualifier != other.qualifier) return false
        if (this.franchiseBadgeScreenNamePrefix != other.franchiseBadgeScreenNamePrefix) return false
        return true
      }

      public override fun hashCode(): Int {
        var result = clinicsHandlerId.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + (filterSpecialtyUuid?.hashCode() ?: 0)
        result = 31 * result + (filterSpecialtyTitle?.hashCode() ?: 0)
        result = 31 * result + viewType.hashCode()
        result = 31 * result + qualifier.hashCode()
        result = 31 * result + (franchiseBadgeScreenNamePrefix?.hashCode() ?: 0)
        return result
      }

      public override fun toString(): String =
          "ActionGlobalClinicDetailsFragment(clinicsHandlerId=$clinicsHandlerId, url=$url, filterSpecialtyUuid=$filterSpecialtyUuid, filterSpecialtyTitle=$filterSpecialtyTitle, viewType=$viewType, qualifier=$qualifier, franchiseBadgeScreenNamePrefix=$franchiseBadgeScreenNamePrefix)"
    }
  }
}

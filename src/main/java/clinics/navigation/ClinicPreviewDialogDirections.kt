/*
 * Builds the navigation request for the clinic preview dialog's global action. The factory returns
 * a private NavDirections implementation holding four values, which the navigation controller
 * reads back through actionId and arguments. The same four values drive equality, hashing and the
 * text form.
 */
package clinics.navigation

import android.os.Bundle

import androidx.navigation.NavDirections

public class ClinicPreviewDialogDirections private constructor() {
  public companion object {
    public fun factory(
      handlerId: String,
      qualifier: String,
      scopedNavGraphId: Int,
      franchiseBadgeScreenNamePrefix: String?
    ): NavDirections {
      return ClinicPreviewDialogAction(handlerId, qualifier, scopedNavGraphId, franchiseBadgeScreenNamePrefix)
    }

    private class ClinicPreviewDialogAction(
      private val handlerId: String,
      private val qualifier: String,
      private val scopedNavGraphId: Int,
      private val franchiseBadgeScreenNamePrefix: String?,
    ) : NavDirections {
      private val navActionId: Int = R.id.action_global_clinic_preview_dialog

      public override val actionId: Int
        get() = navActionId

      public override val arguments: Bundle
        get() {
          // A new Bundle is built on each read, with scopedNavGraphId stored as an int entry and
          // the rest as strings, and a null prefix kept under its key as null.
          val result: Bundle = Bundle()
          result.putString("handlerId", handlerId)
          result.putString("qualifier", qualifier)
          result.putInt("scopedNavGraphId", scopedNavGraphId)
          result.putString("franchiseBadgeScreenNamePrefix", franchiseBadgeScreenNamePrefix)
          return result
        }

      public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only another instance of this private class can compare equal.
        if (other !is ClinicPreviewDialogAction) return false
        if (this.handlerId != other.handlerId) return false
        if (this.qualifier != other.qualifier) return false
        if (this.scopedNavGraphId != other.scopedNavGraphId) return false
        if (this.franchiseBadgeScreenNamePrefix != other.franchiseBadgeScreenNamePrefix) return false
        return true
      }

      /**
       * scopedNavGraphId is added as its plain int value. For example, with id 5 and a null prefix
       * the last two steps give 31*(31*h+5)+0, where h covers the two strings.
       */
      public override fun hashCode(): Int {
        var result = handlerId.hashCode()
        result = 31 * result + qualifier.hashCode()
        result = 31 * result + scopedNavGraphId
        result = 31 * result + (franchiseBadgeScreenNamePrefix?.hashCode() ?: 0)
        return result
      }

      public override fun toString(): String =
          "ActionGlobalClinicPreviewDialog(handlerId=$handlerId, qualifier=$qualifier, scopedNavGraphId=$scopedNavGraphId, franchiseBadgeScreenNamePrefix=$franchiseBadgeScreenNamePrefix)"
    }
  }
}

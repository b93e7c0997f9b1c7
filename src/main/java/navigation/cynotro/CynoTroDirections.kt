/*
 * Builds the NavDirections for three global navigation actions to the CynoTro screens: an error
 * screen, the main screen and a conditions screen. Callers reach them only through the companion
 * factories, which return private action classes. Each action pairs a fixed actionId from
 * ActionIds with an arguments Bundle that is rebuilt on every read. The Bundle uses the keys
 * "errorMessage", "beneficiary" and "source", and the destination must read them under those same
 * names. equals and hashCode cover every argument an action carries.
 */
package navigation.cynotro

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.valvinex.analytics.NavSource
import com.valvinex.cynoTro.domain.models.CynoTroBeneficiary
import java.io.Serializable

/**
 * The private constructor means the class is never instantiated; it only groups the companion
 * factories.
 */
public class CynoTroDirections private constructor() {
  public companion object {
    /**
     * When the caller omits source it becomes NavSource.main_screen, the same default used by
     * every factory and action constructor here.
     */
    public fun errorAction(errorMessage: String, source: NavSource = NavSource.main_screen): NavDirections =
        CynoTroErrorAction(errorMessage, source)

    public fun cynoTroAction(beneficiary: CynoTroBeneficiary, source: NavSource = NavSource.main_screen): NavDirections = CynoTroAction(beneficiary, source)

    /**
     * Both arguments are optional, so conditionsAction() with no arguments navigates with
     * beneficiary MYSELF and source main_screen.
     */
    public fun conditionsAction(beneficiary: CynoTroBeneficiary = CynoTroBeneficiary.MYSELF,
        source: NavSource = NavSource.main_screen): NavDirections = CynoTroConditionsAction(beneficiary,
        source)
  }

  private class CynoTroErrorAction(
    private val errorMessage: String,
    private val source: NavSource = NavSource.main_screen
  ) : NavDirections {
    /**
     * This id has to match the action declared in the navigation graph, or navigating with these
     * directions fails.
     */
    public override val actionId: Int = ActionIds.actionGlobalIssueIssueCynoTroErrorFragment

    public override val arguments: Bundle
      get() {
        // A new Bundle is made on every read of arguments, so changing a returned Bundle has no
        // effect on later reads.
        val result = Bundle()
        result.putString("errorMessage", this.errorMessage)
        // putParcelable or putSerializable is chosen by testing the NavSource class at runtime,
        // and Parcelable is tried first. If NavSource is neither, "source" is simply missing from
        // the Bundle and no error is raised.
        if (Parcelable::class.java.isAssignableFrom(NavSource::class.java)) {
          result.putParcelable("source", this.source as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(NavSource::class.java)) {
          result.putSerializable("source", this.source as Serializable)
        }
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is CynoTroErrorAction) return false

      if (this.errorMessage != other.errorMessage) return false
      // source is compared by reference with !==, while errorMessage uses structural !=, so two
      // actions match only if they hold the same NavSource instance.
      if (this.source !== other.source) return false
      return true
    }

    public override fun hashCode(): Int {
      var result = errorMessage.hashCode()
      // The fields are folded in declaration order with multiplier 31; for example, hashes 5 and 2
      // give 31*5+2 = 157.
      result = 31 * result + source.hashCode()
      return result
    }

    public override fun toString(): String = "ActionGlobalIssueIssueCynoTroErrorFragment(errorMessage=" +
        errorMessage + ", source=" + source + ")"
  }

  private class CynoTroAction(
    private val beneficiary: CynoTroBeneficiary,
    private val source: NavSource = NavSource.main_screen
  ) : NavDirections {
    public override val actionId: Int = ActionIds.actionGlobalIssueIssueCynoTroFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Unlike source, a beneficiary type that is neither Parcelable nor Serializable makes
        // every read of arguments throw UnsupportedOperationException, so the required argument is
        // never silently dropped.
        if (Parcelable::class.java.isAssignableFrom(CynoTroBeneficiary::class.java)) {
          result.putParcelable("beneficiary", this.beneficiary as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CynoTroBeneficiary::class.java)) {
          result.putSerializable("beneficiary", this.beneficiary as Serializable)
        } else {
          throw UnsupportedOperationException(CynoTroBeneficiary::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(NavSource::class.java)) {
          result.putParcelable("source", this.source as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(NavSource::class.java)) {
          result.putSerializable("source", this.source as Serializable)
        }
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is CynoTroAction) return false

      // Both arguments are compared by reference, so two directions are equal only when they share
      // the same beneficiary and source instances.
      if (this.beneficiary !== other.beneficiary) return false
      if (this.source !== other.source) return false
      return true
    }

    public override fun hashCode(): Int {
      var result = beneficiary.hashCode()
      result = 31 * result + source.hashCode()
      return result
    }

    public override fun toString(): String = "ActionGlobalIssueIssueCynoTroFragment(beneficiary=" +
        beneficiary + ", source=" + source + ")"
  }

  /**
   * This action mirrors CynoTroAction, but beneficiary defaults to MYSELF and is optional in the
   * Bundle.
   */
  private class CynoTroConditionsAction(
    private val beneficiary: CynoTroBeneficiary = CynoTroBeneficiary.MYSELF,
    private val source: NavSource = NavSource.main_screen
  ) : NavDirections {
    public override val actionId: Int = ActionIds.actionGlobalIssueCynoTroConditionsFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Unlike CynoTroAction, this action leaves "beneficiary" out instead of throwing when
        // the type is neither Parcelable nor Serializable.
        if (Parcelable::class.java.isAssignableFrom(CynoTroBeneficiary::class.java)) {
          result.putParcelable("beneficiary", this.beneficiary as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CynoTroBeneficiary::class.java)) {
          result.putSerializable("beneficiary", this.beneficiary as Serializable)
        }
        if (Parcelable::class.java.isAssignableFrom(NavSource::class.java)) {
          result.putParcelable("source", this.source as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(NavSource::class.java)) {
          result.putSerializable("source", this.source as Serializable)
        }
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is CynoTroConditionsAction) return false

      if (this.beneficiary !== other.beneficiary) return false
      if (this.source !== other.source) return false
      return true
    }

    public override fun hashCode(): Int {
      var result = beneficiary.hashCode()
      result = 31 * result + source.hashCode()
      return result
    }

    public override fun toString(): String = "ActionGlobalIssueCynoTroConditionsFragment(beneficiary=" +
        beneficiary + ", source=" + source + ")"
  }
}

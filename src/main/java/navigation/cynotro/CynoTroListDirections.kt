/*
 * Builds the NavDirections for the global action to the CynoTro list screen, and its only argument
 * is the NavSource that opened it. The companion factory returns a private action whose actionId
 * comes from ActionIds and whose Bundle is rebuilt on every read under the key "source".
 */
package navigation.cynotro

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.valvinex.analytics.NavSource
import java.io.Serializable

public class CynoTroListDirections private constructor() {
  public companion object {
    public fun cynoTroListAction(source: NavSource = NavSource.main_screen): NavDirections = CynoTroListAction(source)
  }

  private class CynoTroListAction(
    private val source: NavSource = NavSource.main_screen
  ) : NavDirections {
    public override val actionId: Int = ActionIds.actionGlobalCynoTroListFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // If NavSource is neither Parcelable nor Serializable, "source" is left out of the Bundle
        // without an error.
        if (Parcelable::class.java.isAssignableFrom(NavSource::class.java)) {
          result.putParcelable("source", this.source as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(NavSource::class.java)) {
          result.putSerializable("source", this.source as Serializable)
        }
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is CynoTroListAction) return false

      // Equality uses the reference check !==, so only directions holding the same NavSource
      // instance are equal.
      if (this.source !== other.source) return false
      return true
    }

    public override fun hashCode(): Int {
      // The hash is just that of source, which stays consistent with equals because the same
      // instance always gives the same hash.
      var result = source.hashCode()
      return result
    }

    public override fun toString(): String = "ActionGlobalCynoTroListFragment(source=" + source + ")"
  }
}

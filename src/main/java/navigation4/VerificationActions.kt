/*
 * Builds the navigation action that opens the verification screen. createAction wraps its six
 * arguments in a private data class. That class's actionId names the global action, and its
 * arguments getter packs the values into a new Bundle under fixed string keys on every read.
 */
package navigation4

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.valvinex.R
import com.valvinex.verification.managers.VerificationFragmentStyle
import java.io.Serializable

/**
 * The private constructor means no instance can be made, so actions come only from the companion
 * factory.
 */
class VerificationActions private constructor() {
  companion object ActionFactory {
    public fun createAction(
      phone: String,
      smsCodeUrl: String,
      verifyUrl: String,
      handlerId: String?,
      style: VerificationFragmentStyle,
      sendUsersMeOnSuccess: Boolean,
    ): NavDirections = ActionGlobalVerificationFragment(phone, smsCodeUrl, verifyUrl, handlerId,
        style, sendUsersMeOnSuccess)
  }

  private data class ActionGlobalVerificationFragment(
    public val phone: String,
    public val smsCodeUrl: String,
    public val verifyUrl: String,
    public val handlerId: String?,
    public val style: VerificationFragmentStyle = VerificationFragmentStyle.Default,
    public val sendUsersMeOnSuccess: Boolean = true,
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_verificationFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("phone", this.phone)
        result.putString("smsCodeUrl", this.smsCodeUrl)
        result.putString("verifyUrl", this.verifyUrl)
        // The style goes in as Parcelable if its class implements Parcelable, otherwise as
        // Serializable; if it is neither, the Bundle gets no "style" key.
        if (Parcelable::class.java.isAssignableFrom(VerificationFragmentStyle::class.java)) {
          result.putParcelable("style", this.style as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(VerificationFragmentStyle::class.java)) {
          result.putSerializable("style", this.style as Serializable)
        }
        // handlerId may be null, and it is stored under its key as null.
        result.putString("handlerId", this.handlerId)
        result.putBoolean("sendUsersMeOnSuccess", this.sendUsersMeOnSuccess)
        return result
      }
  }
}

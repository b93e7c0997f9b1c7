package resources

import com.valvinex.R

/** The sign-in flow's question whether the patient has a policy (AuthChoiceViewModel). */
object AuthStrings {
    val caption: Int = R.string.auth_policy_caption
    val buttonYes: Int = R.string.auth_policy_yes
    val buttonNo: Int = R.string.auth_policy_no
}

package app.navigation.actions2

import com.valvinex.R

/**
 * The icon of each kind of action on a policy card.
 */
object PolicyActionIcons {
    val clinicIcon: Int = R.drawable.ic_policy_action_clinic
    val cameraIcon: Int = R.drawable.ic_policy_action_camera
    val defaultIcon: Int = R.drawable.ic_policy_action_default
    val chatIcon: Int = R.drawable.ic_policy_action_chat
    val shieldIcon: Int = R.drawable.ic_policy_action_shield
}

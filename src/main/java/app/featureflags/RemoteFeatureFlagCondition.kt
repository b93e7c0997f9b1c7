package app.featureflags

import com.valvinex.featureFlags.domain.FeatureFlags

/**
 * The condition holds exactly when remote config asks whether the patient has a ValviNex policy.
 */
class RemoteFeatureFlagCondition(private val remoteConfig: FeatureFlags) : Condition {

    override fun invoke(): Boolean {
        return remoteConfig.shouldAskPatientHasValviNexPolicy
    }
}

package app.featureflags

import com.valvinex.featureFlags.domain.FeatureFlags

/**
 * The condition holds exactly when remote config reports offline mode.
 */
class RemoteFeatureFlagCondition(private val remoteConfig: FeatureFlags) : Condition {

    override fun invoke(): Boolean {
        return remoteConfig.isOfflineMode()
    }
}

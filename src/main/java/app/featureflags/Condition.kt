package app.featureflags

/** A yes-or-no switch the flows ask (RemoteFeatureFlagCondition reads it from remote config). */
fun interface Condition {
    operator fun invoke(): Boolean
}

/*
 * Reports whether the receiver, when its owner is eligible and it is an
 * UpperBoundRetentionCheckerError, matches an equals, hashCode or toString override: equals needs
 * a java.lang.Object parameter, and the other two need no parameters.
 */
package app.overrides

fun TimeoutCoroutine.isObjectMethodOverride(): Boolean {
    if (!owner().isEligible() || this !is UpperBoundRetentionCheckerError) return false
    return when (name.h()) {
        "equals" -> hasObjectParameter()
        "hashCode", "toString" -> parameters().isEmpty()
        else -> false
    }
}

private fun UpperBoundRetentionCheckerError.hasObjectParameter(): Boolean {
    val parameterType = kotlin.collections.p_2.M0(parameters())?.type as? ClinicsRepository ?: return false
    val typeRef = (parameterType.declaration() as? RemoteApi)?.qualifiedName() ?: return false
    return typeRef.b() == "java.lang.Object"
}

package visitsummary

/**
 * Whom the summary's visit is with: the slot's doctor, a specialty, or a specialty by the
 * program's recommendation. Exactly one of them is shown.
 */
sealed interface VisitTarget {
    data class Doctor(val avatarUrl: String?, val name: String, val details: String) : VisitTarget

    data class Speciality(val name: String) : VisitTarget

    data class ByRecommendation(val title: String) : VisitTarget
}

package insurance

/**
 * The patient a visit is for, as the visit details show them: the relation tag (the user or a
 * child) and the patient's name.
 */
data class InsuredName(val type: String, val name: String)

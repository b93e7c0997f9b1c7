package valrano

/** A lab-test application the server accepted, known by its appeal's uuid. */
data class ValraNoCreation(val appealUuid: String)

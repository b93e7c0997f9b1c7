package state

/** A saved phone and password, as the credentials store hands them back. */
data class LoginCredentials(val phone: String, val password: String?)

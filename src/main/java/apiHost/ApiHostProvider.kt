package apiHost

/**
 * The backend host the app talks to. No caller reads a member of it yet, so it declares none.
 */
interface ApiHostProvider

package app.valrano

/** A draft that does not make a valid application (a description, address or comment fails). */
data object InMemoryApi

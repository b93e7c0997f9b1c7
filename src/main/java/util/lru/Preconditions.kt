/*
 * Both functions always throw, so their Nothing type lets them end expressions, for example after
 * an elvis operator.
 */
package util.lru

fun requireValid(message: String): Nothing {
    throw IllegalArgumentException(message)
}
fun requireState(message: String): Nothing {
    throw IllegalStateException(message)
}

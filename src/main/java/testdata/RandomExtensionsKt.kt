/*
 * Random test data builders: lowercase strings, numbers, nullable values, URLs and lists whose
 * producer learns each element's place.
 */
package testdata

import kotlin.random.Random

/**
 * Adds 1 to 'z'.code because the upper bound is exclusive, so 'z' can still be drawn.
 */
fun Random.nextLetter() = nextInt('a'.code, 'z'.code + 1).toChar()

fun Random.randomStringFrom(length: Int) = (0 until length)
    .map { nextLetter() }
    .toCharArray()
    .concatToString()

fun randomBoolean() = Random.nextBoolean()

fun randomDouble(
    from: Double,
    until: Double,
) = Random.nextDouble(from, until)

fun randomFloat(
    from: Float,
    until: Float,
) = Random.nextDouble(from.toDouble(), until.toDouble()).toFloat()

fun randomInt(
    from: Int = 0,
    until: Int = 1_000,
) = Random.nextInt(from, until)

/**
 * Count defaults to 5 to 9; for count 3 the producer sees positions 0, 1, 2, with isLast true only
 * on 2.
 */
inline fun <T> randomList(
    count: Int = Random.nextInt(5, 10),
    producer: (position: Position) -> T,
): List<T> {
    val range = 0 until count
    return range.map {
        producer(
            Position(
                range = range,
                position = it,
            ),
        )
    }
}

/**
 * Returns null or the receiver with even odds.
 */
fun <T : Any> T.randomNullOr(): T? = if (!randomBoolean()) null else this

fun randomString(length: Int = 10) = Random.randomStringFrom(length)
fun randomNullableString() = randomString().randomNullOr()

fun buildRandomUrl(
    host: String = "${randomString()}.ru",
) = "https://$host/${randomString()}/"

fun String.appendRandomString(length: Int = 10) = this + randomString(length)

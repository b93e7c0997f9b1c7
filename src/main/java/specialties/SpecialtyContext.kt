package specialties

/** Whether the signed-in patient may make an appointment at all. */
fun interface SpecialtyContext {
    operator fun invoke(): Boolean
}

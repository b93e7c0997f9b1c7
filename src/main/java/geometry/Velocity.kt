/*
 * Holds x and y velocity as raw Float bits in one Long, with x in the high half; every operator
 * unpacks both axes, works per axis and repacks through packFloats.
 */
package geometry

/**
 * A two dimensional velocity in pixels per second.
 * @param packedValue Long
 */
@JvmInline
value class Velocity(val packedValue: Long) {

    inline val x: Float
        get() = Float.fromBits((packedValue shr 32).toInt())

    inline val y: Float
        get() = Float.fromBits((packedValue and 0xFFFFFFFF).toInt())

    operator fun minus(other: Velocity): Velocity {
        val dx = this.x - other.x
        val dy = this.y - other.y
        return Velocity(Velocity.packFloats(dx, dy))
    }


    operator fun plus(other: Velocity): Velocity {
        val dx = this.x + other.x
        val dy = this.y + other.y
        return Velocity(Velocity.packFloats(dx, dy))
    }

    /**
     * Scales both axes; for example, (2, -3) times 0.5 gives (1, -1.5).
     */
    operator fun times(operand: Float): Velocity {
        val x = this.x * operand
        val y = this.y * operand
        return Velocity(Velocity.packFloats(x, y))
    }
    /**
     * The defaults decode the current halves, so copy(y = 0f) keeps x and replaces only y.
     */
    fun copy(
        x: Float = Float.fromBits((packedValue shr 32).toInt()),
        y: Float = Float.fromBits((packedValue and 0xFFFFFFFF).toInt())
    ): Velocity = Velocity(packFloats(x, y))


    override fun toString() = "($x, $y) px/sec"

    companion object {


        val ZERO = Velocity(0L)


        /**
         * The mask stops a negative val2, whose Int bits sign-extend in toLong, from setting every
         * high bit and overwriting val1.
         */
        fun packFloats(val1: Float, val2: Float): Long {
            val v1 = val1.toRawBits().toLong() shl 32
            val v2 = val2.toRawBits().toLong() and 0xFFFFFFFF
            return v1 or v2
        }
    }
}

package geometry

@JvmInline
value class TextUnit(val packedValue: Long) {

    /**
     * Masks the packed value down to the bits holding the unit type.
     */
    inline val typeBits: Long
        get() = packedValue and (0xFFL shl 32)

    /**
     * Decode the unit type (either [TextUnitType.Sp], [TextUnitType.Em], or [TextUnitType.Unspecified]).
     */
    val unitType: TextUnitType
        get() = unitTypes[(typeBits ushr 32).toInt()]

    /**
     * The low 32 bits hold the raw float bits.
     */
    inline val value: Float
        get() {
            return Float.fromBits((packedValue and 0xFFFFFFFF).toInt())

        }


    override fun toString() = when (unitType) {
        TextUnitType.Unspecified ->"Unspecified"
        TextUnitType.Sp -> "$value.sp"
        TextUnitType.Em -> "$value.em"
        else -> "Invalid"
    }


    companion object {

        /**
         * Order matters: index i serves type bits i, matching TextUnitType values i shl 32. Bits
         * of 3 or more throw on lookup.
         */
        private val unitTypes = arrayOf(TextUnitType.Unspecified, TextUnitType.Sp, TextUnitType.Em)

        val unspecified = TextUnit(packTextUnit(0L, Float.NaN))
    }
}

/**
 * Packs a unit type (already shifted into the high bits) with the raw bits of the value.
 */
internal fun packTextUnit(unitType: Long, v: Float): Long =
    unitType or (v.toRawBits().toLong() and 0xFFFFFFFFL)

package geometry

/**
 * The type of a [TextUnit]. This can either be known (Sp or Em) or Unspecified,
 * if the associated [TextUnit] does not have its value explicitly set.
 * @param packedValue Long
 */
@JvmInline
value class TextUnitType (val packedValue : Long){

    override fun toString() = when (this) {
        Unspecified -> "Unspecified"
        Sp -> "Sp"
        Em -> "Em"
        else -> "Invalid"
    }


    /**
     * Each code sits at bit 32, so a packedValue here equals TextUnit.typeBits for that type.
     */
    companion object {

        val Unspecified = TextUnitType(0L)

        val Sp = TextUnitType(1L shl 32)


        val Em = TextUnitType(2L shl 32)
    }

}

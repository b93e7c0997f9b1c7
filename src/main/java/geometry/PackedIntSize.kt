/*
 * Packs width into the high 32 bits and height into the low 32 bits of one Long.
 */
package geometry

@JvmInline
value class PackedIntSize(val packedValue: Long) {

    inline val width: Int
        get() = (packedValue shr 32).toInt()


    /**
     * Masking and then toInt keeps only the low half, so 0x0000000A00000014 yields height 20.
     */
    inline val height: Int
        get() = (packedValue and 0xFFFFFFFF).toInt()

    override fun toString(): String = "$width x $height"

    companion object {
        val ZERO = PackedIntSize(0L)
    }
}

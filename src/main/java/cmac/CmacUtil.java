/*
 * Helpers for 16-byte blocks: padBlock fills a short input out to a full block, and doubleBlock
 * shifts a block left by one bit with a conditional XOR.
 */
package cmac;

import java.util.Arrays;

public final class CmacUtil {
    private CmacUtil() {}

    public static final byte[] padBlock(byte[] x) {
        if(x.length >= 16) {
            throw new IllegalArgumentException("x must be smaller than a block.");
        }
        // copyOf zero-fills the tail, and the byte right after the data is set to 0x80. A 3-byte
        // input gives 0x80 at byte 3 and zeros after it. An empty input gives 0x80 followed by
        // fifteen zeros.
        byte[] padded = Arrays.copyOf(x, 16);
        padded[x.length] = (byte) 128;
        return padded;
    }

    public static final byte[] doubleBlock(byte[] value) {
        if(value.length != 16) {
            throw new IllegalArgumentException("value must be a block.");
        } else {
            byte[] result = new byte[16];

            for(int i = 0; i < 16; ++i) {
                result[i] = (byte)(value[i] << 1 & 254);
                if(i < 15) {
                    result[i] = (byte)((byte)(value[i + 1] >> 7 & 1) | result[i]);
                }
            }

            // Each byte has already taken the top bit of the next byte. value[0] >> 7 sign-extends
            // to -1 when the top bit is set and to 0 otherwise. So 135 is XORed into the last byte
            // only when a bit is shifted out.
            result[15] = (byte)(result[15] ^ (byte)(value[0] >> 7 & 135));
            return result;
        }
    }
}

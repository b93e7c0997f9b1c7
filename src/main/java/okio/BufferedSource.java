/*
 * A Source and ReadableByteChannel that reads typed values through a Buffer: the methods declaring
 * EOFException fail when too few bytes remain, while request reports the same shortage as a
 * boolean.
 */
package okio;

import java.io.EOFException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

public interface BufferedSource extends Source, ReadableByteChannel {
    Buffer buffer2();

    Buffer buffer();

    boolean exhausted();

    boolean request(long l);

    /**
     * Unlike request, require signals a shortfall by throwing EOFException.
     */
    void require(long l) throws EOFException;

    byte[] readByteArray(long l) throws EOFException;

    ByteString readByteString(long l) throws EOFException;

    void readFully(byte[] sink) throws EOFException;

    void readFully(Buffer sink, long byteCount) throws EOFException;

    long readAll(Sink sink);

    String readUtf8(long l) throws EOFException;

    String readUtf8All();

    String readUtf8LineStrict(long l);

    byte readByte() throws EOFException;

    /**
     * The Le variants read little-endian; readShort, readInt and readLong read big-endian.
     */
    short readShortLe() throws EOFException;

    short readShort() throws EOFException;

    int readInt() throws EOFException;

    int readIntLe() throws EOFException;

    long readLong() throws EOFException;

    long readLongLe() throws EOFException;

    long readDecimalLong() throws EOFException;

    long readHexadecimalUnsignedLong() throws EOFException;

    String readString(Charset charset);

    void skip(long l);

    /**
     * Returns the position of b found between fromIndex and toIndex, or -1 when it is absent.
     */
    long indexOf(byte b, long fromIndex, long toIndex);

    long indexOf(ByteString byteString);

    BufferedSource peek();

    InputStream inputStream();

    long indexOfElement(ByteString byteString);

    int select(Options options);

    boolean rangeEquals(long l, ByteString byteString);
}

/*
 * A Sink that is also a WritableByteChannel and exposes its Buffer; the write methods return a
 * BufferedSink so calls can be chained, and emit, emitCompleteSegments and flush push buffered
 * bytes onward.
 */
package okio;

import java.nio.channels.WritableByteChannel;

public interface BufferedSink extends Sink, WritableByteChannel {
    Buffer buffer();

    BufferedSink writeUtf8(String string);

    BufferedSink writeUtf8Range(String string, int startIndex, int endIndex);

    BufferedSink writeByte(int b);

    BufferedSink writeByteString(ByteString byteString);

    BufferedSink writeByteArray(byte[] byteArray);

    BufferedSink writeShort(int s);

    BufferedSink writeInt(int i);

    BufferedSink writeDecimalLong(long v);

    BufferedSink writeHexadecimalUnsignedLong(long v);

    BufferedSink emit();

    BufferedSink emitCompleteSegments();

    @Override
    void flush();

    BufferedSink writeByteRange(byte[] bytes, int offset, int length);
}

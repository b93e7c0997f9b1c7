/*
 * Byte destination: write moves byteCount bytes from a Buffer; close declares no IOException.
 */
package okio;

import java.io.Closeable;
import java.io.Flushable;

public interface Sink extends Closeable, Flushable {

    void write(Buffer source, long byteCount);

    @Override void flush();

    Timeout timeout();

    @Override void close();
}

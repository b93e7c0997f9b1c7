package app.connection;

import android.os.Looper;

import callbacks.Block;

public interface ConnectionFactory {
    /**
     * Returns a Registration; its remove() is the only teardown these interfaces expose.
     */
    Registration create(LocationRequest2 locationRequest2, ResultCallback resultCallback, Looper looper, Block block);
}

package app.connection;

import callbacks.Block;
import callbacks.Callback0;

public interface ConnectionRequest {
    boolean isAvailable();

    /**
     * Returns void; callback0 and block are the channels back to the caller.
     */
    void check(ConnectionParams connectionParams, Callback0 callback0, Block block);
}

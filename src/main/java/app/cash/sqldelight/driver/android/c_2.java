/*
 * Extends Binder with closing, running a Block, and a long-valued query.
 */
package app.cash.sqldelight.driver.android;

import callback.Block;

import app.async.value.Binder;

public interface c_2 extends Binder {
    void close();

    Object a(Block block);

    long o();
}

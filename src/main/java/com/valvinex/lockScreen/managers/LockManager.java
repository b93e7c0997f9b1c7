/*
 * Extends the lock state source with commands to lock and unlock.
 */
package com.valvinex.lockScreen.managers;

import com.valvinex.lockScreen.domain.LockStateSource;

public interface LockManager extends LockStateSource {
    void lock();

    void unlock();
}

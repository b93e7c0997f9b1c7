/*
 * Executor contract with one added boolean query named k1.
 */
package androidx.work.impl.utils.taskexecutor;

import java.util.concurrent.Executor;

public interface a_2 extends Executor {
    boolean k1();
}

/*
 * A contract for a component source: it builds a KoinStarter from a Block configuration, exposes a
 * DependencyContainer, and can be disposed.
 */
package app.provider.contract;

import config.Block;
import startup.DependencyContainer;
import startup.KoinStarter;

public interface ComponentSource {
    void dispose();

    KoinStarter createComponent(Block configuration);

    DependencyContainer get();
}

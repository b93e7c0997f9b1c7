/*
 * Dagger factory that supplies the host string from ChannelModule.host() and throws if it is null.
 * ChannelFactory takes a Provider<String> such as this one to learn which host to connect to.
 */
package inappmessaging.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HostFactory implements Factory<String> {
  private final ChannelModule module;

  public HostFactory(ChannelModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideHost(module);
  }

  public static HostFactory create(ChannelModule module) {
    return new HostFactory(module);
  }

  public static String provideHost(ChannelModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.host());
  }
}

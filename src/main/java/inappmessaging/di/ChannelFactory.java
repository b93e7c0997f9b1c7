/*
 * Dagger factory that reads a host from its provider on each get() and passes it to
 * ChannelModule.createChannel. Every call therefore builds a channel for whatever host the
 * provider returns at that moment.
 */
package inappmessaging.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.grpc.Channel;
import javax.inject.Provider;

public final class ChannelFactory implements Factory<Channel> {
  private final ChannelModule module;

  private final Provider<String> hostProvider;

  public ChannelFactory(ChannelModule module, Provider<String> hostProvider) {
    this.module = module;
    this.hostProvider = hostProvider;
  }

  @Override
  public Channel get() {
    return provideChannel(module, hostProvider.get());
  }

  public static ChannelFactory create(ChannelModule module, Provider<String> hostProvider) {
    return new ChannelFactory(module, hostProvider);
  }

  /**
   * checkNotNullFromProvides throws if createChannel returns null, so callers never receive a null
   * channel.
   */
  public static Channel provideChannel(ChannelModule instance, String host) {
    return Preconditions.checkNotNullFromProvides(instance.createChannel(host));
  }
}

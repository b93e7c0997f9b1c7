package inappmessaging.di;

import factory.Checks;
import factory.InstanceFactory;
import io.grpc.e_2;
import provider.InstanceProvider;

/**
 * Supplies a channel for the host that hostProvider returns.
 */
public final class ChannelFactory implements InstanceFactory<e_2> {
  private final ChannelModule module;

  private final InstanceProvider<String> hostProvider;

  public ChannelFactory(ChannelModule module, InstanceProvider<String> hostProvider) {
    this.module = module;
    this.hostProvider = hostProvider;
  }

  @Override
  public e_2 get() {
    return provideChannel(module, hostProvider.get());
  }

  public static ChannelFactory create(ChannelModule module, InstanceProvider<String> hostProvider) {
    return new ChannelFactory(module, hostProvider);
  }

  /**
   * Nothing is cached: each call has the module create a new channel for the given host.
   */
  public static e_2 provideChannel(ChannelModule instance, String host) {
    return Checks.requireNonNull(instance.createChannel(host));
  }
}

/*
 * Factory that passes the application from its provider to
 * AppMessagingModule.createInAppMessaging. It caches nothing, so each get() builds, connects and
 * registers a fresh stream instead of returning an earlier one.
 */
package inappmessaging.di;

import android.app.Application;

import factory.Checks;
import factory.InstanceFactory;
import provider.InstanceProvider;
import stream.ConnectableStream;

public final class InAppMessagingFactory implements InstanceFactory<ConnectableStream> {
  private final AppMessagingModule module;

  private final InstanceProvider<Application> applicationProvider;

  public InAppMessagingFactory(AppMessagingModule module,
      InstanceProvider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ConnectableStream get() {
    return provideInAppMessaging(module, applicationProvider.get());
  }

  public static InAppMessagingFactory create(AppMessagingModule module,
      InstanceProvider<Application> applicationProvider) {
    return new InAppMessagingFactory(module, applicationProvider);
  }

  /**
   * Every call creates another K_2 and registers it on the application, so calling this twice
   * leaves two lifecycle callbacks attached. Checks.requireNonNull rejects a null stream.
   */
  public static ConnectableStream provideInAppMessaging(AppMessagingModule instance,
      Application application) {
    return Checks.requireNonNull(instance.createInAppMessaging(application));
  }
}

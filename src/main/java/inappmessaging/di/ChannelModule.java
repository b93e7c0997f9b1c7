/*
 * Supplies the service host name and builds a gRPC channel that targets a given host.
 */
package inappmessaging.di;

import io.grpc.Channel;
import io.grpc.ManagedChannelBuilder;

public class ChannelModule {
    public Channel createChannel(String host) {
        return ManagedChannelBuilder.forTarget(host).build();
    }

    public String host() {
        return "firebaseinappmessaging.googleapis.com";
    }
}

package inappmessaging.di;

import io.grpc.P_2;
import io.grpc.e_2;

public class ChannelModule {
    public e_2 createChannel(String host) {
        return P_2.b(host).a();
    }

    /**
     * Constant host; HostFactory hands it to ChannelFactory as the channel target.
     */
    public String host() {
        return "firebaseinappmessaging.googleapis.com";
    }
}

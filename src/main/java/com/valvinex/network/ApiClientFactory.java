package com.valvinex.network;

import functions.Block;

public interface ApiClientFactory {
    /**
     * All three parameters are Strings, so passing them in the wrong order still compiles.
     */
    Block createRequest(String baseUrl, String endpoint, String accessToken);
}

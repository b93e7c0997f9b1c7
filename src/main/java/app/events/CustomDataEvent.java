/*
 * Carries a Call and a custom-data map exactly as passed; unlike the message events, a null map
 * stays null here.
 */
package app.events;

import java.util.Map;

import call.Call;

public class CustomDataEvent extends CallEvent
{
    private final Call endpoint;
    private final Map data;

    public Call getEndpoint() {
        return endpoint;
    }

    public Map getData() {
        return data;
    }

    public CustomDataEvent(Call endpoint, Map<String, String> data)
    {
        this.endpoint = endpoint;
        this.data = data;
    }

}

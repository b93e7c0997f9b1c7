/*
 * Event holding a Call together with the sender, the text and the header map of a message.
 */
package app.events;

import java.util.HashMap;
import java.util.Map;

import call.Call;

public class EndpointMessageEvent extends CallEvent
{
    private final Call endpoint;
    private final String sender;
    private final String text;
    private final Map headers;

    public Call getEndpoint()
    {
        return endpoint;
    }

    public String getText()
    {
        return text;
    }

    public Map getHeaders()
    {
        return headers;
    }

    public String getSender()
    {
        return sender;
    }

    public EndpointMessageEvent(Call endpoint, String sender, String text, Map<String, String> headers)
    {
        this.endpoint = endpoint;
        this.sender = sender;
        this.text = text;
        // A null header map is replaced by an empty HashMap, so getHeaders never returns null and
        // callers can iterate over it without a check.
        this.headers = headers == null ? new HashMap<>() : headers;
    }
}

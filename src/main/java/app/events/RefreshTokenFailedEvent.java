/*
 * Event holding the numeric refresh failure code, which LoginDispatcher.toLoginError converts.
 */
package app.events;

public class RefreshTokenFailedEvent extends CallEvent
{
    private final int code;

    public int getCode()
    {
        return code;
    }

    public RefreshTokenFailedEvent(int code)
    {
        this.code = code;
    }

}

/*
 * Event holding the numeric login failure code that LoginDispatcher.toLoginError later maps.
 */
package app.events;

public class LoginFailedEvent extends CallEvent
{
    private final int code;

    public int getCode()
    {
        return code;
    }

    public LoginFailedEvent(int code)
    {
        this.code = code;
    }

}

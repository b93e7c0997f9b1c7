/*
 * Event carrying the Account produced by a token refresh; it is exposed as getToken and passed to
 * onRefreshTokenSuccess.
 */
package app.events;

import app.session.Account;

public class RefreshTokenSuccessfulEvent extends CallEvent
{
    private final Account token;

    public Account getToken() {
        return token;
    }

    public RefreshTokenSuccessfulEvent(Account token)
    {
        this.token = token;
    }

}

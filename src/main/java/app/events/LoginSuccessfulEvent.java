/*
 * Event carrying the username and Account of a successful login; LoginDispatcher passes both
 * unchanged to LoginListener.onLoginSuccessful.
 */
package app.events;

import app.session.Account;

public class LoginSuccessfulEvent extends CallEvent
{
    private final String username;
    private final Account account;

    public String getUsername()
    {
        return username;
    }

    public Account getAccount()
    {
        return account;
    }

    public LoginSuccessfulEvent(String username, Account account) {
        this.username = username;
        this.account = account;
    }
}

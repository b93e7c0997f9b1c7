/*
 * Queues login and token events and delivers them, on the constructor's executor, to a
 * LoginListener, converting numeric failure codes to LoginError values along the way. post and
 * setListener each schedule a drain of the whole queue. Events drained while no listener is set
 * are removed and lost. Each event type maps to one listener callback.
 */
package app.events;

import app.session.LoginListener;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

import com.melbevex.sdk.client.LoginError;
import com.melbevex.sdk.internal.M_2;
import com.melbevex.sdk.internal.N_2;

/**
 * Dispatcher for user related callbacks
 */
public class LoginDispatcher
{
    private Executor executor;
    private ConcurrentLinkedQueue events;
    private LoginListener listener;

    public LoginDispatcher()
    {
        events = new ConcurrentLinkedQueue();
        executor = N_2.a();
    }

    /**
     * Maps a numeric reason code to a LoginError. For example, 401 gives INVALID_PASSWORD and 701
     * gives TOKEN_EXPIRED, while any unlisted code, such as 500, falls through to INTERNAL_ERROR.
     * Login failures and refresh-token failures both use this same table.
     */
    private LoginError toLoginError(int reason)
    {
        switch (reason)
        {
            case 401:
                return LoginError.INVALID_PASSWORD;
            case 403:
                return LoginError.ACCOUNT_FROZEN;
            case 408:
                return LoginError.TIMEOUT;
            case 404:
                return LoginError.INVALID_USERNAME;
            case 402:
                return LoginError.MAU_ACCESS_DENIED;
            case 503:
                return LoginError.NETWORK_ISSUES;
            case 701:
                return LoginError.TOKEN_EXPIRED;
            case 491:
                return LoginError.INVALID_STATE;
            default:
                return LoginError.INTERNAL_ERROR;
        }
    }

    private void dispatch()
    {
        while (!events.isEmpty())
        {
            // The event is removed before the listener is checked, so with no listener it is
            // skipped for good.
            CallEvent event = (CallEvent) events.poll();
            LoginListener listener = this.listener;
            if (listener == null)
            {
                continue;
            }

            // These are separate ifs rather than else-ifs; an event type not listed here is
            // consumed without a callback.
            if (event instanceof LoginSuccessfulEvent)
            {
                M_2.d("Invoke onLoginSuccessful");
                listener.onLoginSuccessful(((LoginSuccessfulEvent) event).getUsername(), ((LoginSuccessfulEvent) event).getAccount());
            }
            if (event instanceof LoginFailedEvent)
            {
                M_2.d("Invoke onLoginFailed " + ((LoginFailedEvent) event).getCode());
                listener.onLoginFailed(toLoginError(((LoginFailedEvent) event).getCode()));
            }
            if (event instanceof RefreshTokenFailedEvent)
            {
                M_2.d("Invoke onRefreshTokenFailed");
                listener.onRefreshTokenFailed(toLoginError(((RefreshTokenFailedEvent) event).getCode()));
            }
            if (event instanceof RefreshTokenSuccessfulEvent)
            {
                M_2.d("Invoke onRefreshTokenSuccess");
                // getToken returns an Account, so a successful refresh hands the listener an
                // Account object.
                listener.onRefreshTokenSuccess(((RefreshTokenSuccessfulEvent) event).getToken());
            }
            if (event instanceof OneTimeKeyEvent)
            {
                M_2.d("Invoke onOneTimeKeyGenerated");
                listener.onOneTimeKeyGenerated(((OneTimeKeyEvent) event).getKey());
            }
        }
    }


    private void scheduleDispatch()
    {
        executor.execute(() -> dispatch());
    }

    public void post(CallEvent event)
    {
        events.add(event);
        scheduleDispatch();
    }

    public void setListener(LoginListener listener)
    {
        this.listener = listener;
        scheduleDispatch();
    }
}

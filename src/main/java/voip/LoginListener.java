/*
 * Outcomes of the client's login, token refresh and one-time key requests. A successful login or
 * refresh delivers the new token pair as AuthParams.
 */
package voip;

import com.melbevex.sdk.client.LoginError;

public interface LoginListener {
    void onLoginSuccessful(String displayName, AuthParams authParams);

    void onLoginFailed(LoginError loginError);

    void onRefreshTokenSuccess(AuthParams authParams);

    void onRefreshTokenFailed(LoginError loginError);

    void onOneTimeKeyGenerated(String key);
}

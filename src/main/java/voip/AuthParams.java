package voip;

/**
 * The tokens a successful login or token refresh hands back.
 */
public class AuthParams {
    private final String accessToken;
    private final String refreshToken;

    public AuthParams(String accessToken, String refreshToken) {
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}

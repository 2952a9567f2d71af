package vng.com.gtsdk.core.helper;

/**
 * The saved Zalo access token of the old kit (saved with Utils.saveModel under "ZALO_ACCESS_TOKEN").
 * Same shape as PASS's ZaloAccessToken.
 */
public class AccessToken {
    private String token;
    private String refreshToken;
    private long expiresIn;

    public AccessToken() {
    }

    public AccessToken(String token, String refreshToken, long expiresIn) {
        this.token = token;
        this.refreshToken = refreshToken;
        this.expiresIn = expiresIn;
    }

    public String getToken() {
        return token;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public long getExpiresIn() {
        return expiresIn;
    }
}

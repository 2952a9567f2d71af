package vng.com.gtsdk.core.helper;

/**
 * The old kit's PKCE state for the Zalo login: the code verifier and challenge made for the
 * current attempt. They are kept in the preferences too, so the token exchange still finds the
 * verifier when the process was restarted while the Zalo app or browser was in front.
 */
public class AppStorage {
    private static final String KEY_CODE_VERIFIER = "GTZaloCodeVerifier";
    private static final String KEY_CODE_CHALLENGE = "GTZaloCodeChallenge";

    private static AppStorage instance;

    private String codeVerifier;
    private String codeChallenge;

    public static synchronized AppStorage getInstance() {
        if (instance == null) {
            instance = new AppStorage();
        }
        return instance;
    }

    public String getCodeVerifier() {
        if (codeVerifier == null) {
            codeVerifier = Utils.loadString(KEY_CODE_VERIFIER);
        }
        return codeVerifier;
    }

    public void setCodeVerifier(String codeVerifier) {
        this.codeVerifier = codeVerifier;
        Utils.saveString(codeVerifier == null ? "" : codeVerifier, KEY_CODE_VERIFIER);
    }

    public String getCodeChallenge() {
        if (codeChallenge == null) {
            codeChallenge = Utils.loadString(KEY_CODE_CHALLENGE);
        }
        return codeChallenge;
    }

    public void setCodeChallenge(String codeChallenge) {
        this.codeChallenge = codeChallenge;
        Utils.saveString(codeChallenge == null ? "" : codeChallenge, KEY_CODE_CHALLENGE);
    }
}

package vng.com.gtsdk.core.helper;

import vng.com.sdk.internal.core.helper.lib352.Signer;

/**
 * Request signatures of the old payment and CIAM calls, made by PASS's signer: a digest over the
 * values in order, with the key (where there is one) first.
 */
public final class SignatureHelper {
    private SignatureHelper() {
    }

    public static String sign(String data) {
        return Signer.INSTANCE.sign(data);
    }

    public static String sign(String[] values) {
        return Signer.INSTANCE.sign((Object[]) values);
    }

    public static String signWithKey(String key, String data) {
        return Signer.INSTANCE.sign(key, data);
    }
}

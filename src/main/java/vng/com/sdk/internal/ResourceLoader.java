/*
 * Returns the data carried by a Result2.Success; a null argument throws a NullPointerException at
 * the first getter call.
 */
package vng.com.sdk.internal;

import vng.com.sdk.internal.core.domain.resources.Result2;

public final class ResourceLoader {
    public static Object loadResource(Result2.Success profileResult) {
        profileResult.getCode();
        profileResult.getMessage();
        return profileResult.getData();
    }
}

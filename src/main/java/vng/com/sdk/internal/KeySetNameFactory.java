/*
 * Exposes SecurityModule's key set name as a String binding and rejects a null result with
 * NullPointerException.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class KeySetNameFactory implements Factory<String> {
    private final SecurityModule module;

    public KeySetNameFactory(SecurityModule securityModule) {
        this.module = securityModule;
    }

    public static String provideKeySetName(SecurityModule securityModule) {
        return Preconditions.checkNotNull(securityModule.provideKeySetName(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public String get() {
        // No caching here: every get calls provideKeySetName on the module again.
        return provideKeySetName(this.module);
    }

    public static KeySetNameFactory create(SecurityModule securityModule) {
        return new KeySetNameFactory(securityModule);
    }
}

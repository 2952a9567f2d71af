/*
 * Exposes SecurityModule's key alias name as a String binding and rejects a null result with
 * NullPointerException.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class KeyAliasNameFactory implements Factory<String> {
    private final SecurityModule module;

    public KeyAliasNameFactory(SecurityModule securityModule) {
        this.module = securityModule;
    }

    public static String provideKeyAliasName(SecurityModule securityModule) {
        return Preconditions.checkNotNull(securityModule.provideKeyAliasName(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public String get() {
        // Asks the module on every call rather than caching the name.
        return provideKeyAliasName(this.module);
    }

    public static KeyAliasNameFactory create(SecurityModule securityModule) {
        return new KeyAliasNameFactory(securityModule);
    }
}

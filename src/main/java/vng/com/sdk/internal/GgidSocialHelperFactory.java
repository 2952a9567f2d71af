/*
 * Creates a GgidSocialHelper with its no-argument constructor, then sets its login session, user
 * data source and UserConfig serializer through SocialMembersInjector2. get therefore returns a
 * populated helper. create adapts looser provider types into the exact ones the constructor
 * stores.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.helper.ActivityProvider;
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer;

public final class GgidSocialHelperFactory implements Factory<GgidSocialHelper> {
    private final Provider<LoginSession> loginSessionProvider;
    private final Provider<UserDataSource> userDataSourceProvider;
    private final Provider<SecureDataStoreSerializer<UserConfig>> userConfigHelperProvider;

    public GgidSocialHelperFactory(Provider<LoginSession> loginSessionProvider, Provider<UserDataSource> userDataSourceProvider, Provider<SecureDataStoreSerializer<UserConfig>> userConfigHelperProvider) {
        this.loginSessionProvider = loginSessionProvider;
        this.userDataSourceProvider = userDataSourceProvider;
        this.userConfigHelperProvider = userConfigHelperProvider;
    }

    @Override
    public GgidSocialHelper get() {
        // Construction comes first and the three setters follow, each pulling a fresh value from
        // its provider in that order. If a provider throws, the helper is not returned.
        GgidSocialHelper newInstance = newInstance();
        SocialMembersInjector2.setLoginSession(newInstance, this.loginSessionProvider.get());
        SocialMembersInjector2.setUserDataSource(newInstance, this.userDataSourceProvider.get());
        SocialMembersInjector2.setHelper(newInstance, this.userConfigHelperProvider.get());
        return newInstance;
    }

    /**
     * Both adapters defer work. The method reference and the lambda call the wrapped provider only
     * when the factory's get runs, and the activity provider's value passes through
     * LoggingModule.platformOf on each such call.
     */
    public static GgidSocialHelperFactory create(Provider<? extends LoginSession> loginSessionProvider, Provider<? extends ActivityProvider> userDataSourceProvider, Provider<SecureDataStoreSerializer<UserConfig>> userConfigHelperProvider) {
        // The graph hands the user platform out as its activity loginSessionProvider (LoggingModule).
        return new GgidSocialHelperFactory(loginSessionProvider::get, () -> LoggingModule.platformOf(userDataSourceProvider.get()), userConfigHelperProvider);
    }

    /**
     * Returns a bare helper with none of the three fields set. Only get fills them in.
     */
    public static GgidSocialHelper newInstance() {
        return new GgidSocialHelper();
    }
}

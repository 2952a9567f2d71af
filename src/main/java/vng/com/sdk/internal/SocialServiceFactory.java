/*
 * Creates a GuestSocialLogin with its no-argument constructor and then fills in its session, user
 * data source and UserConfig serializer, so construction and field injection happen in one get()
 * call. The field writes go through SocialMembersInjector2's static setters.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer;
import vng.com.sdk.internal.core.social.GuestSocialLogin;

public final class SocialServiceFactory implements Factory<GuestSocialLogin> {
    private final Provider<SecureDataStoreSerializer<UserConfig>> helperProvider;
    private final Provider<UserDataSource> userDataSourceProvider;
    private final Provider<LoginSession> loginSessionProvider;

    public SocialServiceFactory(Provider<LoginSession> loginSessionProvider, Provider<UserDataSource> userDataSourceProvider, Provider<SecureDataStoreSerializer<UserConfig>> helperProvider) {
        this.loginSessionProvider = loginSessionProvider;
        this.userDataSourceProvider = userDataSourceProvider;
        this.helperProvider = helperProvider;
    }

    /**
     * newInstance alone applies none of the three setters; only get() writes the injected fields.
     */
    public static GuestSocialLogin newInstance() {
        return new GuestSocialLogin();
    }

    @Override // javax.inject.Provider
    public GuestSocialLogin get() {
        // The object is returned only after all three setters have run, so get() never hands out a
        // partly filled instance.
        GuestSocialLogin newInstance = newInstance();
        SocialMembersInjector2.setLoginSession(newInstance, this.loginSessionProvider.get());
        SocialMembersInjector2.setUserDataSource(newInstance, this.userDataSourceProvider.get());
        SocialMembersInjector2.setHelper(newInstance, this.helperProvider.get());
        return newInstance;
    }

    public static SocialServiceFactory create(Provider<LoginSession> loginSessionProvider, Provider<UserDataSource> userDataSourceProvider, Provider<SecureDataStoreSerializer<UserConfig>> helperProvider) {
        return new SocialServiceFactory(loginSessionProvider, userDataSourceProvider, helperProvider);
    }
}

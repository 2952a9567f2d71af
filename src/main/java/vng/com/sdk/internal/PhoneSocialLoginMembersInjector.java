/*
 * Populates an existing PhoneSocialLogin rather than creating one. Each injectMembers call pulls a
 * login session, a user data source and a UserConfig serializer from their providers and assigns
 * them. GgidSocialHelperFactory makes the same three setter calls after constructing its own
 * helper.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer;

/**
 * Same three social fields as the email loginSessionProvider, set on PhoneSocialLogin through the shared
 * SocialMembersInjector2 setters.
 */
public final class PhoneSocialLoginMembersInjector implements MembersInjector<PhoneSocialLogin> {
    private final Provider<LoginSession> loginSessionProvider;
    private final Provider<UserDataSource> userDataSourceProvider;
    private final Provider<SecureDataStoreSerializer<UserConfig>> userConfigHelperProvider;

    public PhoneSocialLoginMembersInjector(Provider<LoginSession> loginSessionProvider, Provider<UserDataSource> userDataSourceProvider, Provider<SecureDataStoreSerializer<UserConfig>> userConfigHelperProvider) {
        this.loginSessionProvider = loginSessionProvider;
        this.userDataSourceProvider = userDataSourceProvider;
        this.userConfigHelperProvider = userConfigHelperProvider;
    }

    /**
     * Takes the exact provider types, so no adaptation like GgidSocialHelperFactory's create is
     * applied here.
     */
    public static MembersInjector<PhoneSocialLogin> create(Provider<LoginSession> loginSessionProvider, Provider<UserDataSource> userDataSourceProvider, Provider<SecureDataStoreSerializer<UserConfig>> userConfigHelperProvider) {
        return new PhoneSocialLoginMembersInjector(loginSessionProvider, userDataSourceProvider, userConfigHelperProvider);
    }

    @Override
    public void injectMembers(PhoneSocialLogin phoneSocialLogin) {
        // Values are resolved eagerly and in this order. If a later provider throws, the earlier
        // fields stay set and the remaining ones keep their previous values.
        SocialMembersInjector2.setLoginSession(phoneSocialLogin, this.loginSessionProvider.get());
        SocialMembersInjector2.setUserDataSource(phoneSocialLogin, this.userDataSourceProvider.get());
        SocialMembersInjector2.setHelper(phoneSocialLogin, this.userConfigHelperProvider.get());
    }
}

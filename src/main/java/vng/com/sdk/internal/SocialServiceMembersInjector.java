/*
 * Injects the same three fields as SocialServiceFactory into a GuestSocialLogin that already
 * exists. Each call resolves the three providers afresh and writes the values through
 * SocialMembersInjector2's setters, replacing whatever the fields held.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer;
import vng.com.sdk.internal.core.social.GuestSocialLogin;

public final class SocialServiceMembersInjector implements MembersInjector<GuestSocialLogin> {
    private final Provider<SecureDataStoreSerializer<UserConfig>> helperProvider;
    private final Provider<UserDataSource> userDataSourceProvider;
    private final Provider<LoginSession> loginSessionProvider;

    public SocialServiceMembersInjector(Provider<LoginSession> loginSessionProvider, Provider<UserDataSource> userDataSourceProvider, Provider<SecureDataStoreSerializer<UserConfig>> helperProvider) {
        this.loginSessionProvider = loginSessionProvider;
        this.userDataSourceProvider = userDataSourceProvider;
        this.helperProvider = helperProvider;
    }

    public static MembersInjector<GuestSocialLogin> create(Provider<LoginSession> loginSessionProvider, Provider<UserDataSource> userDataSourceProvider, Provider<SecureDataStoreSerializer<UserConfig>> helperProvider) {
        return new SocialServiceMembersInjector(loginSessionProvider, userDataSourceProvider, helperProvider);
    }

    @Override // dagger.MembersInjector
    public void injectMembers(GuestSocialLogin guestSocialLogin) {
        // The setters run in the order session, data source, helper, the same as in
        // SocialServiceFactory.get(), so both paths resolve the providers in the same sequence.
        SocialMembersInjector2.setLoginSession(guestSocialLogin, this.loginSessionProvider.get());
        SocialMembersInjector2.setUserDataSource(guestSocialLogin, this.userDataSourceProvider.get());
        SocialMembersInjector2.setHelper(guestSocialLogin, this.helperProvider.get());
    }
}

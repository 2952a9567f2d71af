package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer;
import vng.com.sdk.internal.core.social.EmailSocialProvider;

/**
 * Injects the three shared social-login fields into an EmailSocialProvider, using the setters of
 * SocialMembersInjector2, so all social providers are filled in the same way.
 */
public final class SocialMembersInjector4 implements MembersInjector<EmailSocialProvider> {
    private final Provider<LoginSession> loginSessionProvider;
    private final Provider<UserDataSource> userDataSourceProvider;
    private final Provider<SecureDataStoreSerializer<UserConfig>> userConfigHelperProvider;

    public SocialMembersInjector4(Provider<LoginSession> provider, Provider<UserDataSource> provider2, Provider<SecureDataStoreSerializer<UserConfig>> provider3) {
        this.loginSessionProvider = provider;
        this.userDataSourceProvider = provider2;
        this.userConfigHelperProvider = provider3;
    }

    public static MembersInjector<EmailSocialProvider> create(Provider<LoginSession> provider, Provider<UserDataSource> provider2, Provider<SecureDataStoreSerializer<UserConfig>> provider3) {
        return new SocialMembersInjector4(provider, provider2, provider3);
    }

    @Override
    public void injectMembers(EmailSocialProvider emailSocialProvider) {
        // Each get() runs at injection time, so an unscoped binding hands this instance a fresh
        // object, not one shared with other providers.
        SocialMembersInjector2.setLoginSession(emailSocialProvider, this.loginSessionProvider.get());
        SocialMembersInjector2.setUserDataSource(emailSocialProvider, this.userDataSourceProvider.get());
        SocialMembersInjector2.setHelper(emailSocialProvider, this.userConfigHelperProvider.get());
    }
}

/*
 * Fills an EmailSocialProvider's login session, user data source and user-config store after the
 * object already exists, as Dagger's MembersInjector contract does. The constructor only keeps
 * three Provider handles. injectMembers pulls one value from each and passes it to a static setter
 * on SocialMembersInjector2. create is a static form of the constructor with the same three
 * arguments.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer;
import vng.com.sdk.internal.core.social.EmailSocialProvider;

/**
 * Injects the three shared social-login fields into an EmailSocialProvider, using the setters of
 * SocialMembersInjector2, so all social providers are filled in the same way.
 */
public final class EmailSocialProviderMembersInjector implements MembersInjector<EmailSocialProvider> {
    private final Provider<LoginSession> loginSessionProvider;
    private final Provider<UserDataSource> userDataSourceProvider;
    /**
     * The user-config store goes to setHelper, so the setter's name and this field's name differ.
     */
    private final Provider<SecureDataStoreSerializer<UserConfig>> userConfigHelperProvider;

    public EmailSocialProviderMembersInjector(Provider<LoginSession> loginSessionProvider, Provider<UserDataSource> userDataSourceProvider, Provider<SecureDataStoreSerializer<UserConfig>> userConfigHelperProvider) {
        this.loginSessionProvider = loginSessionProvider;
        this.userDataSourceProvider = userDataSourceProvider;
        this.userConfigHelperProvider = userConfigHelperProvider;
    }

    public static MembersInjector<EmailSocialProvider> create(Provider<LoginSession> loginSessionProvider, Provider<UserDataSource> userDataSourceProvider, Provider<SecureDataStoreSerializer<UserConfig>> userConfigHelperProvider) {
        return new EmailSocialProviderMembersInjector(loginSessionProvider, userDataSourceProvider, userConfigHelperProvider);
    }

    @Override
    public void injectMembers(EmailSocialProvider emailSocialProvider) {
        // Each get() runs at injection time, so an unscoped binding hands this instance a fresh
        // object, not one shared with other providers.
        SocialMembersInjector2.setLoginSession(emailSocialProvider, this.loginSessionProvider.get());
        // None of the three values is read by the others in this method, so the order of the three
        // setter calls carries no dependency here.
        SocialMembersInjector2.setUserDataSource(emailSocialProvider, this.userDataSourceProvider.get());
        SocialMembersInjector2.setHelper(emailSocialProvider, this.userConfigHelperProvider.get());
    }
}

/*
 * Fills three fields of a SocialLoginController by direct field writes: the login session, a
 * UserDataSource and a SecureDataStoreSerializer for UserConfig. injectMembers resolves each
 * provider and calls the matching static setter. SocialServiceFactory and
 * SocialServiceMembersInjector reuse these same setters on GuestSocialLogin, which must therefore
 * be a SocialLoginController, so a change to a setter reaches all three paths.
 */
package vng.com.sdk.internal;

import dagger.MembersInjector;

import javax.inject.Provider;

import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer;
import vng.com.sdk.internal.core.social.SocialLoginController;

public final class SocialMembersInjector2 implements MembersInjector<SocialLoginController> {
    private final Provider<SecureDataStoreSerializer<UserConfig>> helperProvider;
    private final Provider<UserDataSource> userDataSourceProvider;
    private final Provider<LoginSession> loginSessionProvider;

    /**
     * The parameters run session, data source, helper, the reverse of the field declarations;
     * create mirrors this order.
     */
    public SocialMembersInjector2(Provider<LoginSession> loginSessionProvider, Provider<UserDataSource> userDataSourceProvider, Provider<SecureDataStoreSerializer<UserConfig>> helperProvider) {
        this.loginSessionProvider = loginSessionProvider;
        this.userDataSourceProvider = userDataSourceProvider;
        this.helperProvider = helperProvider;
    }

    public static MembersInjector<SocialLoginController> create(Provider<LoginSession> loginSessionProvider, Provider<UserDataSource> userDataSourceProvider, Provider<SecureDataStoreSerializer<UserConfig>> helperProvider) {
        return new SocialMembersInjector2(loginSessionProvider, userDataSourceProvider, helperProvider);
    }

    @Override // dagger.MembersInjector
    public void injectMembers(SocialLoginController socialLoginController) {
        // Each loginSessionProvider is read once per injection, in the order session, data source, helper.
        setLoginSession(socialLoginController, this.loginSessionProvider.get());
        // The three setters write three different fields, so none overwrites another; only the
        // order in which the providers are resolved follows this sequence.
        setUserDataSource(socialLoginController, this.userDataSourceProvider.get());
        setHelper(socialLoginController, this.helperProvider.get());
    }

    /**
     * The LoginSession is stored in the field named logFlowRUID.
     */
    public static void setLoginSession(SocialLoginController socialLoginController, LoginSession loginSession) {
        // Plain assignment with no null check; a later call replaces the previous session.
        socialLoginController.logFlowRUID = loginSession;
    }

    /**
     * The UserDataSource is stored in the field named iPlatform.
     */
    public static void setUserDataSource(SocialLoginController socialLoginController, UserDataSource userDataSource) {
        // Same rule as the session setter: no check, and a later call overwrites the value.
        socialLoginController.iPlatform = userDataSource;
    }

    /**
     * The UserConfig serializer is stored in the field named userConfig.
     */
    public static void setHelper(SocialLoginController socialLoginController, SecureDataStoreSerializer<UserConfig> secureDataStoreSerializer) {
        // Same rule again: no check, and the last value written wins.
        socialLoginController.userConfig = secureDataStoreSerializer;
    }
}

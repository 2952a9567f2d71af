/*
 * Builds a LocaleHelper in two steps. The constructor receives the GameConfig serializer, then
 * LocaleHelperMembersInjector sets its user data source. get therefore combines constructor and
 * member injection.
 */
package vng.com.sdk.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

import vng.com.sdk.internal.core.data.models.GameConfig;
import vng.com.sdk.internal.core.helper.SecureDataStoreSerializer;
import vng.com.sdk.internal.core.helper.locale.LocaleHelper;

public final class LocaleFactory implements Factory<LocaleHelper> {
    private final Provider<SecureDataStoreSerializer<GameConfig>> helperProvider;
    private final Provider<UserDataSource> userDataSourceProvider;

    public LocaleFactory(Provider<SecureDataStoreSerializer<GameConfig>> helperProvider, Provider<UserDataSource> userDataSourceProvider) {
        this.helperProvider = helperProvider;
        this.userDataSourceProvider = userDataSourceProvider;
    }

    @Override
    public LocaleHelper get() {
        // The helper is fully constructed before the user data source is assigned. Code running
        // inside the LocaleHelper constructor cannot see that source yet.
        LocaleHelper createLocale = createLocale(this.helperProvider.get());
        LocaleHelperMembersInjector.injectUserDataSource(createLocale, this.userDataSourceProvider.get());
        return createLocale;
    }

    public static LocaleFactory create(Provider<SecureDataStoreSerializer<GameConfig>> helperProvider, Provider<UserDataSource> userDataSourceProvider) {
        return new LocaleFactory(helperProvider, userDataSourceProvider);
    }

    /**
     * Performs only the constructor step, so a helper built here has no user data source set.
     */
    public static LocaleHelper createLocale(SecureDataStoreSerializer<GameConfig> secureDataStoreSerializer) {
        return new LocaleHelper(secureDataStoreSerializer);
    }
}

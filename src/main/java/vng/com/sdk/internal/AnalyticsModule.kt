/*
 * Supplies the dependency graph with process-wide singletons: a LoginSession, a
 * DispatcherProvider, and one client per analytics library, told apart by the Facebook, Firebase
 * and CleverTap qualifiers. Each analytics provider takes the @DataQualifier Context. It returns
 * the library's client only when isClassPresent() holds for that library's class name, and null
 * otherwise. Callers therefore receive Any? and must check for null and cast before use.
 */
package vng.com.sdk.internal

import android.content.Context

import com.clevertap.android.sdk.CleverTapAPI
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
internal class AnalyticsModule {
    @Provides
    @Singleton
    fun provideLoginSession(): LoginSession {
        return LoginSession()
    }

    /**
     * The graph's login session (DispatcherProvider is a LoginSession): one for the process.
     */
    @Provides
    @Singleton
    fun provideDispatcherProvider(): DispatcherProvider {
        return DispatcherProvider()
    }

    @Provides
    @Singleton
    @FacebookQualifier
    fun provideFacebookLogger(@DataQualifier context: Context): Any? {
        // The Facebook logger also needs FacebookSdk.isInitialized(); because && stops at the
        // first false check, the SDK is queried only after both class names pass.
        if ("com.facebook.appevents.AppEventsLogger".isClassPresent() &&
            "com.facebook.FacebookSdk".isClassPresent() &&
            FacebookSdk.isInitialized()
        ) {
            val facebookLogger = AppEventsLogger.newLogger(context)
            return facebookLogger
        }
        return null
    }

    @Provides
    @Singleton
    @FirebaseQualifier
    fun provideFirebaseAnalytics(@DataQualifier context: Context): Any? {
        if ("com.google.firebase.analytics.FirebaseAnalytics".isClassPresent()) {
            return FirebaseAnalytics.getInstance(context)
        }
        return null
    }

    @Provides
    @Singleton
    @CleverTapQualifier
    fun provideCleverTap(@DataQualifier context: Context): Any? {
        if ("com.clevertap.android.sdk.CleverTapAPI".isClassPresent()) {
            return CleverTapAPI.getDefaultInstance(context)
        }
        return null
    }
}

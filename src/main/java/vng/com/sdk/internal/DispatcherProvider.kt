package vng.com.sdk.internal

import javax.inject.Inject
import javax.inject.Singleton

/**
 * The login session under the name the object graph gives it (AnalyticsModule provides it): the
 * use cases, the social logins, the login screens and MainActivity all receive this one instance,
 * so the flow, mode, ruid and activity of the login under way are the same for all of them.
 */
@Singleton
class DispatcherProvider @Inject constructor() : LoginSession()

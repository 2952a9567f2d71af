package vng.com.sdk.internal

import dagger.MapKey
import kotlin.reflect.KClass

/**
 * Keys the social login map (SocialLoginModule) by the handler's class, which SocialFactory2 looks
 * the handler for a social type up by.
 */
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER)
@Retention(AnnotationRetention.RUNTIME)
@MapKey
@MustBeDocumented
annotation class SocialMapKey(val value: KClass<out SocialHandler>)

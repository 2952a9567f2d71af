/*
 * Dagger map key, so the bindings it annotates are collected into a map keyed by the given
 * SocialHandler class.
 */
package vng.com.sdk.internal

import dagger.MapKey
import kotlin.reflect.KClass

@MapKey
@Target(allowedTargets = [AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER , AnnotationTarget.PROPERTY_SETTER])
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
internal annotation class UseCaseKey(val value: KClass<out SocialHandler>)

/*
 * Tags the game id so the object graph can tell it apart from other String bindings, such as the
 * asset file name.
 */
package vng.com.sdk.internal

import javax.inject.Qualifier

/** The game's id (GameInfo.gameID) as GameInfoModule provides it. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
@Target(
    AnnotationTarget.FIELD,
    AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.FUNCTION,
    AnnotationTarget.PROPERTY_GETTER,
    AnnotationTarget.PROPERTY_SETTER
)
internal annotation class GameIdQualifier

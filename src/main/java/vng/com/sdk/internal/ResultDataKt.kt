package vng.com.sdk.internal

import vng.com.sdk.internal.core.domain.resources.Result2

/** The data of a successful use-case result (typed form of [ResourceLoader.loadResource]). */
fun <T> Result2.Success<T>.successData(): T = data

/** The data of a successful use-case result, as [ResourceLoader.loadResource] reads it. */
fun <T> Result2.Success<T>.loadResource(): T = data

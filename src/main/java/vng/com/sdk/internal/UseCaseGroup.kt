package vng.com.sdk.internal

import vng.com.sdk.internal.core.domain.usecases.UseCase

abstract class UseCaseGroup (vararg usecases: UseCase<*, *, *, *>): BaseViewModel(*usecases){
    private var useCases3: Array<UseCase<*, *, *, *>>

    init {
        // The vararg arrives as an Array, so the cast only restates its element type; it is kept
        // separately so setUseCases can replace it.
        useCases3 = usecases as Array<UseCase<*, *, *, *>>
    }

    // BaseViewModel keeps the use cases as a property: its getter/setter read and replace useCases3.
    override var useCases: Array<out UseCase<*, *, *, *>>
        get() = useCases3
        set(useCases) {
        useCases3 = useCases as Array<UseCase<*, *, *, *>>
    }
}

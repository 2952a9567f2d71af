package vng.com.sdk.internal

/** The boot use case's input (BootUseCase): the game whose boot info is asked for. */
internal typealias BootInfoParam = BootInfoUseCaseParam

/*
 * Adapter base that maps PermissionUseCase's hooks onto two abstract methods. buildRequest sends
 * the parameter through execute(UseCaseParam<*>) and casts the result back, and
 * execute(PermissionUseCaseParam) calls run.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.di.components.UseCaseComponent
import vng.com.sdk.internal.core.domain.resources.Result2

/**
 * The permission use case's base ([PermissionUseCase] with its hooks under the names the core
 * PermissionUseCase gives them): [execute] prepares the caller's parameter, [run] asks for the
 * permissions and answers with a [PermissionResult].
 */
internal abstract class BaseRepositoriesUseCaseA(vararg repositories: LifecycleAware) :
    PermissionUseCase(*repositories) {

    abstract fun inject(component: UseCaseComponent)

    /** Prepares the parameter the caller passed (a [PermissionUseCaseParam]). */
    abstract suspend fun execute(useCaseParam: UseCaseParam<*>): Any

    /** Asks for the permissions of [request]. */
    abstract suspend fun run(request: PermissionUseCaseParam): Result2<PermissionResult>

    override fun injectComponent(component: UseCaseComponent) {
        inject(component)
    }

    /**
     * The upcast selects the abstract UseCaseParam<*> overload; without it the more specific
     * execute(request) below would be chosen. The result cast throws ClassCastException if
     * anything but a PermissionUseCaseParam comes back.
     */
    override suspend fun buildRequest(useCaseParam: PermissionUseCaseParam): PermissionUseCaseParam =
        execute(useCaseParam as UseCaseParam<*>) as PermissionUseCaseParam

    /**
     * A PermissionUseCaseParam argument resolves to this overload, never to the UseCaseParam<*>
     * one.
     */
    override suspend fun execute(request: PermissionUseCaseParam): Result2<PermissionResult> = run(request)
}

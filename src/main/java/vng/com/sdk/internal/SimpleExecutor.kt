/*
 * Subclass of BaseExecutorImpl that adds and overrides nothing.
 */
package vng.com.sdk.internal

class SimpleExecutor : BaseExecutorImpl()

/*
 * View model that holds a page size (default 20) and a URL, and restores the URL from the
 * saved-state key "url". It reports the page size as its retry limit and is always cancelable.
 */
package vng.com.sdk.internal

import androidx.lifecycle.SavedStateHandle
import javax.inject.Inject
import vng.com.sdk.internal.core.ui.base.UseCaseViewModel

internal class UrlPagingViewModel @Inject constructor() : UseCaseViewModel() {

    internal var pageSize: Int = 20

    internal var url: String? = null

    override val retryLimit: Int
        get() = pageSize

    override fun initState(savedStateHandle: SavedStateHandle) {
        super.initState(savedStateHandle)
        url = savedStateHandle["url"]
    }

    fun setPageSize(size: Int) {
        pageSize = size
    }

    fun setUrl(url: String?) {
        this.url = url
    }

    override fun isCancelable() = true
}

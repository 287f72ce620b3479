/*
 * Returns the fragment from the wrapped provider, typed as a ViewModelStoreOwner.
 */
package com.tortenor.dating.ui.fragment.chat

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProvider(
    private val fragmentProvider: OwnerFragmentProvider
) : () -> ViewModelStoreOwner {
    override fun invoke() = fragmentProvider()
}

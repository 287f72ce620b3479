package com.tortenor.dating.ui.fragment.chat

/** Supplies the fragment itself as the view model store owner. */
class OwnerFragmentProvider(
    private val fragment: MessageListFragment
) : () -> MessageListFragment {
    /**
     * Returns the same fragment instance on every call; nothing is created.
     */
    override fun invoke() = fragment
}

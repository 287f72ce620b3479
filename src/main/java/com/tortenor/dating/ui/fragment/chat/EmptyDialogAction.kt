/*
 * A single shared no-op callback for dialog actions that should do nothing.
 */
package com.tortenor.dating.ui.fragment.chat

internal object EmptyDialogAction : () -> Unit {
    override fun invoke() {}
}

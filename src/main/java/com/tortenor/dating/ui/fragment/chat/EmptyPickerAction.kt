/*
 * A single shared no-op callback for picker actions that need no work.
 */
package com.tortenor.dating.ui.fragment.chat

internal object EmptyPickerAction : () -> Unit {
    override fun invoke() { }
}

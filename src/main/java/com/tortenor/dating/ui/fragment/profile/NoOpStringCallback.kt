/*
 * Accepts a string and ignores it, returning at once.
 */
package com.tortenor.dating.ui.fragment.profile

internal object NoOpStringCallback : Function1<String, Unit> {
    override fun invoke(text: String) {}
}

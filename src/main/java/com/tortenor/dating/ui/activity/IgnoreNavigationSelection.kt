/*
 * Observer callback that casts its value to Int?, throwing if it holds another type.
 */
package com.tortenor.dating.ui.activity

private class IgnoreNavigationSelection : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val selection = value as Int?
    }
}

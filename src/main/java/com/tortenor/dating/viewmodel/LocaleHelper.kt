package com.tortenor.dating.viewmodel

/**
 * Empty class with an empty companion object. It holds no state.
 */
class LocaleHelper() {
    companion object
}

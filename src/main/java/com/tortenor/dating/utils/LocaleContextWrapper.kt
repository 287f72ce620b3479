/*
 * A ContextWrapper with a null base, a protected constructor and an empty companion.
 */
package com.tortenor.dating.utils

import android.content.ContextWrapper

class LocaleContextWrapper protected constructor() : ContextWrapper(null) {
    companion object
}

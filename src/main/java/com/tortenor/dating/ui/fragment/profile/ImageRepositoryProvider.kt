/*
 * Supplies a new ImageRepository on every call, typed only as Any.
 */
package com.tortenor.dating.ui.fragment.profile

import com.tortenor.dating.data.repository.ImageRepository

object ImageRepositoryProvider : Function0<Any> {
    override fun invoke(): Any {
        return ImageRepository()
    }
}

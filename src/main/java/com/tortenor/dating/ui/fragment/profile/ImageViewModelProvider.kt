/*
 * Builds an ImageViewModel from the fragment's user and image repository holders, casting each
 * value; a holder of any other type throws ClassCastException.
 */
package com.tortenor.dating.ui.fragment.profile

import com.tortenor.dating.data.repository.ImageRepository
import com.tortenor.dating.data.repository.UserRepository
import com.tortenor.dating.viewmodel.shared.ImageViewModel

class ImageViewModelProvider(
    private val fragment: EditProfileFragment
) : Function0<Any> {
    override fun invoke(): Any {
        return ImageViewModel(
            userRepository = fragment.userRepository.value as UserRepository,
            imageRepository = fragment.imageRepository.value as ImageRepository
        )
    }
}

/*
 * Builds a UserViewModel from the fragment's user repository holder, casting its value; any other
 * type throws ClassCastException.
 */
package com.tortenor.dating.ui.fragment.profile

import com.tortenor.dating.data.repository.UserRepository
import com.tortenor.dating.viewmodel.shared.UserViewModel

class UserViewModelProvider(
    private val fragment: EditProfileFragment
) : Function0<Any> {
    override fun invoke(): Any {
        return UserViewModel(
            repository = fragment.userRepository.value as UserRepository
        )
    }
}

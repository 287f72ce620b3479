/*
 * Callback for user detail results that ignores every value, including null.
 */
package com.tortenor.dating.ui.fragment.profile

import com.tortenor.dating.data.model.UserDetailResult

object UserDetailResultAction : Function1<UserDetailResult?, Unit> {
    override fun invoke(p1: UserDetailResult?) {}
}

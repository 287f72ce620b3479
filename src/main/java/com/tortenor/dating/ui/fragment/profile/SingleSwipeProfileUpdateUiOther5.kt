/*
 * Compares a non-null status, ignoring case, with the map value stored under the user's lowercased
 * lang.
 */
package com.tortenor.dating.ui.fragment.profile

import com.tortenor.dating.data.local.Entities.User

class SingleSwipeProfileUpdateUiOther5(
    private val map: Map<String,String>,
    private val user: User,
) : (String?) -> Unit {
    override fun invoke(status: String?) {
        status?.let {
            if (map[user.lang.lowercase()] == status.lowercase()){
            }
        }

    }
}

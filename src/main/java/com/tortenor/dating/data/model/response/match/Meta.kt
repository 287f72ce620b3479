/*
 * Holds the Pagination and Cursor that FriendListResponse returns alongside its data list.
 */
package com.tortenor.dating.data.model.response.match

data class Meta(
    val pagination: Pagination,
    val cursor: Cursor
)

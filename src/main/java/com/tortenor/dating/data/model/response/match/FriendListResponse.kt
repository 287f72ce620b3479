/*
 * Response that pairs a list of Data entries with one Meta holding pagination and cursor.
 */
package com.tortenor.dating.data.model.response.match

data class FriendListResponse(
    val data: List<Data>,
    val meta: Meta
)

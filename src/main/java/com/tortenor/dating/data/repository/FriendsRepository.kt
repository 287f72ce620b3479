/*
 * Declares FriendsRepository as an empty class with no members.
 */
package com.tortenor.dating.data.repository

class FriendsRepository

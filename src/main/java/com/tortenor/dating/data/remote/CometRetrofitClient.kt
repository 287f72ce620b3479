/*
 * Declares an empty class with no members, state or behavior.
 */
package com.tortenor.dating.data.remote

class CometRetrofitClient

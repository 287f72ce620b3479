/*
 * Fetches page quotePage of quote matches and merges it onto the cache when loading more. It then
 * publishes the result to quoteMatch and advances paging; any exception's message goes to
 * errorMessage.
 */
package com.tortenor.dating.viewmodel.shared

suspend fun UserViewModel.getQuoteMatch(userID: String, loadMore: Boolean) {
    try {
        val response = repository.getQuoteMatchList(userID, quotePage)
        // When loading more, combine the new page with the cached result
        val merged = if (loadMore && quoteMatchCache != null) {
            UserViewModel.mergeQuoteMatch(quoteMatchCache!!, response)
        } else {
            response
        }

        quoteMatchCache = merged
        quoteMatch.value = merged

        // Paging is decided by the fresh page's hasMore, not by the merged result.
        if (response.hasMore) {
            quotePage++
        } else {
            quoteHasMore = false
        }
    } catch (e: Exception) {
        errorMessage.value = e.message
    } finally {
        // Runs after success, exception or cancellation alike.
        quoteMatchLoading = false
    }
}

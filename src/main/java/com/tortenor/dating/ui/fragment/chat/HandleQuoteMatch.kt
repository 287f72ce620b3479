/*
 * Function object for quote-match taps: ignores the position and opens a conversation with the
 * match's receiver, name and first profile image.
 */
package com.tortenor.dating.ui.fragment.chat

import com.tortenor.dating.data.model.response.QuoteMatch

internal class HandleQuoteMatch(private val fragment: MatchListFragment) : (QuoteMatch, Int) -> Unit {
    override fun invoke(data: QuoteMatch, pos: Int) {
        MatchListFragment.openConversation(fragment, data.receiverUid, data.name, data.profileImage1)
    }

}

/*
 * Lists the user's chat conversations, filters them by a search box and opens a chat when one is
 * tapped. onCreate reads the stored uid and takes MessageViewModel and SharedViewModel from the
 * activity, so their state can outlive this fragment's view. onViewCreated observes the
 * conversations LiveData, caches the latest list in a field that both the observer and the text
 * watcher filter through matchesQuery, then requests the first page. Last, it opens the socket
 * only if an access token is stored.
 */
package com.tortenor.dating.ui.fragment.chat

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.IncludedLayoutBinding
import app.binding.SearchEditBinding
import com.tortenor.dating.TortenorApplication
import com.tortenor.dating.R
import com.tortenor.dating.data.model.chat.Conversation
import com.tortenor.dating.data.remote.SocketHandler
import com.tortenor.dating.ui.adapter.chat.ConversationListAdapter
import com.tortenor.dating.ui.fragment.BaseFragment
import com.tortenor.dating.utils.SecurePrefs
import com.tortenor.dating.utils.setGone as gone
import com.tortenor.dating.utils.setVisible as visible
import com.tortenor.dating.viewmodel.chat.MessageViewModel
import com.tortenor.dating.viewmodel.shared.SharedViewModel
import timber.log.Timber

class ConversationListFragment : BaseFragment<SearchEditBinding>() {
    /**
     * Filters always start from this full list, not from the adapter's possibly filtered contents,
     * so clearing the search restores every conversation.
     */
    private var conversations: List<Conversation> = emptyList()
    private lateinit var uid: String
    private lateinit var messageViewModel: MessageViewModel
    private lateinit var adapter: ConversationListAdapter
    private lateinit var sharedViewModel: SharedViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Read once here; the click handler and matchesQuery compare it with participant uids to
        // decide who the other person is.
        uid = TortenorApplication.prefs.sharedPreferences.getString("uid", "").toString()
        messageViewModel = ViewModelProvider(requireActivity())[MessageViewModel::class.java]
        sharedViewModel = ViewModelProvider(requireActivity())[SharedViewModel::class.java]

        adapter = ConversationListAdapter(arrayListOf()){
            val bundle = Bundle()
            // The other person is the receiver if the current user is the sender, otherwise the
            // sender; a null sender compares unequal, so the else branch runs.
            val isSender = uid== it.sender?.uid

            if (isSender) {
                bundle.putString("conversationId", it._id)
                bundle.putString("receiverUid", it.receiver?.uid)
                bundle.putString("receiverName", it.receiver?.displayName)
                // A null photo falls back to an empty string, while uid and name may still be
                // stored as null.
                bundle.putString("receiverPhoto", it.receiver?.profileImage ?: "")
                // Both branches put the same five keys, so the chat screen reads one argument
                // layout; isSender tells it which role the current user holds.
                bundle.putBoolean("isSender", isSender)

            } else {
                bundle.putString("conversationId", it._id)
                bundle.putString("receiverUid", it.sender?.uid)
                bundle.putString("receiverName", it.sender?.displayName)
                bundle.putString("receiverPhoto", it.sender?.profileImage ?: "")
                bundle.putBoolean("isSender", isSender)

            }

            navigateTo(R.id.action_conversationListFragment_to_chatFragment, args = bundle)
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView: RecyclerView = binding.resultList
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = adapter

        // Load more conversations when scrolled near the end of the list
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Example: 10 items, first visible position 3, 3 children shown gives 3 + 3 = 6 >=
                // 10 - 5 = 5, so another page is requested. This runs on every scroll callback
                // that meets the threshold, and it passes true where the first load in
                // onViewCreated passes false.
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val visibleItemCount = layoutManager.childCount
                val totalItemCount = layoutManager.itemCount
                val pastItemCount = layoutManager.findFirstVisibleItemPosition()

                if (pastItemCount + visibleItemCount >= totalItemCount - 5) {
                    messageViewModel.fetchConversations(uid, true)
                }
            }
        })

        // Bound to viewLifecycleOwner, so updates stop once the view is destroyed and binding is
        // not touched afterwards.
        messageViewModel.conversations.observe(viewLifecycleOwner) { conversationList ->
            if (!conversationList.isNullOrEmpty()) {
                binding.searchInput.visible()
                binding.includedLayout.rootLayout.gone()
                binding.resultList.visible()
                // Clears the flag set to true just before the first fetch, in both the non-empty
                // and the empty branch.
                sharedViewModel.setVisible(false)
                this.conversations=conversationList
                // The current search text is reapplied so a refreshed list keeps an active filter
                // instead of showing everything.
                val query = binding.searchInput.text.toString().trim()
                adapter.updateConversations(
                    if (query.isBlank()) conversationList
                    else conversationList.filter { matchesQuery(it, query) }
                )
            } else {
                // A null or empty list hides the search box and the list and shows the included
                // layout in their place.
                binding.searchInput.gone()
                binding.includedLayout.rootLayout.visible()
                binding.resultList.gone()
                sharedViewModel.setVisible(false)
                // Timber.tag applies only to the next log call, so it must come straight before
                // Timber.d.
                Timber.tag("chat_observer")
                Timber.d("No conversations found")
            }
        }

        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val query = s.toString().trim()

                // Whitespace-only text counts as blank because the query is trimmed first.
                if (query.isBlank()) {
                    // no filter → show original full list
                     adapter.updateConversations(conversations)
                } else {
                    // filter by person-name or lastMsg.text, ignoring case
                    val filtered = conversations.filter { matchesQuery(it, query) }

                    // update adapter with filtered subset
                     adapter.updateConversations(filtered)
                }
            }

            override fun afterTextChanged(s: Editable?) {}

            // onTextChanged gets (s, start, before, count)

        })
        // Set before fetchConversations so the observer, which sets it back to false, runs after
        // it.
        sharedViewModel.setVisible(true)
        messageViewModel.fetchConversations(uid, false)

        // The token comes from encrypted preferences; without it the list still loads and no
        // socket is opened.
        val accessToken= SecurePrefs.getEncryptedPrefs(TortenorApplication.appContext).getString("access_token",null)
        if (accessToken != null){
            SocketHandler.initialize(accessToken )
            SocketHandler.connect()
        }
    }

    // The search rule: the other participant's name or the last message text, ignoring case.
    private fun matchesQuery(conversation: Conversation, query: String): Boolean {
        // Example: query "an" matches a conversation whose other participant is "Anna" even with
        // no last message. Null names and texts become empty strings; callers never pass a blank
        // query, since both check isBlank first.
        val personName = if (uid == conversation.sender?.uid)
            conversation.receiver?.displayName.orEmpty()
        else
            conversation.sender?.displayName.orEmpty()
        return personName.contains(query, ignoreCase = true) ||
                conversation.lastMsg?.text.orEmpty().contains(query, ignoreCase = true)
    }

    // Binds the layout's views by id and fails on the first missing one
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): SearchEditBinding {
        val view = inflater.inflate(2131558522, container, false)
        // missingId is advanced before each lookup, so the throw at the end names the first view
        // not found.
        var missingId = 2131362622
        val resultList = ViewBindings.findChildViewById<RecyclerView>(view, 2131362622)
        if (resultList != null) {
            missingId = 2131363531
            val includedView = ViewBindings.findChildViewById<View>(view, 2131363531)
            if (includedView != null) {
                // The included layout's inner TextView is checked on its own and reported by its
                // own id, not through missingId.
                if (ViewBindings.findChildViewById<TextView>(includedView, 2131363542) == null) {
                    val resourceName = includedView.resources.getResourceName(2131363542)
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                }
                val includedLayout = IncludedLayoutBinding(includedView as LinearLayout)
                missingId = 2131364029
                val searchInput = ViewBindings.findChildViewById<EditText>(view, 2131364029)
                if (searchInput != null) {
                    missingId = 2131364295
                    // These two TextViews and the View after them are only checked for presence
                    // and are not kept in the binding.
                    if (ViewBindings.findChildViewById<TextView>(view, 2131364295) != null) {
                        missingId = 2131364296
                        if (ViewBindings.findChildViewById<TextView>(view, 2131364296) != null) {
                            missingId = 2131364450
                            if (ViewBindings.findChildViewById<View>(view, 2131364450) != null) {
                                return SearchEditBinding(view as ConstraintLayout, resultList, includedLayout, searchInput)
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}

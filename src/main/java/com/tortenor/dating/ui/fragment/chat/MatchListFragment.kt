/*
 * Shows the stored uid's matches in three sections (quote, normal and fii), all filled from one
 * paged getQuoteMatch request on an activity-scoped UserViewModel. onCreateView builds the
 * binding, fires the first request and registers observers. Each quoteMatch result then decides
 * which sections and the empty layout are visible and refills their adapters. Scrolling the normal
 * grid fades the quote section and, at the end of the list, asks for the next page, whose result
 * goes through the same observer. Every item tap goes to openConversation, which navigates to the
 * chat screen only while the fragment is attached.
 */
package com.tortenor.dating.ui.fragment.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.tortenor.dating.TortenorApplication
import com.tortenor.dating.R
import com.tortenor.dating.data.local.AppDatabase
import com.tortenor.dating.data.repository.UserRepository
import com.tortenor.dating.ui.adapter.FiiMatchAdapter
import com.tortenor.dating.ui.adapter.QuoteMatchAdapter
import com.tortenor.dating.ui.adapter.chat.NormalMatchAdapter
import com.tortenor.dating.utils.setGone
import com.tortenor.dating.utils.setVisible
import com.tortenor.dating.viewmodel.FriendsViewModel
import com.tortenor.dating.viewmodel.ViewModelFactory
import com.tortenor.dating.viewmodel.chat.MessageViewModel
import com.tortenor.dating.viewmodel.shared.SharedViewModel
import com.tortenor.dating.viewmodel.shared.UserViewModel
import databinding.FragmentMatchListBinding
import app.tasks6.TaskRunnable

class MatchListFragment : Fragment() {
    private var _binding: FragmentMatchListBinding? = null
    /**
     * Non-null view of _binding, valid only between onCreateView and onDestroyView; outside that
     * span the !! throws.
     */
    val binding get() = _binding!!
    private lateinit var uid: String
    private lateinit var userRepository: UserRepository
    private lateinit var userViewModel: UserViewModel
    private lateinit var factory: ViewModelFactory<UserViewModel>
    private var normalAdapter : NormalMatchAdapter? = null
    private var quoteAdapter : QuoteMatchAdapter? = null
    private var fiiAdapter : FiiMatchAdapter? = null
    private val sharedViewModel: SharedViewModel by activityViewModels()
    private val friendsViewModel: FriendsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // uid must be set here, before onCreateView passes it to every getQuoteMatch call; reading
        // the lateinit field unset would throw.
        uid = TortenorApplication.prefs.sharedPreferences.getString("uid","").toString()
        val database = AppDatabase(requireContext())
        userRepository = UserRepository(database)
        factory = ViewModelFactory { UserViewModel(userRepository) }
        // Scoped to the activity, so the view model and its LiveData outlive this fragment's view
        // and survive its recreation; the factory is used only when the activity's store has no
        // instance yet.
        userViewModel = ViewModelProvider(requireActivity(),factory).get(UserViewModel::class.java)
        ViewModelProvider(requireActivity()).get(MessageViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(2131558544, container, false)
        // Returns Nothing, so each lookup below reads as find-or-fail; the message names the
        // missing resource.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val fiiLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131362846) ?: missingView(2131362846)
        val fiiList = ViewBindings.findChildViewById<RecyclerView>(view, 2131362847) ?: missingView(2131362847)
        val quoteLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131362951) ?: missingView(2131362951)
        val quoteList = ViewBindings.findChildViewById<RecyclerView>(view, 2131362953) ?: missingView(2131362953)
        val emptyLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131363541) ?: missingView(2131363541)
        // These two children are only checked for presence; the binding does not keep them.
        ViewBindings.findChildViewById<TextView>(view, 2131363542) ?: missingView(2131363542)
        ViewBindings.findChildViewById<TextView>(view, 2131363543) ?: missingView(2131363543)
        val root = view as ScrollView
        val matchesTitle = ViewBindings.findChildViewById<TextView>(view, 2131364276) ?: missingView(2131364276)
        val users = ViewBindings.findChildViewById<RecyclerView>(view, 2131364427) ?: missingView(2131364427)
        _binding = FragmentMatchListBinding(root, fiiLayout, fiiList, quoteLayout, quoteList, emptyLayout, matchesTitle, users)
        // Set to true before the request; the quoteMatch observer sets it back to false on both of
        // its branches.
        sharedViewModel.setVisible(true)
        // The first request is a fresh load (loadMore false); page loads triggered by scrolling
        // pass true.
        userViewModel.getQuoteMatch(uid,false)
        // A true flag hides the matches title and a false flag shows it.
        userViewModel.flagState.observe(viewLifecycleOwner){
            if (it!=null){
                if (it) setGone(binding.matchesTitle) else setVisible(binding.matchesTitle)
                // Consumes the flag: LiveData replays its last value to a new observer, so without
                // clearing it a recreated view would apply the old flag again.
                userViewModel.flagState.value =null
            }
        }

        friendsViewModel.error.observe(viewLifecycleOwner,StringObserver())
        friendsViewModel.friends.observe(viewLifecycleOwner) {
            // Both this observer and the quoteMatch one set the grid's visibility; whichever runs
            // last decides.
            if (it.isNotEmpty()) setVisible(binding.users) else setGone(binding.users)
        }
        binding.users.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Scrolling down fades the quote row out over 200 ms.
                if (dy > 0){
                    binding.quoteLayout.animate().alpha(0f).setDuration(200).withEndAction(TaskRunnable(this@MatchListFragment,2))
                } else if (dy < 0){
                    val layoutManager : GridLayoutManager = recyclerView.layoutManager as GridLayoutManager
                    val lastVisibleItem = layoutManager.findFirstVisibleItemPosition()
                    // Despite its name this holds the first visible position; the quote row comes
                    // back only when the grid is scrolled up while position 0 or 1 is in view.
                    if (lastVisibleItem <= 1) {
                        binding.quoteLayout.visibility = View.VISIBLE
                        binding.quoteLayout.animate().alpha(1f).setDuration(200)
                    }
                }
                // Load the next page once the end of the list is reached
                val layoutManager : GridLayoutManager = recyclerView.layoutManager as GridLayoutManager
                val totalItems = layoutManager.childCount
                val lastItems = layoutManager.itemCount
                val lastVisibleItem = layoutManager.findFirstVisibleItemPosition()
                // Example: first visible 18, 4 children attached, 22 items gives 18 + 4 >= 22, so
                // the next page is requested; this runs on every scroll event in either direction,
                // so it can fire repeatedly while the end stays in view.
                if (lastVisibleItem + totalItems >= lastItems){
                    // Only asks for more once at least one child is attached.
                    if (totalItems > 0) {
                        userViewModel.getQuoteMatch(uid, true)}
                }
            }
        })
        userViewModel.quoteMatch.observe(viewLifecycleOwner) {
            // Status 1 is the only result handled as data; null or any other status takes the else
            // branch, which shows the empty layout.
            if (it != null && it.status == 1) {
                sharedViewModel.setVisible(false)
                val isQuoteNull = it.getMatchbyLoveQuote.isEmpty()
                val isNormalNull = it.match.isEmpty()
                val isFiiNull = it.getFiiMatch.isEmpty()
                if (!isQuoteNull){
                    setVisible(binding.quoteLayout)
                    // The quote adapter is built once and then refilled in place, so the
                    // horizontal row keeps its adapter and layout manager across pages.
                    if (quoteAdapter == null){
                        quoteAdapter = QuoteMatchAdapter(ArrayList(it.getMatchbyLoveQuote)) { data, _ ->
                            openConversation(this, data.receiverUid, data.name, data.profileImage1)
                        }
                        binding.quoteList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL,false)
                        binding.quoteList.adapter = quoteAdapter
                    } else{
                        quoteAdapter?.let { adapter ->
                            val newData = it.getMatchbyLoveQuote.toMutableList()
                            // Replaces rather than appends, so the row shows only the latest
                            // response's quote matches.
                            adapter.matches.clear()
                            adapter.matches.addAll(newData)
                            adapter.notifyDataSetChanged()
                        }
                    }
                } else{
                    setGone(binding.quoteLayout)
                }

                if (!isNormalNull) {
                    setVisible(binding.users)
                    setVisible(binding.matchesTitle)
                    // A new adapter is built for every result from it.match alone, so the grid
                    // shows exactly what this response holds.
                    normalAdapter = NormalMatchAdapter(it.match) { data, _ ->
                        openConversation(this, data.receiverUid, data.name,  data.profileImage1)
                    }

                    // The scroll listener casts this layout manager to GridLayoutManager, so it
                    // must stay a grid. A later page keeps it and the views shown, so the list
                    // stays where it was scrolled to.
                    if (binding.users.layoutManager !is GridLayoutManager) binding.users.layoutManager = GridLayoutManager(requireContext(),2)
                    binding.users.swapAdapter(normalAdapter, false)
                    } else {
                        setGone(binding.users)
                        setGone(binding.matchesTitle)
                    }

                if (!isFiiNull){
                    setVisible(binding.fiiLayout)
                    // Unlike the quote row, the fii row gets a new adapter and a new layout
                    // manager on each result, which resets its scroll position.
                    fiiAdapter = FiiMatchAdapter(it.getFiiMatch) { data, _ ->
                        openConversation(this, data.receiverUid, data.name, data.profileImage)
                    }
                    binding.fiiList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL,false)
                    binding.fiiList.adapter = fiiAdapter
                } else{
                    setGone(binding.fiiLayout)
                }

                // The empty layout shows only when all three lists came back empty.
                if (isNormalNull && isQuoteNull && isFiiNull) {
                    setVisible(binding.emptyLayout)
                } else {
                    setGone(binding.emptyLayout)
                }
            } else {
                // The failure path hides the quote row and the grid but leaves fiiLayout and
                // matchesTitle as they were.
                setGone(binding.quoteLayout)
                setGone(binding.users)
                setVisible(binding.emptyLayout)
                sharedViewModel.setVisible(false)
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        // A running fade's end action reads the binding, so it is cancelled with the view.
        _binding?.quoteLayout?.animate()?.cancel()
        super.onDestroyView()
        // Cleared after super so the view can be released; nothing may read binding after this
        // point.
        _binding = null
    }

    companion object{
        /**
         * Shared by HandleQuoteMatch and the adapter callbacks; receiverUid is stored both as
         * conversationId and as receiverUid.
         */
        fun openConversation(obj: MatchListFragment, receiverUid: String?,name:String?,img:String?){
            val bundle = Bundle()
            bundle.putString("conversationId", receiverUid)
            bundle.putString("receiverUid", receiverUid)
            bundle.putString("receiverName", name)
            bundle.putString("receiverPhoto", img)
            // Navigates only while attached, so a tap delivered after the fragment is removed does
            // nothing instead of failing in findNavController.
            if (obj.isAdded) obj.findNavController().navigate(R.id.allChatFragment,bundle,null)
        }
    }

}

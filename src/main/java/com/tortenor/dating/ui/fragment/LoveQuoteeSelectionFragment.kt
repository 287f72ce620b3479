/*
 * Lists love quotes in the user's language and passes a picked quote on to the send-GIF screen.
 * onCreate builds the view models, with UserViewModel scoped to the activity and made by a factory
 * over a database-backed repository. onViewCreated registers observers for mt, mtState and
 * loveQuotee, reads the saved language, raises the shared visibility flag and requests quotes. The
 * loveQuotee observer stores backgrounds and GIFs before it builds the adapter, so clicks can only
 * reach onQuoteClicked after those lists are set. A click logs an analytics event, then navigates
 * with this fragment's arguments plus the loaded lists and count.
 */
package com.tortenor.dating.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.binding.LoveQuoteeSelectionBinding
import com.tortenor.dating.R
import com.tortenor.dating.data.local.AppDatabase
import com.tortenor.dating.data.repository.UserRepository
import com.tortenor.dating.ui.adapter.LoveQuoteeSelectionAdapter
import com.tortenor.dating.utils.Analytics
import com.tortenor.dating.viewmodel.ViewModelFactory
import com.tortenor.dating.viewmodel.shared.SharedViewModel
import com.tortenor.dating.viewmodel.shared.UserViewModel
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import unnamed.IndexedClickListener

class LoveQuoteeSelectionFragment : BaseFragment<LoveQuoteeSelectionBinding>(), LoveQuoteeSelectionAdapter.OnLoveQuoteeClickListener {

    lateinit var sharedViewModel: SharedViewModel
    lateinit var userViewModel: UserViewModel
    private lateinit var userRepository: UserRepository
    private lateinit var userFactory: ViewModelFactory<UserViewModel>
    /**
     * Holds the loveQuote value from mtState and stays 0 until that emits; it is forwarded as
     * totallovequotee.
     */
    private var totalLoveQuotes = 0
    private lateinit var backgroundList : ArrayList<String>
    private lateinit var gifList : ArrayList<String>
    /**
     * Starts as en, is replaced from the Settings preferences in onViewCreated, and is sent as the
     * analytics language parameter.
     */
    private var language = "en"
    /**
     * LoveQuoteeLanguageCallback dismisses this sheet after a pick, so it must be assigned before
     * that callback runs.
     */
    lateinit var bottomSheet: LanguageSelectionBottomSheet
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appDatabase = AppDatabase(requireContext())
        userRepository = UserRepository(appDatabase)
        userFactory = ViewModelFactory { UserViewModel(userRepository) }
        // Both providers use the activity as owner, so the factory builds UserViewModel only when
        // the activity has none yet; later fragments share that instance.
        sharedViewModel = ViewModelProvider(requireActivity())[SharedViewModel::class.java]
        userViewModel = ViewModelProvider(requireActivity(), userFactory)[UserViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only a non-null response with status 1 reaches setMt; any other status is ignored.
        userViewModel.mt.observe(viewLifecycleOwner) {response->
            if(response != null){
                if(response.status == 1){
                    userViewModel.setMt(response.mt)
                }

            }

        }
        // Shows the count as text; a null emission keeps the last shown value.
        userViewModel.mtState.observe(viewLifecycleOwner) { response ->
            response?.let {
                totalLoveQuotes = response.loveQuote
                (binding as LoveQuoteeSelectionBinding).loveQuoteCount.text = "$totalLoveQuotes"
            }
        }

        // Lowers the visibility flag raised before the request and keeps the lists for
        // onQuoteClicked; the casts require the background and gif lists to be ArrayLists. Each
        // emission replaces the adapter.
        userViewModel.loveQuotee.observe(viewLifecycleOwner) { response ->
            response?.let {
                sharedViewModel.setVisible(false)
                backgroundList = it.background as ArrayList<String>
                gifList = it.gif as ArrayList<String>
                (binding as LoveQuoteeSelectionBinding).recyclerList.layoutManager =
                    LinearLayoutManager(context)
                (binding as LoveQuoteeSelectionBinding).recyclerList.adapter =
                    LoveQuoteeSelectionAdapter(it.quotes, this)

            }
        }
        // A missing Language key falls back to en.
        val sharedPref =
            requireActivity().getSharedPreferences("Settings", Context.MODE_PRIVATE)
         language = sharedPref.getString("Language", "en").toString()
        // The flag is raised before the request and is lowered only by the loveQuotee observer.
        sharedViewModel.setVisible(true)
        userViewModel.getLoveQuotee(language)

        (binding as LoveQuoteeSelectionBinding).backButton.setOnClickListener (SwitchClickListener(this, 0))
        (binding as LoveQuoteeSelectionBinding).nextButton.setOnClickListener (IndexedClickListener(this, 0))

        // Tied to viewLifecycleOwner, so the callback goes away with the view. Only the
        // messageListFragment flow returns there; every other fragmentType, including a missing
        // one, returns to the profile page.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if ( requireArguments().getString("fragmentType")=="swipeProfile") {
                    findNavController().popBackStack(R.id.singleSwipeProfileFragment, false)
                } else if (requireArguments().getString("fragmentType")=="flutrrtunesProfile") {
                    findNavController().popBackStack(R.id.singleSwipeProfileFragment, false)
                } else if ( requireArguments().getString("fragmentType")=="messageListFragment") {
                    findNavController().popBackStack(R.id.messageListFragment, false)
                } else {
                    findNavController().popBackStack(R.id.singleSwipeProfileFragment, false)
                }


            }
        })

    }


    /**
     * The position string comes from the adapter as is and is logged as the number parameter.
     */
    override fun onQuoteClicked(quote: String, position: String) {
        val analytics = Analytics()
        analytics.firebaseAnalytics = Firebase.analytics
        val addParams = Bundle()
            addParams.putString(
                "number", position
            )
            addParams.putString(
                "language", language
            )

        analytics.firebaseAnalytics.logEvent(
            "love_quote",
             addParams
        )
        // positionToRemove is read with getInt, so an absent key forwards 0; absent string keys
        // forward null.
        val idd = Bundle().apply {
            putString("name", requireArguments().getString("name"))
            putString("lovequoteemessage", quote)
            putStringArrayList("lovequoteebackground", backgroundList)
            putStringArrayList("lovequoteegif", gifList)
            putInt("totallovequotee", totalLoveQuotes)
            putString("senduidquote", requireArguments().getString("senduidquote"))
            putString("fragmentType", requireArguments().getString("fragmentType"))
            putInt("positionToRemove", requireArguments().getInt("positionToRemove"))
        }
        // Only the messageListFragment flow copies the conversation and receiver fields; other
        // flows leave them out of the bundle.
        if  (requireArguments().getString("fragmentType")=="messageListFragment") {
            idd.putBoolean("isSender",requireArguments().getBoolean("isSender"))
                idd.putString("conversationId",requireArguments().getString("conversationId"))
                idd.putString("receiverUid",requireArguments().getString("receiverUid"))
                idd.putString("receiverName",requireArguments().getString("receiverName"))
                idd.putString("receiverPhoto",requireArguments().getString("receiverPhoto"))

            }

        navigateTo(R.id.action_loveQuoteeSelectionFragment_to_loveQuoteeSendGifFragment,  idd)
    }

        /**
         * Inflates without attaching to the container.
         */
        override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): LoveQuoteeSelectionBinding {
            return LoveQuoteeSelectionBinding.inflate(inflater, container, false)
        }
    }

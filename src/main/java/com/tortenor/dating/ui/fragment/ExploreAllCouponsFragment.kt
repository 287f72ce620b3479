/*
 * Shows coupon offers in a two-column grid, filters them by store name as the search text changes,
 * and implements showCouponDialog to present one offer in a bottom sheet. onCreate builds the
 * repository and an activity-scoped ExploreAllCouponViewModel. onStart registers the observers and
 * requests the first offers, the category list and the WhatsApp number check. The observers copy
 * loaded offers into originalCouponList and the adapter, show the filter button once categories
 * arrive, and keep the checked mobile number for the dialog. Scrolling down requests further
 * pages, either of all coupons or of selectedCategoryId, where -99 means no category.
 */
package com.tortenor.dating.ui.fragment

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SearchView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.binding.SearchListBinding2
import app.core.ScreenTracker
import com.bumptech.glide.Glide
import com.tortenor.dating.TortenorApplication
import com.tortenor.dating.R
import com.tortenor.dating.data.local.AppDatabase
import com.tortenor.dating.data.model.response.CategoryX
import com.tortenor.dating.data.model.response.Offer
import com.tortenor.dating.data.repository.CouponRepository
import com.tortenor.dating.ui.adapter.ExploreAllCouponAdapter
import com.tortenor.dating.ui.adapter.ItemClickListenerCoupon
import com.tortenor.dating.utils.Analytics
import com.tortenor.dating.utils.Util
import com.tortenor.dating.utils.setGone as gone
import com.tortenor.dating.utils.setVisible as visible
import com.tortenor.dating.viewmodel.ExploreAllCouponViewModel
import com.tortenor.dating.viewmodel.ViewModelFactory
import com.tortenor.dating.viewmodel.shared.SharedViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog

class ExploreAllCouponsFragment : BaseFragment<SearchListBinding2>(), ItemClickListenerCoupon {

    /**
     * Read in onCreate from the "uid" preference; if the key is absent it becomes an empty string,
     * which is still passed to the WhatsApp check.
     */
    lateinit var userId: String
    lateinit var sharedViewModel: SharedViewModel
    lateinit var couponRepository: CouponRepository
    lateinit var couponViewModel: ExploreAllCouponViewModel
    private lateinit var viewModelFactory: ViewModelFactory<ExploreAllCouponViewModel>

    /**
     * Created at most once per fragment instance, in onViewCreated or in the offers observer, so
     * it survives the view being recreated.
     */
    var couponAdapter: ExploreAllCouponAdapter? = null
    /**
     * Holds the full list last delivered by the view model; filterCoupons searches this rather
     * than the adapter, so clearing the query restores every loaded offer. Any read before the
     * first delivery must check isInitialized.
     */
    private lateinit var originalCouponList: List<Offer>

    /**
     * Null until a status-1 category response arrives; the filter button stays hidden and disabled
     * until then.
     */
    var categories: List<CategoryX>? = null
    /**
     * Replaced only by a status-1 WhatsApp check; the dialog changes its button label only for
     * exactly 10 characters, so the default "1" never does.
     */
    var mobileNumber: String = "1"
    /**
     * -99 means no category; CategoryFilterSelectedListener writes it and the scroll listener
     * reads it to choose between the all-coupons and by-category page requests.
     */
    var selectedCategoryId = -99

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Registered with this fragment as lifecycle owner, so the callback is active only while
        // the fragment is started and is removed when it is destroyed; back then goes to
        // creatorHomeFragment instead of the default pop.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (isAdded)
                    navigateTo(R.id.creatorHomeFragment, null)
            }
        }

        if (isAdded)
            requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        
        ScreenTracker.logEvent("settings_screen")
        userId = TortenorApplication.prefs.sharedPreferences.getString("uid", "").toString()


        AppDatabase.invoke(requireContext())

        couponRepository = CouponRepository()

        // Scoped to the activity, so the same instance is shared with other fragments of that
        // activity.
        sharedViewModel = ViewModelProvider(requireActivity()).get(SharedViewModel::class.java)

        // Because the provider is activity-scoped, a view model already stored for the activity is
        // returned as is, and this factory is only used for the first request.
        viewModelFactory = ViewModelFactory {
            ExploreAllCouponViewModel(couponRepository)
        }
        couponViewModel =
            ViewModelProvider(requireActivity(), viewModelFactory).get(
                ExploreAllCouponViewModel::class.java
            )
    }

    /**
     * Observers are registered here, after onViewCreated, because they need viewLifecycleOwner and
     * binding, which exist only once the view has been created.
     */
    override fun onStart() {
        super.onStart()
        observeViewModels()

        couponViewModel.getExploreAllCoupons()
        couponViewModel.getCouponCategory()


        couponViewModel.whatsAppMobileNumberExistCheck(userId)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = binding

        binding.recyclerList.layoutManager = GridLayoutManager(requireActivity(), 2)

        // The adapter is created once per fragment instance and kept on the field; each new view
        // of the list is given it.
        if (couponAdapter == null) {
            couponAdapter = ExploreAllCouponAdapter(this)
        }
        binding.recyclerList.adapter = couponAdapter

        // The filter button starts hidden and disabled; the category observer enables and shows
        // it.
        binding.filterBtn.gone()

        binding.filterBtn.isClickable = false
        binding.filterBtn.isEnabled = false
        binding.filterBtn.setOnClickListener(CouponCategoryClickListener(this, 0))

        binding.emptyText.setOnClickListener(FragmentNavigationClickListener(this, 0))

        // Both a submit and every text change filter the list; returning true tells the SearchView
        // the event is handled.
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                filterCoupons(query)
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                filterCoupons(newText)
                return true
            }
        })

        // Captured by the scroll listener below and recreated with each new view.
        var lastLoadTime: Long = 0
        var isScrolling = false

        binding.recyclerList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                val currentTime = System.currentTimeMillis()
                // Fires on any scroll-state change (drag, settle, idle) whose most recent
                // onScrolled moved down, and at least 20 ms after the previous request. For
                // example, a request at t=1000 ms blocks a state change at t=1015 but not one at
                // t=1030; lastLoadTime moves only when a request is actually sent.
                if (isScrolling && currentTime - lastLoadTime > 20) {
                    if (couponViewModel.hasMorePages) {
                        if (selectedCategoryId == -99) {
                            couponViewModel.getExploreAllCoupons()
                        } else {
                            couponViewModel.getCouponsByCategory(selectedCategoryId)
                        }
                        lastLoadTime = currentTime
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only the latest delta counts: an upward or zero scroll clears the flag, so
                // scrolling up never loads a page.
                isScrolling = dy > 0
            }
        })
    }

    fun observeViewModels() {
        // Offers are observed only after a status-1 explore response. Each emission replaces both
        // the stored full list and the adapter's list without reapplying the current search query.
        couponViewModel.exploreResponse.observe(viewLifecycleOwner) { response ->
            if (response != null) {
                if (response.status == 1) {
                    couponViewModel.offers.observe(viewLifecycleOwner) { offerList ->
                        if (offerList != null) {

                            if (couponAdapter == null) {
                                couponAdapter = ExploreAllCouponAdapter(this)
                                binding.recyclerList.adapter = couponAdapter
                            }

                            originalCouponList = offerList  // Store original list here
                            couponAdapter!!.couponList = offerList  // Show full list initially
                            couponAdapter!!.notifyDataSetChanged()
                            couponAdapter!!.updateList(offerList)
                        }
                    }
                }
            }
        }

        couponViewModel.couponCategory.observe(viewLifecycleOwner) {
            if (it != null) {
                if (it.status == 1) {
                    // Assigning the categories is the step that makes the filter usable.
                    categories = it.data.categories
                    binding.filterBtn.isClickable = true
                    binding.filterBtn.isEnabled = true
                    binding.filterBtn.visible()
                }
            }
        }

        couponViewModel.genericResponse.observe(viewLifecycleOwner) { response ->
            if (response != null) {
                if (response.status == 1) {
                    couponViewModel.genericResponseData.value = null
                    navigateTo(R.id.creatorHomeFragment, null)
                }
            }
        }

        couponViewModel.whatsAppCheck.observe(viewLifecycleOwner) { response->
            response?.let { check->
                if (check.status == 1) {
                    // A failed or non-1 check leaves mobileNumber at its previous value.
                    mobileNumber = check.mobile

                }
            }
        }

    }

    /**
     * A null query leaves the list untouched. Otherwise offers are kept whose store_name contains
     * the query, ignoring case. For example, "caf" keeps "Blue Cafe" and "CAFETERIA" but drops
     * "Coffee Bar".
     */
    fun filterCoupons(query: String?) {
        if (query == null) return
        // Nothing to filter until the coupons have been loaded
        if (!::originalCouponList.isInitialized) return

        if (query.isEmpty()) {
            // Show full list if query is empty
            couponAdapter?.updateList(originalCouponList)
        } else {
            val filteredList = originalCouponList.filter {
                it.store.store_name
                    .contains(query, ignoreCase = true)
            }
            couponAdapter?.updateList(filteredList)
        }
    }


    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): SearchListBinding2 {
        return SearchListBinding2.inflate(inflater, parent, false)
    }

    /**
     * Every lookup but title and expiry is unwrapped with !!, so the layout must contain the logo,
     * store name, category, description and claim-button ids, or this throws. The sheet is shown
     * first, and its views are filled in while it is visible.
     */
    override fun showCouponDialog(offer: Offer) {
        val d = BottomSheetDialog(
            requireContext(),
            R.style.SheetBottomDialogTheme)
        // requireParentFragment throws IllegalStateException unless this fragment is hosted inside
        // another fragment.
        val dialogView = requireParentFragment().layoutInflater.inflate(R.layout.coupon_details_pop_up_new, null)
        d.setContentView(dialogView)

        val imageLogoCreator: ImageView? = d.findViewById(R.id.logoCouponDetailsDialogPopUp)
        val storeNameCouponDetailsDialogPopUp: TextView? =
            d.findViewById(R.id.storeNameCouponDetailsDialogPopUp)
        val storeCategoryTV: TextView? =
            d.findViewById(R.id.categoryNameCouponDetailsDialogPopUp)
        val couponExpiry: TextView? = d.findViewById(R.id.couponExpiry)
        val descriptionTextViewTV: TextView? =
            d.findViewById(R.id.description)
        val couponTitle: TextView? = d.findViewById(R.id.couponTitle)


        // This is the claimCouponButton view; its label and click handler are set at the end.
        val cancelBtnCouponDetailsDialogPopUp: AppCompatButton? =
            d.findViewById(R.id.claimCouponButton)

        d.show()

        Analytics().logEvent("coupon_pop_up_show_explore")


        // The store drawable is shown until Glide has loaded the square logo.
        Glide.with(imageLogoCreator!!).load(offer.store.logo_square_url)
            .placeholder(R.drawable.store).into(imageLogoCreator)

        storeNameCouponDetailsDialogPopUp!!.text = offer.store.store_name

        storeCategoryTV!!.text = offer.category.category_name



        val rawText = offer.description
        val builder = SpannableStringBuilder()
        // The Kotlin literal "\\n" is a backslash followed by n, so this splits on that
        // two-character text, not on real newlines. Each piece becomes a paragraph, and the pieces
        // are joined by a blank line.
        val lines = rawText.split("\\n")

        for ((lineIndex, line) in lines.withIndex()) {
            // The bullet itself is removed by the split and re-appended before every part after
            // the first, so "x•y•z" reads the same but gains two coloured, bold bullets.
            val parts = line.split("•")
            for ((partIndex, part) in parts.withIndex()) {
                if (partIndex > 0) {
                    builder.append("•")
                    // start and end cover just the one bullet character appended;
                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended later out of both spans.
                    val start = builder.length - 1
                    val end = builder.length

                    builder.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.voucherTextColor)), // change color
                        start,
                        end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    // Apply bold
                    builder.setSpan(
                        TextAppearanceSpan(null, Typeface.BOLD, -1, null, null),
                        start,
                        end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                }

                builder.append(part)
            }
            // The separator goes only between lines, never after the last one.
            if (lineIndex < lines.size - 1) {
                builder.append("\n\n") // preserve original line breaks
            }
        }

        descriptionTextViewTV!!.text = builder

        // Exactly 10 characters from the WhatsApp check switch the label to share on WhatsApp;
        // otherwise the layout's own label stays.
        if (mobileNumber.length == 10) {
            cancelBtnCouponDetailsDialogPopUp!!.text = resources.getString(R.string.share_on_whatsapp)

        }

        couponTitle?.apply {
            // A null or empty title hides the view rather than showing blank space.
            if (offer.title.isNullOrEmpty()){
                gone()
            } else {
                visible()
                text = offer.title
            }
        }

        couponExpiry?.apply {
            if (offer.expires_on == null) {
                gone()
            } else {
                visible()
                // The qualified this takes the fragment's resources, because inside apply a bare
                // resources would resolve to the TextView's. The expiry is passed to
                // Util.formatDate through toString.
                text = this@ExploreAllCouponsFragment.resources.getString(R.string.offer_expires_on, Util.formatDate(offer.expires_on.toString()))
            }
        }


        cancelBtnCouponDetailsDialogPopUp!!.setOnClickListener(
            ClaimCouponClickListener(
                this,
                dialogView,
                d,
                offer
            )
        )
    }


}

/*
 * Shows a searchable list of gender options built from two parallel string arrays and sends the
 * result to the screen named by the page argument: edit, userGender, dateWhom or preference. Each
 * exit rebuilds a Bundle from this fragment's own arguments, so the data the caller had collected
 * is carried along to the destination. Picking a gender through navigateWithGender sends index 1
 * with the chosen name, while the system back button sends index -1 with the original gender
 * argument. Typing in the search view replaces the contents of genderModels and then notifies the
 * adapter that was built from that list.
 */
package com.tortenor.dating.ui.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.binding.SearchListBinding
import app.core.ScreenTracker
import com.tortenor.dating.R
import com.tortenor.dating.data.model.response.swipe.Detailed
import com.tortenor.dating.ui.adapter.ItemClickListener
import com.tortenor.dating.ui.adapter.OtherGenderAdapter
import com.tortenor.dating.utils.Analytics
import com.tortenor.dating.viewmodel.OtherGenderModel
import timber.log.Timber
import unnamed.IndexedClickListener

class OtherGenderFragment : BaseFragment<SearchListBinding>(), ItemClickListener {
    private lateinit var otherGenderAdapter: OtherGenderAdapter
    /**
     * Handed to the adapter at construction. Its contents are cleared and refilled rather than the
     * list being replaced, which is why it can stay a val.
     */
    private val genderModels = ArrayList<OtherGenderModel>()

    override fun onItemAction(
        view: View, position: Int, viewType: Int, userdata: Detailed, action: String, actionSelected: Boolean
    ) {

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Does nothing when the fragment is not attached to its activity.
                if (isAdded) {
                    val gender = requireArguments().getString("gender")
                    Timber.tag("gender-->").d(gender)
                    val bundle = Bundle()
                    // Back sends index -1 and echoes the incoming gender argument as otherGender.
                    // By contrast, navigateWithGender sends index 1 with the picked name.
                    bundle.putInt("index", -1)
                    bundle.putString("otherGender", gender)
                    // Registration fields are copied only when isRegistration is true. getBoolean
                    // returns false when that key is absent.
                    if (requireArguments().getBoolean("isRegistration")) {
                        bundle.putString("gender", requireArguments().getString("gender"))
                        bundle.putString("email", requireArguments().getString("email"))

                        bundle.putString("username", requireArguments().getString("username"))
                        bundle.putString(
                            "userGender",
                            requireArguments().getString("userGender")
                        )
                        bundle.putString("dob", requireArguments().getString("dob"))
                        bundle.putString(
                            "response_type",
                            requireArguments().getString("response_type")
                        )
                        bundle.putString("phone", requireArguments().getString("phone"))
                        bundle.putString("email", requireArguments().getString("email"))
                        bundle.putString("facebookId", requireArguments().getString("facebookId"))
                    }
                    // page decides the destination. If it is missing or matches none of the four
                    // values, no navigation happens, yet the back press is still consumed.
                    if (requireArguments().getString("page") == "edit") {
                        // Profile fields use getString with an empty-string default, so a missing
                        // key yields an empty string instead of null.
                        bundle.putString("homeTown", requireArguments().getString("homeTown", ""))
                        bundle.putString(
                            "education",
                            requireArguments().getString("education", "")
                        )
                        bundle.putString(
                            "institution",
                            requireArguments().getString("institution", "")
                        )
                        bundle.putString("work", requireArguments().getString("work", ""))
                        bundle.putString(
                            "religiousBelief",
                            requireArguments().getString("religiousBelief", "")
                        )
                        bundle.putString(
                            "height",
                            requireArguments().getString(
                                "height",
                                ""
                            )
                        )
                        bundle.putString(
                            "zodiac",
                            requireArguments().getString(
                                "zodiac",
                                ""
                            )
                        )
                        navigateTo(R.id.action_otherGenderFragment_to_editProfileFragment, bundle)
                    } else if (requireArguments().getString("page") == "userGender") {
                        navigateTo(R.id.action_otherGenderFragment_to_userGenderFragment, bundle)
                    } else if (requireArguments().getString("page") == "dateWhom") {
                        navigateTo(R.id.action_otherGenderFragment_to_userDateWhomFragment, bundle)
                    } else if (requireArguments().getString("page") == "preference") {
                        // The preference screen gets its filter values back as received. getInt
                        // yields 0 for a missing ageFrom, ageTo, compatibilityFrom or
                        // compatibilityTo key.
                        bundle.putString(
                            "passionPref1",
                            requireArguments().getString("passionPref1")
                        )
                        bundle.putString(
                            "passionPref2",
                            requireArguments().getString("passionPref2")
                        )
                        bundle.putString(
                            "passionEngPref1",
                            requireArguments().getString("passionEngPref1")
                        )
                        bundle.putString(
                            "passionEngPref2",
                            requireArguments().getString("passionEngPref2")
                        )
                        bundle.putInt(
                            "compatibilityTo",
                            requireArguments().getInt("compatibilityTo")
                        )
                        bundle.putInt(
                            "compatibilityFrom",
                            requireArguments().getInt("compatibilityFrom")
                        )
                        bundle.putInt("ageTo", requireArguments().getInt("ageTo"))
                        bundle.putInt("ageFrom", requireArguments().getInt("ageFrom"))
                        bundle.putString(
                            "distance",
                            requireArguments().getString("distance")
                        )
                        navigateTo(R.id.action_otherGenderFragment_to_preferenceFragment2, bundle)
                    }
                }
            }
        }
        // Registering with this fragment as the LifecycleOwner keeps the callback active only
        // while the fragment is started and removes it when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logged in onCreate, so the screen view is recorded once per fragment instance rather
        // than on each view recreation.
        ScreenTracker.logScreenAnalytics("other_gender_screen")
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.let { binding ->
            binding.itemList.layoutManager = LinearLayoutManager(requireActivity())

            // titles and subTitles are parallel arrays read by the same index. subTitles must have
            // at least as many entries as titles, or the lookup throws
            // ArrayIndexOutOfBoundsException.
            val titles = resources.getTextArray(R.array.other_gender_list)
            val subTitles = resources.getTextArray(R.array.other_gender_list_titles)

            // Initialize gender models
            genderModels.clear()
            // genderModels outlives the view, so it is cleared before this loop runs again on view
            // recreation. Because the list starts empty and indices rise from 0, add(index, …)
            // simply appends.
            titles.indices.forEach { index ->
                genderModels.add(index, OtherGenderModel(titles[index].toString(),subTitles[index].toString()))
            }

            // Search functionality
            binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                // Both submitting and every keystroke refilter, so the list updates as the user
                // types.
                override fun onQueryTextSubmit(newText: String?): Boolean {
                    filterGenders(newText)
                    return true
                }
                override fun onQueryTextChange(newText: String?): Boolean {
                    filterGenders(newText)
                    return true
                }

            })

            // The adapter receives this fragment as its ItemClickListener, along with the shared
            // genderModels list.
            otherGenderAdapter = OtherGenderAdapter(genderModels, this,requireContext())
            binding.itemList.adapter = otherGenderAdapter

            setupClickListeners(binding)
        }
    }

    /**
     * Inflates without attaching to container, because the fragment framework adds the root view
     * itself.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SearchListBinding {
        return SearchListBinding.inflate(inflater, container, false)
    }

    private fun setupClickListeners(binding: SearchListBinding) {
        // The divider and empty-text views each get a listener built from this fragment and an
        // action index.
        binding.divider.setOnClickListener(RegistrationClickListener(this, 0))
        binding.emptyText.setOnClickListener(IndexedClickListener(this, 1))
    }

    /**
     * Any subset of rows can change on a query, so the whole list is redrawn and the lint warning
     * about notifyDataSetChanged is suppressed.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun filterGenders(query: String?) {
        // Always starts again from the full resource arrays rather than narrowing the current
        // list, so deleting characters widens the results again. Matching is a case-insensitive
        // substring test using Kotlin's locale-independent lowercase(). A null or empty query
        // matches every title.
        val list = ArrayList<OtherGenderModel>()
        val titles = resources.getTextArray(R.array.other_gender_list)
        val subTitles = resources.getTextArray(R.array.other_gender_list_titles)

        // Filter the gender models based on query
        titles.indices.forEach { index ->
            if ((titles[index].toString().lowercase()).contains((query ?: "").lowercase())) {
                list.add(OtherGenderModel(titles[index].toString(), subTitles[index].toString()))
            }
        }
        // genderModels is the list the adapter was built with, so its contents are swapped before
        // notifying.
        genderModels.clear()
        genderModels.addAll(list)

        otherGenderAdapter.notifyDataSetChanged()
    }

    /**
     * Sends genderName to the screen named by page with index 1. It carries the same argument
     * copies as the back handler, plus genderPreference during registration.
     */
    fun navigateWithGender(view: View, genderName: String) {
        // The analytics event is logged before the page check, so it is recorded even when no
        // destination matches.
        val analyticsHelper = Analytics()
        analyticsHelper.logEvent("select_other_gender")
        val bundle = Bundle()
        bundle.putInt("index", 1)
        bundle.putString("otherGender", genderName)
        if (requireArguments().getBoolean("isRegistration")) {
            bundle.putString("gender", requireArguments().getString("gender"))
            bundle.putString("email", requireArguments().getString("email"))

            bundle.putString("username", requireArguments().getString("username"))
            bundle.putString(
                "userGender",
                requireArguments().getString("userGender")
            )
            bundle.putString(
                "genderPreference",
                requireArguments().getString("genderPreference")
            )
            bundle.putString("dob", requireArguments().getString("dob"))
            bundle.putString(
                "response_type",
                requireArguments().getString("response_type")
            )
            bundle.putString("phone", requireArguments().getString("phone"))
            bundle.putString("email", requireArguments().getString("email"))
            bundle.putString("facebookId", requireArguments().getString("facebookId"))
        }
        if (requireArguments().getString("page") == "edit") {
            bundle.putString("homeTown", requireArguments().getString("homeTown", ""))
            bundle.putString(
                "education",
                requireArguments().getString("education", "")
            )
            bundle.putString(
                "institution",
                requireArguments().getString("institution", "")
            )
            bundle.putString("work", requireArguments().getString("work", ""))
            bundle.putString(
                "religiousBelief",
                requireArguments().getString("religiousBelief", "")
            )
            bundle.putString(
                "height",
                requireArguments().getString(
                    "height",
                    ""
                )
            )
            bundle.putString(
                "zodiac",
                requireArguments().getString(
                    "zodiac",
                    ""
                )
            )
            if (isAdded) {
                navigateTo(R.id.action_otherGenderFragment_to_editProfileFragment, bundle)
            }
        } else if (requireArguments().getString("page") == "userGender") {
            if (isAdded) {
                navigateTo(R.id.action_otherGenderFragment_to_userGenderFragment, bundle)
            }
        }else if (requireArguments().getString("page") == "dateWhom") {
            if (isAdded) {
                navigateTo(R.id.action_otherGenderFragment_to_userDateWhomFragment, bundle)
            }
        } else if (requireArguments().getString("page") == "preference") {
            // Returns the preference screen's filter values as received, with the picked gender
            // added under otherGender.
            bundle.putString("passionPref1", requireArguments().getString("passionPref1"))
            bundle.putString("passionPref2", requireArguments().getString("passionPref2"))
            bundle.putString(
                "passionEngPref1",
                requireArguments().getString("passionEngPref1")
            )
            bundle.putString(
                "passionEngPref2",
                requireArguments().getString("passionEngPref2")
            )
            bundle.putInt("compatibilityTo", requireArguments().getInt("compatibilityTo"))
            bundle.putInt(
                "compatibilityFrom",
                requireArguments().getInt("compatibilityFrom")
            )
            bundle.putInt("ageTo", requireArguments().getInt("ageTo"))
            bundle.putInt("ageFrom", requireArguments().getInt("ageFrom"))
            bundle.putString("distance", requireArguments().getString("distance"))
            navigateTo(R.id.action_otherGenderFragment_to_preferenceFragment2, bundle)
        }
    }
    override fun onItemClick(position: Detailed, index: Int, viewType: Int) {

    }


}

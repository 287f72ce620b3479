/*
 * Runs the passion-selection step of registration. The user picks up to ten passions from a
 * sectioned RecyclerView, a set of fixed chips, or a searchable multilingual ListView loaded from
 * a CSV resource, and each pick is shown as a removable chip. Selection state lives in two
 * index-aligned lists, selectedNames and selectedLocalizedNames. handlePassionClick, togglePassion
 * and removePassion change those lists and then call refreshPassionViews to redraw the chips and
 * the continue button. Registration arguments such as name, birth date, gender and email are read
 * in onViewCreated and turned into fields such as zodiacSign. Location is fetched on resume when
 * permission is held and stored in the "id" SharedPreferences, with fixed default coordinates as
 * the fallback; the signup result arrives through passionViewModel.userLiveData, whose observer
 * saves identity data and navigates on.
 */
package com.tortenor.dating.ui.fragment.registration

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.SearchView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.binding.ResultsBinding
import app.core.EventLogger
import com.tortenor.dating.TortenorApplication
import com.tortenor.dating.R
import com.tortenor.dating.data.local.AppDatabase
import com.tortenor.dating.data.local.PassionDataProvider
import com.tortenor.dating.data.model.PassionItem
import com.tortenor.dating.data.model.PassionLanguage
import com.tortenor.dating.data.model.request.LocationMap
import com.tortenor.dating.data.model.request.SignupData
import com.tortenor.dating.data.model.request.UserRequest
import com.tortenor.dating.data.repository.UserRepository
import com.tortenor.dating.ui.activity.MainActivity
import com.tortenor.dating.ui.adapter.LabelSectionsAdapter
import com.tortenor.dating.ui.fragment.BaseFragment
import com.tortenor.dating.utils.Analytics
import com.tortenor.dating.utils.AppData
import com.tortenor.dating.utils.NetWorkUtils
import com.tortenor.dating.utils.SecurePrefs
import com.tortenor.dating.utils.getDeviceInfo
import com.tortenor.dating.utils.setGone
import com.tortenor.dating.utils.setInvisible
import com.tortenor.dating.utils.setVisible
import com.tortenor.dating.viewmodel.PassionViewModel
import com.tortenor.dating.viewmodel.ViewModelFactory
import com.tortenor.dating.viewmodel.shared.SharedViewModel
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.GeoPoint
import com.google.firebase.messaging.FirebaseMessaging
import com.vmadalin.easypermissions.EasyPermissions
import com.vmadalin.easypermissions.dialogs.SettingsDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.Locale

/**
 * Implements the EasyPermissions callbacks so that a grant can start a location fetch; every use
 * of binding casts it to ResultsBinding, the type createBinding inflates.
 */
class PassionFragment : BaseFragment<ResultsBinding>(), EasyPermissions.PermissionCallbacks {
    @SuppressLint("NotifyDataSetChanged")
    var distance: Int = 0
    /**
     * username, dob and email are copied from the fragment arguments in onViewCreated; a missing
     * key becomes the text "null" through toString().
     */
    var username: String = ""
    var dob: String = ""
    var email: String = ""
    /**
     * Lower bound checked by the first continue listener; refreshPassionViews separately enables
     * the button only from three selections.
     */
    private val minSelection = 1
    lateinit var passionViewModel: PassionViewModel
    lateinit var sharedViewModel: SharedViewModel
    /**
     * Replaced in onViewCreated by the sign computed from dob, or by an empty string when the day
     * or month is out of range.
     */
    var zodiacSign: String = "Leo"
    /**
     * userGender and dateWhom are normalised in onViewCreated to application-context strings;
     * genderPreference is stored as received.
     */
    var userGender: String = ""
    var genderPreference: String = ""
    var dateWhom: String = ""
    var selectedLanguage: String = ""
    @SuppressLint("NotifyDataSetChanged")
    private lateinit var userRepository: UserRepository
    private lateinit var factory: ViewModelFactory<PassionViewModel>
    /**
     * Coordinates kept as text; they start at the same values saveDefaultLocation writes and are
     * re-read from the "id" preferences in onPermissionsGranted.
     */
    var longitude: String = "25.0"
    var latitude: String = "-55.0"
    /**
     * The "id" preferences file, the same file fetchLocation and saveDefaultLocation write
     * coordinates into.
     */
    lateinit var sharedPreferences : SharedPreferences
    lateinit var labelSectionsAdapter : LabelSectionsAdapter
    /**
     * Every well-formed row of the localized CSV; filteredPassions is the subset matching the
     * current search and is what the ListView displays.
     */
    private lateinit var passions :ArrayList<PassionLanguage>
    lateinit var filteredPassions :ArrayList<PassionLanguage>
    /**
     * Index-aligned with selectedLocalizedNames: position i in both lists describes the same
     * passion, so every add or remove must touch both lists at the same index. Entries here come
     * from resources.getString and those in the other list from applicationContext.getString.
     */
    val selectedNames = ArrayList<String>()
    val selectedLocalizedNames = ArrayList<String>()
    /**
     * Empty list given to the sections adapter on its first build, so that build receives no
     * pre-selected names.
     */
    private val initialSelection = ArrayList<String>()
    var savedState : String?= null
    /**
     * Counts resumes on which GPS was off; only the first such resume calls turnGpsOn.
     */
    private var gpsPromptCount = 0
    /**
     * Both view models are scoped to the activity, so other fragments of that activity share them
     * and they outlive this fragment's view. If the activity already holds a PassionViewModel,
     * ViewModelProvider returns it and the factory, with this userRepository, is not used.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventLogger.logEvent("profile_passion_page")
        val pref = AppDatabase(requireContext())
        userRepository = UserRepository(pref)

        factory = ViewModelFactory(initializer = {
            PassionViewModel(userRepository)
        })
        sharedViewModel = ViewModelProvider(requireActivity()).get(SharedViewModel::class.java)

         passionViewModel = ViewModelProvider(requireActivity(), factory).get(PassionViewModel::class.java)
    }
    private lateinit var passionTextViews: List<TextView>
    /**
     * Registered in onResume and unregistered in onPause, so it only receives broadcasts while the
     * fragment is resumed.
     */
    private val networkReceiver = NetWorkUtils()

    override fun onResume() {
        super.onResume()
        // Must stay paired with the unregisterReceiver call in onPause; unregistering a receiver
        // that was never registered throws IllegalArgumentException.
        requireActivity().registerReceiver(networkReceiver, IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"))
        val locationManager = context?.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // When GPS is off, the post-increment means only the first such resume sees 0 and prompts;
        // later resumes with GPS off skip the prompt but still increment the counter.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            Analytics().logEvent("gps_access_granted")
        } else if (gpsPromptCount++ == 0) {
            // Ask only once to turn GPS on
            turnGpsOn()
        }
        // The fetch runs only when all three listed permissions are held; otherwise the stored
        // coordinates stay as they were.
        if (EasyPermissions.hasPermissions(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.FOREGROUND_SERVICE)) {
            fetchLocation()
        }
    }

    override fun onPause() {
        super.onPause()
        requireActivity().unregisterReceiver(networkReceiver)
    }

    /**
     * Asks Play services whether the current location settings satisfy a high-accuracy request
     * with a 10 s interval and a 5 s fastest interval; setAlwaysShow(true) asks for the resolution
     * dialog to be shown. Success only logs an event. A resolvable failure launches the system
     * dialog with request code 1001, and any other failure is ignored.
     */
    private fun turnGpsOn() {
        val locationRequest = LocationRequest.create()
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        locationRequest.setInterval(10000L)
        locationRequest.setFastestInterval(5000L)
        val builder = LocationSettingsRequest.Builder()
        builder.addLocationRequest(locationRequest)
        builder.setAlwaysShow(true)
        val settingsClient = LocationServices.getSettingsClient(requireActivity())
        val task = settingsClient.checkLocationSettings(builder.build())
        task.addOnSuccessListener {
            Timber.tag("gps_on-->").d("GPS on")
            Analytics().logEvent("gps_access_granted")
        }
        task.addOnFailureListener { e ->
            // Show the system dialog that lets the user enable location
            if (e is ResolvableApiException) {
                try {
                    // startResolutionForResult can throw, for example when the activity cannot
                    // start the resolution intent, so the error is logged instead of crashing.
                    e.startResolutionForResult(requireActivity(), 1001)
                } catch (ex: Exception) {
                    Log.e("Location", "Unable to show location settings dialog", ex)
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Same "id" file that fetchLocation writes coordinates into and onPermissionsGranted reads
        // from.
        sharedPreferences = requireActivity().getSharedPreferences("id", Context.MODE_PRIVATE)!!
        (binding as ResultsBinding).continueBtn.text = getString(R.string.passion_selected, selectedNames.size.toString())

        (binding as ResultsBinding).includedBlock.progressBar.setProgress(83)

        // Requested through the activity with code 0, so the result is delivered to the activity;
        // this fragment's onRequestPermissionsResult acts only on code 1001.
        ActivityCompat.requestPermissions(
            requireActivity(),
            arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            ),
            0
        )

        FirebaseMessaging.getInstance().token.addOnCompleteListener {
            if (it.isSuccessful) {
                it.result
            }
        }

        // Reacts to the signup result. Each handled value is followed by postValue(null), which
        // clears the activity-scoped LiveData so the same result is not redelivered when the view
        // is recreated. That null then re-enters this observer and is ignored by the null check.
        passionViewModel.userLiveData.observe(viewLifecycleOwner) { user ->
            sharedViewModel.setVisible(false)
            if (user != null) {
                // Status 1 is treated as success; any other status re-enables the continue button
                // so the user can submit again.
                if (user.status == 1) {
                    Analytics().logEvent("passion_added")
                    if (EasyPermissions.hasPermissions(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.FOREGROUND_SERVICE)){
                        EventLogger.logEvent("location_access_granted")
                    }

                    // Stores the "phone" argument in the separate "set" preferences file; a
                    // missing argument is stored as null.
                    requireActivity().getSharedPreferences("set", Context.MODE_PRIVATE)
                        .edit().putString(
                        "saveuserphonenumber",
                        requireArguments().getString("phone")
                    ).apply()

                    if(requireArguments().getString("response_type") == "facebook"){
                        EventLogger.logEvent("facebook_signup")
                    }
                    // The uid goes to the app preferences and to the MainActivity field, and both
                    // tokens go to SecurePrefs, all before navigation.
                    TortenorApplication.prefs.saveString("uid", user.uid)
                    (requireActivity() as MainActivity).uid =  user.uid
                    SecurePrefs.saveTokens(TortenorApplication.appContext, user.jwtToken, user.refreshToken)
                    passionViewModel.userLiveData.postValue(null)

                    if (userGender != null){
                        Analytics().logRegistration("partial",userGender)
                    }

                    // Navigation happens only after the stored state is written and the LiveData
                    // has been cleared.
                    navigateTo(R.id.action_to_main, null)

                }else{
                    (binding as ResultsBinding).continueBtn.isEnabled = true
                    (binding as ResultsBinding).continueBtn.isClickable = true
                    passionViewModel.userLiveData.postValue(null)
                }
            }
        }
        setVisible((binding as ResultsBinding).includedBlock.labelText)

        (binding as ResultsBinding).includedBlock.labelText.text =resources.getString(R.string.passion_header, "5")
        // AppData.showIcons decides whether the badge and side icons are drawn. When they are
        // hidden, the badge is removed from the layout (gone) while the side icons keep their
        // space (invisible).
        if (AppData.showIcons) {
            setVisible((binding as ResultsBinding).badgeImage)
            setVisible((binding as ResultsBinding).leftIcon)
            setVisible((binding as ResultsBinding).rightIcon)
        } else {
            setGone((binding as ResultsBinding).badgeImage)
            setInvisible((binding as ResultsBinding).leftIcon)
            setInvisible((binding as ResultsBinding).rightIcon)
        }

        val bundlePref = requireArguments()
        val day = bundlePref.getString("dob")
        // dob must be present and at least five characters long, with the day in positions 0-1 and
        // the month in 3-4. For "14/08/1995", day1 is "14" and month is "08". A missing dob throws
        // here.
        val day1 = day!!.substring(0,2)
        val month = day.substring(3,5)
        getDeviceInfo()
        // A missing username becomes "null". Only one leading space is dropped, so "  Ann" becomes
        // " Ann".
        username = bundlePref.getString("username").toString()

        if (username.startsWith(" ")) {
            // Remove the leading whitespace
            username = username.drop(1)
        }

        distance = bundlePref.getInt("distance")
        dob = bundlePref.getString("dob").toString()
        email = bundlePref.getString("email").toString()
        // An empty email is replaced by the text "null", the same text a missing email already
        // produces.
        if(email.isEmpty()){
            email = "null"
        }

        // Zodiac sign from day and month of birth
        val dayOfMonth = day1.toInt()
        val monthOfYear = month.toInt()
        // Both parts must parse as integers or toInt throws. Each month splits at one cutoff day:
        // for day 14 and month 8, the when takes the 8 branch, 14 < 23, giving Leo. Impossible
        // dates such as 31 February still pass the range check and get a sign (Pisces).
        zodiacSign = if (monthOfYear in 1..12 && dayOfMonth in 1..31) {
            when (monthOfYear) {
                1 -> if (dayOfMonth < 20) "Capricorn" else "Aquarius"
                2 -> if (dayOfMonth < 19) "Aquarius" else "Pisces"
                3 -> if (dayOfMonth >= 21) "Aries" else "Pisces"
                4 -> if (dayOfMonth >= 20) "Taurus" else "Aries"
                5 -> if (dayOfMonth >= 21) "Gemini" else "Taurus"
                6 -> if (dayOfMonth >= 21) "Cancer" else "Gemini"
                7 -> if (dayOfMonth >= 23) "Leo" else "Cancer"
                8 -> if (dayOfMonth >= 23) "Virgo" else "Leo"
                9 -> if (dayOfMonth >= 23) "Libra" else "Virgo"
                10 -> if (dayOfMonth >= 23) "Scorpio" else "Libra"
                11 -> if (dayOfMonth >= 23) "Sagittarius" else "Scorpio"
                12 -> if (dayOfMonth < 22) "Sagittarius" else "Capricorn"
                else -> ""
            }
        } else {
            ""
        }

        userGender = bundlePref.getString("userGender").toString()
        genderPreference = bundlePref.getString("genderPreference").toString()
        dateWhom = bundlePref.getString("dateWhom").toString()
        selectedLanguage = ""

        // Maps the received label to an application-context string. An exact match of the f or m
        // string keeps that id. Otherwise the first equal entry of the pref array is replaced by
        // the entry at the same index of pref1, and an unmatched value is kept unchanged.
        if(userGender == resources.getString(R.string.f)){
            userGender = requireActivity().applicationContext.getString(R.string.f)
        }else if(userGender == resources.getString(R.string.m)){
            userGender = requireActivity().applicationContext.getString(R.string.m)
        }else{
            val l = resources.getStringArray(R.array.pref)
            val l2 = resources.getStringArray(R.array.pref1)
            for (i in l.indices){
                if (userGender == l[i]){
                    userGender = l2[i]
                    break
                }
            }
        }

        // dateWhom goes through the same mapping as userGender.
        if(dateWhom == resources.getString(R.string.f)){
            dateWhom = requireActivity().applicationContext.getString(R.string.f)
        }else if(dateWhom == resources.getString(R.string.m)){
            dateWhom = requireActivity().applicationContext.getString(R.string.m)
        }else {
            val l = resources.getStringArray(R.array.pref)
            val l2 = resources.getStringArray(R.array.pref1)
            for (i in l.indices){
                if (dateWhom == l[i]){
                    dateWhom = l2[i]
                    break
                }
            }
        }

        // When userGender equals the m string, tagsLayout is shown and chipsLayout hidden, and the
        // reverse otherwise; setPassionBackground updates matching chips in both groups
        // regardless.
        if (userGender == requireActivity().applicationContext.getString(R.string.m)){
            setVisible((binding as ResultsBinding).tagsLayout)
            setGone((binding as ResultsBinding).chipsLayout)
        }else{
            setGone((binding as ResultsBinding).tagsLayout)
            setVisible((binding as ResultsBinding).chipsLayout)
        }

        val b = binding as ResultsBinding
        // This order fixes which selected passion each chip shows: refreshPassionViews writes the
        // i-th selected name into the i-th view, so at most ten selections are visible as chips.
        passionTextViews = listOf(
            b.dateText, b.captionText1, b.captionText5, b.timeText, b.subtitleText,
            b.captionText3, b.captionText2, b.titleText, b.footerText, b.captionText4
        )

        sharedViewModel.setVisible(false)


        val passionSections = PassionDataProvider().getPassionSections(resources).toCollection(ArrayList())
        // The sections adapter starts with an empty selection and a count of 0; removePassion
        // later rebuilds it with the current selection. Its passion clicks come back through
        // SearchResultPassionClickListener to handlePassionClick.
        labelSectionsAdapter = LabelSectionsAdapter(passionSections,initialSelection,requireContext(),0,false,resources,onPassionClick = SearchResultPassionClickListener(this))
        (binding as ResultsBinding).recyclerList.apply {
         layoutManager = LinearLayoutManager(context)
            adapter = labelSectionsAdapter
        }

        (binding as ResultsBinding).dateText.setOnClickListener { togglePassion(
            (binding as ResultsBinding).dateText, R.string.romance) }
        (binding as ResultsBinding).captionText1.setOnClickListener { togglePassion(
            (binding as ResultsBinding).captionText1, R.string.pride) }
        (binding as ResultsBinding).captionText5.setOnClickListener { togglePassion((binding as ResultsBinding).captionText5,
            R.string.gender_diversity) }
        (binding as ResultsBinding).timeText.setOnClickListener { togglePassion((binding as ResultsBinding).timeText,
            R.string.bts) }
        (binding as ResultsBinding).subtitleText.setOnClickListener { togglePassion((binding as ResultsBinding).subtitleText,
            R.string.community) }
        (binding as ResultsBinding).captionText3.setOnClickListener { togglePassion((binding as ResultsBinding).captionText3,
            R.string.intimacy) }
        (binding as ResultsBinding).captionText2.setOnClickListener { togglePassion((binding as ResultsBinding).captionText2,
            R.string.career) }
        (binding as ResultsBinding).titleText.setOnClickListener { togglePassion((binding as ResultsBinding).titleText,
            R.string.lifestyle) }
        (binding as ResultsBinding).footerText.setOnClickListener { togglePassion((binding as ResultsBinding).footerText,
            R.string.mindset) }
        (binding as ResultsBinding).captionText4.setOnClickListener { togglePassion((binding as ResultsBinding).captionText4,
            R.string.to_help) }

        (binding as ResultsBinding).continueBtn.setOnClickListener {
            if (selectedNames.size < minSelection) {
                Analytics().logEvent("passion_mincount_failed")
            }else{
                EventLogger.logEvent("passion_interaction")

                val pixel = requireContext().resources.displayMetrics.density
                val lat = checkNotNull(latitude.toDoubleOrNull()) { "Latitude cannot be null" }
                val lon = checkNotNull(longitude.toDoubleOrNull()) { "Longitude cannot be null" }

                val data = UserRequest(
                    "SIGNUP",
                    SignupData(

                        username, 0,email,dob,
                        LocationMap( GeoPoint(lat,lon), "", ""), "", zodiacSign,
                    "", pixel.toDouble(), "", selectedNames, userGender,
                        image = "null",
                        null
                    )
                )


                passionViewModel.signupUser(data)

                (binding as ResultsBinding).continueBtn.isEnabled = false
                (binding as ResultsBinding).continueBtn.isClickable = false

                sharedViewModel.setVisible(true)
            }
        }
        // Continue registers through the registration branch (>= 3 passions, userRegistration).
        (binding as ResultsBinding).continueBtn.setOnClickListener(com.tortenor.dating.ui.fragment.FragmentActionClickListener(this, 3))
        (binding as ResultsBinding).backButton.setOnClickListener {
            // Routes through the dispatcher so that any registered back callbacks run before the
            // default back handling.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        // Read CSV resource
        val inputStream = resources.openRawResource(R.raw.tortenor_passion_localized_languages)
        // The raw resource is read fully into memory; use closes the reader and the underlying
        // stream after reading.
        val csvData = BufferedReader(InputStreamReader(inputStream)).use { reader ->
            reader.readText()
        }

        // Assign parsed data to passions
        passions = csvData.lines().mapNotNull { line ->
            val tokens = line.split(",").map { it.trim() }
            // A row is kept only when splitting on commas yields exactly seven fields, so a name
            // containing a comma, or a blank line, is skipped.
            if (tokens.size == 7) {
                PassionLanguage(
                    tokens[0],
                    tokens[1],
                    tokens[2],
                    tokens[3],
                    tokens[4],
                    tokens[5],
                    tokens[6]
                )
            } else {
                null // Skip lines with incorrect format
            }
        }.toCollection(ArrayList()) // Convert to ArrayList

        // Starts as the same list object as passions; the search listener later replaces it with a
        // filtered copy and leaves passions intact.
        filteredPassions = passions

        // The device language picks the initial column. Only the codes handled in
        // updateListLanguage select a translation; any other code, such as fr, shows English.
        val currentLanguage = Locale.getDefault().language
        updateListLanguage(currentLanguage)
        // Set item click listener
        (binding as ResultsBinding).listView.onItemClickListener =
            PassionItemClickListener(this)

        // Set search query listener
        (binding as ResultsBinding).searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            @SuppressLint("ClickableViewAccessibility")
            override fun onQueryTextSubmit(query: String?): Boolean = false

            // Keeps passions whose name in any of the seven languages contains the query, ignoring
            // case; an empty query matches every row. The footer card is shown only for queries of
            // three or more characters.
            override fun onQueryTextChange(query: String?): Boolean {
                val queryStr = query!!

                if (queryStr.length >= 3) {
                    setVisible((binding as ResultsBinding).footerCard)
                } else {
                    setGone((binding as ResultsBinding).footerCard)
                }

                // Filter the passions list

               filteredPassions = passions.filterTo(ArrayList()) { hobby ->
                    hobby.english.contains(queryStr, ignoreCase = true) ||
                            hobby.hindi.contains(queryStr, ignoreCase = true) ||
                            hobby.bengali.contains(queryStr, ignoreCase = true) ||
                            hobby.kannada.contains(queryStr, ignoreCase = true) ||
                            hobby.malayalam.contains(queryStr, ignoreCase = true) ||
                            hobby.tamil.contains(queryStr, ignoreCase = true) ||
                            hobby.telugu.contains(queryStr, ignoreCase = true)
                }
                // Detect language dynamically based on query content
                val detectedLanguage = when {
                    // Scripts are checked in this order, so a query mixing scripts takes the first
                    // listed language that matches. A Latin query such as "yoga" falls through to
                    // English.
                    queryStr.any { it in '\u0985' until '\u09BA' } -> "bn"  // Bengali
                    queryStr.any { it in '\u0B85' until '\u0BBA' } -> "tam" // Tamil
                    queryStr.any { it in '\u0C85' until '\u0CBA' } -> "kan" // Kannada
                    queryStr.any { it in '\u0D05' until '\u0D3A' } -> "mal" // Malayalam
                    queryStr.any { it in '\u0C05' until '\u0C3A' } -> "tel" // Telugu
                    queryStr.any { it in '\u0905' until '\u093A' } -> "hi"  // Hindi
                    else -> "en"  // Default to English
                }
                // Rebuilds the list adapter from the new filteredPassions in the detected
                // language.
                updateListLanguage(detectedLanguage)
                // The height is recomputed only for non-empty queries; clearing the query leaves
                // the previous height in place.
                if (queryStr.isNotEmpty()) updateListViewHeight()

                return true
            }

        })
        (binding as ResultsBinding).tagText.setOnClickListener { updateListLanguage("en") }
        (binding as ResultsBinding).tagText.setOnClickListener { updateListLanguage("hi") }
        (binding as ResultsBinding).linkText.setOnClickListener { updateListLanguage("bn") }
        (binding as ResultsBinding).ratingText.setOnClickListener { updateListLanguage("kan") }
        (binding as ResultsBinding).countText.setOnClickListener { updateListLanguage("mal") }
        (binding as ResultsBinding).codeText.setOnClickListener { updateListLanguage("tam") }
        (binding as ResultsBinding).statusText.setOnClickListener { updateListLanguage("tel") }

        (binding as ResultsBinding).priceText.setOnClickListener { removePassion((binding as ResultsBinding).priceText) }
        (binding as ResultsBinding).infoText1.setOnClickListener { removePassion((binding as ResultsBinding).infoText1) }
        (binding as ResultsBinding).infoText2.setOnClickListener { removePassion((binding as ResultsBinding).infoText2) }
        (binding as ResultsBinding).noteText.setOnClickListener { removePassion((binding as ResultsBinding).noteText) }
        (binding as ResultsBinding).infoText11.setOnClickListener { removePassion((binding as ResultsBinding).infoText11) }
        (binding as ResultsBinding).infoText12.setOnClickListener { removePassion((binding as ResultsBinding).infoText12) }
        (binding as ResultsBinding).infoText5.setOnClickListener { removePassion((binding as ResultsBinding).infoText5) }
        (binding as ResultsBinding).infoText10.setOnClickListener { removePassion((binding as ResultsBinding).infoText10) }
        (binding as ResultsBinding).infoText4.setOnClickListener { removePassion((binding as ResultsBinding).infoText4) }
        (binding as ResultsBinding).infoText9.setOnClickListener { removePassion((binding as ResultsBinding).infoText9) }
        (binding as ResultsBinding).infoText8.setOnClickListener { removePassion((binding as ResultsBinding).infoText8) }
        (binding as ResultsBinding).infoText6.setOnClickListener { removePassion((binding as ResultsBinding).infoText6) }
        (binding as ResultsBinding).infoText7.setOnClickListener { removePassion((binding as ResultsBinding).infoText7) }
        (binding as ResultsBinding).infoText3.setOnClickListener { removePassion((binding as ResultsBinding).infoText3) }

    }

    // Handles a click on a passion in the sections list
    fun handlePassionClick(passion: PassionItem.Passion, view: View) {
        val context = requireContext()
        val rootView = requireView()
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(rootView.windowToken, 0)

        // A passion is identified by its fragment-resources name. Deselecting removes the same
        // index from both lists to keep them aligned. Adding is refused with a toast once ten are
        // selected, before either list changes.
        val englishName = resources.getString(passion.name)
        val localizedName = requireActivity().applicationContext.getString(passion.name)
        if (selectedNames.contains(englishName)) {
            val index = selectedNames.indexOf(englishName)
            selectedNames.removeAt(index)
            selectedLocalizedNames.removeAt(index)
            // Both the clicked row view and any matching chips in the two chip groups get the new
            // background.
            view.setBackgroundResource(R.drawable.preferences_bg)
            setPassionBackground(englishName, isSelected = false)
        } else {
            if (selectedNames.size >= 10) {
                Toast.makeText(
                    requireContext(),
                    "You can select up to 10 interests only.",
                    Toast.LENGTH_SHORT
                ).show()
                return
            }
            selectedNames.add(englishName)
            selectedLocalizedNames.add(localizedName)
            view.setBackgroundResource(R.drawable.selected_preference_bg)
            setPassionBackground(englishName, isSelected = true)
        }
        // Redraws the chips and the continue button from the updated lists.
        refreshPassionViews()
    }

    // Adjust footer card and ListView height
    fun updateListViewHeight() {
        val list = (binding as ResultsBinding).listView
        val adapter = list.adapter ?: return
        val items = adapter.count
        val itemHeight = resources.getDimensionPixelSize(R.dimen.list_item_height)
        // Up to nine rows give exactly items × list_item_height, so 4 rows at 48 px give 192 px;
        // ten or more rows use max_list_height, and zero rows give 0. The height is applied to
        // footerCard, not to the list, and a missing adapter leaves it unchanged.
        val totalHeight = if (items > 9) resources.getDimensionPixelSize(R.dimen.max_list_height) else items * itemHeight
        (binding as ResultsBinding).footerCard.layoutParams =
            (binding as ResultsBinding).footerCard.layoutParams.apply { height = totalHeight }
    }

    // Update passion chip views
    @SuppressLint("DefaultLocale")
    fun refreshPassionViews() {
        // Chip i shows selectedLocalizedNames[i]. The passion whose application-context name
        // equals that entry is looked up, and its fragment-resources name is displayed. Chips past
        // the selection count, or whose entry matches no passion, are cleared and hidden.
        passionTextViews.forEachIndexed { index, textView ->
            val nameLocalized = selectedLocalizedNames.getOrNull(index)
            if (nameLocalized != null) {
                // The sections are rebuilt from resources for each filled chip, so every lookup
                // sees the full passion set.
                val allPassions = PassionDataProvider().getPassionSections(resources).flatMap { it.passions }
                val match = allPassions.find {
                    val nameInCurrentLocale = requireActivity().applicationContext.getString(it.name)
                    nameInCurrentLocale == nameLocalized
                }
                val displayName = match?.let { passion ->
                    resources.getString(passion.name)
                }
                match?.let {
                    textView.text = displayName
                    setVisible(textView)
                } ?: run {
                    textView.text = ""
                    setGone(textView)
                }
            } else {
                textView.text = ""
                setGone(textView)
            }
        }

        (binding as ResultsBinding).continueBtn.text =
            getString(R.string.passion_selected, selectedNames.size.toString())

        // Continue is enabled from three selections; with zero to two selections it is disabled
        // through setButtonEnabled.
        val isEnabled = selectedNames.size >= 3
        setButtonEnabled(isEnabled)
    }



    // Remove a passion from the selection
    @SuppressLint("SetTextI18n")
    fun removePassion(chip: TextView) {
        // The chip is hidden before the lookup, so it stays hidden even when its text matches no
        // passion and the method returns early.
        setGone(chip)
        val passionName = chip.text.toString()
        val resId = findPassionResId(passionName) ?: return

        val (englishName, localizedName) = getPassionNames(resId)
        // Matches an entry equal to either name, so a chip showing either form of the name finds
        // its selection.
        val index = selectedNames.indexOfFirst { it == englishName || it == localizedName }

        if (index != -1) {
            selectedNames.removeAt(index)
            selectedLocalizedNames.removeAt(index)

            // Clears matching chip backgrounds. It then rebuilds the sections adapter with the
            // remaining localized names and count, in place of the empty list and 0 used at first
            // build, and sets it on the RecyclerView.
            setPassionBackground(passionName, isSelected = false)
            labelSectionsAdapter.setPassionHighlightByResId(resId, isHighlighted = false)


            val passionSections = PassionDataProvider().getPassionSections(resources).toCollection(ArrayList())
            labelSectionsAdapter = LabelSectionsAdapter(passionSections,selectedLocalizedNames,requireContext(),selectedNames.size,false,resources,onPassionClick = SearchResultPassionClickListener(this))
            (binding as ResultsBinding).recyclerList.adapter = labelSectionsAdapter
            refreshPassionViews()
        }
    }

    // Toggle passion selection/deselection
    fun togglePassion(textView: TextView, passionResId: Int) {
        val (englishName, localizedName) = getPassionNames(passionResId)

        // A passion counts as selected when either of its names is in selectedNames, and
        // deselection removes the first such index from both lists. Selecting appends to both
        // lists only while fewer than ten are selected; otherwise a toast is shown and nothing
        // changes. refreshPassionViews runs in every case.
        val isSelected = selectedNames.contains(englishName) || selectedNames.contains(localizedName)

        if (isSelected) {
            // Deselect passion
            val index = selectedNames.indexOfFirst { it == englishName || it == localizedName }
            if (index != -1) {
                selectedNames.removeAt(index)
                selectedLocalizedNames.removeAt(index)
            }

            textView.setBackgroundResource(R.drawable.preferences_bg)
            labelSectionsAdapter.setPassionHighlightByResId(passionResId, false)
        } else if (selectedNames.size < 10) {
            // Select passion
            selectedNames.add(englishName)
            selectedLocalizedNames.add(localizedName)

            textView.setBackgroundResource(R.drawable.selected_preference_bg)
            labelSectionsAdapter.setPassionHighlightByResId(passionResId, true)
        } else {
            // Max limit reached: Show message
            Toast.makeText(
                requireContext(),
                "You can select up to 10 interests only.",
                Toast.LENGTH_SHORT
            ).show()
        }

        // Update UI
        refreshPassionViews()
    }


    /**
     * Handles code 1001, the code fetchLocation uses, and checks only the first result, fine
     * location, before retrying the fetch. Other codes go to the superclass.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == 1001) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                fetchLocation() // Retry fetching location after permission is granted
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Reads the last known location and writes it as text into the "id" preferences; every failure
     * path writes the defaults instead. Without fine-location permission it requests both location
     * permissions with code 1001 and returns, so onRequestPermissionsResult resumes the fetch
     * after a grant.
     */
    private fun fetchLocation() {
        try {
            // isAdded guards requireActivity and requireContext, which throw once the fragment is
            // detached; the callback checks again because it can run later.
            if (!isAdded) return

            val fusedLocationClient: FusedLocationProviderClient =
                LocationServices.getFusedLocationProviderClient(requireActivity())

            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                    1001
                )
                return
            }

            val locationTask: Task<Location?> = fusedLocationClient.lastLocation
            locationTask.addOnSuccessListener { location ->
                // Launch coroutine to save the location
                lifecycleScope.launch(Dispatchers.Main) {
                    try {
                        if (!isAdded) return@launch

                        if (location != null) {
                            val loc = com.tortenor.dating.utils.Location()
                            // Latitude is stored in placeName and longitude in placeAddress, then
                            // written under the "latitude" and "longitude" keys.
                            loc.placeName = location.latitude.toString()
                            loc.placeAddress = location.longitude.toString()

                            // The run fallback fires only when the editor is null, because
                            // this?.apply() then yields null; a normal write yields Unit.
                            with(requireContext().getSharedPreferences("id", Context.MODE_PRIVATE)?.edit()) {
                                this?.putString("latitude", loc.placeName)
                                this?.putString("longitude", loc.placeAddress)
                                this?.apply()
                            } ?: run {
                                Log.d("Location", "Location is null, using defaults")
                                saveDefaultLocation()
                            }
                        } else {
                            Log.d("Location", "Location is null, using defaults")
                            saveDefaultLocation()
                        }
                    } catch (e: Exception) {
                        Log.e("Location", "Error saving location", e)
                        saveDefaultLocation()
                    }
                }
            }?.addOnFailureListener { e ->
                Log.e("Location", "Location error", e)
                // A failed lastLocation task also falls back to the defaults.
                saveDefaultLocation()
            }

        } catch (e: Exception) {
            Log.e("Location", "Error in getLocation", e)
            saveDefaultLocation()
        }
    }

    /**
     * Writes the same defaults the latitude and longitude fields start with; a detached fragment
     * writes nothing.
     */
    private fun saveDefaultLocation() {
        try {
            // Skip if the fragment is no longer attached
            if (!isAdded) return

            val sharedPrefs = requireContext().getSharedPreferences(
                "id",
                Context.MODE_PRIVATE
            )
            sharedPrefs?.edit()?.apply {
                putString("latitude", "-55.0")
                putString("longitude", "25.0")
                apply()
            }
        } catch (e: Exception) {
            Log.e("Location", "Error saving default location", e)
        }
    }
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        // Ensure context is available before fetching location
        if (isAdded) {
            fetchLocation()
            // fetchLocation writes asynchronously, so these reads pick up whatever an earlier
            // fetch or default stored; missing keys yield the same defaults.
            latitude = sharedPreferences.getString("latitude", "-55.0").toString()
            longitude = sharedPreferences.getString("longitude", "25.0").toString()
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        // A permanent denial shows the library's settings dialog, only while the fragment is
        // attached, so the permission can be changed in system settings.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            // Ensure context is available before showing settings dialog
            if (isAdded) {
                val settingsDialog = SettingsDialog.Builder(requireContext()).build()
                settingsDialog.show() // Show the settings dialog to allow user to change permissions manually
            }
        } else {
            EasyPermissions.somePermissionDenied(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        }
    }

    override fun getActionButton(): AppCompatButton {
        // Exposes the continue button to BaseFragment.
        return (binding as ResultsBinding).continueBtn
    }

    override fun createBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): ResultsBinding {
        // Inflates without attaching to viewGroup, leaving the fragment framework to add the view.
        return ResultsBinding.inflate(inflater, viewGroup, false)
    }

    /**
     * Resolves one id through the fragment's resources and through the application context. The
     * two strings differ only when those contexts resolve the id differently, and callers accept
     * either one.
     */
    private fun getPassionNames(passionResId: Int): Pair<String, String> {
        val englishName = resources.getString(passionResId)
        val localizedName = requireActivity().applicationContext.getString(passionResId)
        return englishName to localizedName
    }

    /**
     * Rebuilds the sections and returns the id of the first passion whose name in either context
     * equals the text, or null when none does.
     */
    fun findPassionResId(passionName: String): Int? {
        val allPassions = PassionDataProvider().getPassionSections(resources)
            .flatMap { it.passions } // Flatten all passion lists

        val match = allPassions.find { passion ->
            val names = getPassionNames(passion.name)
            passionName == names.first || passionName == names.second // Match either name
        }

        return match?.name // Return first matching resource ID or null
    }

    @SuppressLint("SetTextI18n")
    private fun updateListLanguage(languageCode: String) {


        val displayList = filteredPassions.map { hobby ->
            when (languageCode) {
                "hi" -> hobby.hindi
                "bn" -> hobby.bengali
                "kan" -> hobby.kannada
                "mal" -> hobby.malayalam
                "tam" -> hobby.tamil
                "tel" -> hobby.telugu
                else -> hobby.english
            }
        }

        // Update ListView using ArrayAdapter
        val adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, displayList)
        (binding as ResultsBinding).listView.adapter = adapter

    }



    /**
     * Applies the selected or plain background to every chip in both chip groups whose text equals
     * either name of the passion; an unknown name changes nothing.
     */
    @SuppressLint("SetTextI18n")
    private fun setPassionBackground(passionName: String, isSelected: Boolean) {
        val backgroundRes = if (isSelected) R.drawable.selected_preference_bg else R.drawable.preferences_bg
        val passionResId = findPassionResId(passionName) ?: return // Find resource ID
        val (englishName, localizedName) = getPassionNames(passionResId) // Get both names

        // Update chips in tagsLayout
        (binding as ResultsBinding).tagsLayout.children.forEach { view ->
            if (view is TextView && (view.text.toString() == englishName || view.text.toString() == localizedName)) {
                view.setBackgroundResource(backgroundRes) // Apply background change
            }
        }

        (binding as ResultsBinding).chipsLayout.children.forEach { view ->
            if (view is TextView && (view.text.toString() == englishName || view.text.toString() == localizedName)) {
                view.setBackgroundResource(backgroundRes) // Apply background change
            }
        }
    }


    companion object{
        const val INITIAL_INDEX = 0
    }
}

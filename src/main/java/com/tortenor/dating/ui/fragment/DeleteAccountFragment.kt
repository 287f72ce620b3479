package com.tortenor.dating.ui.fragment

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatButton
import androidx.cardview.widget.CardView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.binding.DeleteAccountBinding
import app.core.ScreenTracker
import com.tortenor.dating.TortenorApplication
import com.tortenor.dating.R
import com.tortenor.dating.data.local.AppDatabase
import com.tortenor.dating.data.local.Entities.User
import com.tortenor.dating.data.model.UserDetailResult
import com.tortenor.dating.data.repository.UserRepository
import com.tortenor.dating.utils.Analytics
import com.tortenor.dating.viewmodel.DeleteAccountViewModel
import com.tortenor.dating.viewmodel.ViewModelFactory
import com.tortenor.dating.viewmodel.chat.MessageViewModel
import com.tortenor.dating.viewmodel.shared.SharedViewModel
import com.tortenor.dating.viewmodel.shared.UserViewModel

class DeleteAccountFragment : BaseFragment<DeleteAccountBinding>() {
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DeleteAccountBinding {
        // Required children are checked in this order. `id` always names the view currently being
        // looked up, so the exception reports the first one missing.
        val view = inflater.inflate(R.layout.fragment_delete_account, container, false)
        // Tracks the id of the view being looked up, for the error message
        var id = R.id.continueBtn
        val continueBtn = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.continueBtn)
        if (continueBtn != null) {
            id = R.id.continueCard
            // Only its presence is checked. It is not passed into the binding.
            if (ViewBindings.findChildViewById<CardView>(view, R.id.continueCard) != null) {
                id = R.id.reasonText
                val reasonText = ViewBindings.findChildViewById<TextView>(view, R.id.reasonText)
                if (reasonText != null) {
                    id = R.id.deleteButton
                    val deleteButton = ViewBindings.findChildViewById<TextView>(view, R.id.deleteButton)
                    if (deleteButton != null) {
                        id = R.id.deleteCard
                        if (ViewBindings.findChildViewById<CardView>(view, R.id.deleteCard) != null) {
                            id = R.id.otherReasonInput
                            val otherReasonInput =
                                ViewBindings.findChildViewById<EditText>(view, R.id.otherReasonInput)
                            if (otherReasonInput != null) {
                                id = R.id.otherReasonTitle
                                val otherReasonTitle =
                                    ViewBindings.findChildViewById<TextView>(view, R.id.otherReasonTitle)
                                if (otherReasonTitle != null) {
                                    return DeleteAccountBinding(
                                        view as FrameLayout,
                                        continueBtn,
                                        reasonText,
                                        deleteButton,
                                        otherReasonInput,
                                        otherReasonTitle
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    var user: User? = null
    var reason: String = ""
    lateinit var userId: String
    private lateinit var userViewModel: UserViewModel
    lateinit var deleteAccountViewModel: DeleteAccountViewModel
    private lateinit var userFactory: ViewModelFactory<UserViewModel>
    private lateinit var userRepository: UserRepository
    private lateinit var deleteUserFactory: ViewModelFactory<DeleteAccountViewModel>

    lateinit var sharedViewModel: SharedViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenTracker.trackScreen("user_delete_Screen")
        // An empty uid is used when none has been stored.
        userId = TortenorApplication.prefs.prefs.getString("uid", "").toString()
        AppDatabase(requireContext())
        sharedViewModel = ViewModelProvider(requireActivity()).get(SharedViewModel::class.java)
        userId = TortenorApplication.prefs.prefs.getString("uid", "").toString()
        val db = AppDatabase(requireContext())
        userRepository = UserRepository(db)
        userFactory = ViewModelFactory { UserViewModel(userRepository) }
        deleteUserFactory = ViewModelFactory {
            DeleteAccountViewModel(
                userRepository
            )
        }

        // These ViewModels are activity-scoped, so other fragments of the same activity share
        // them. The factory runs only when no instance exists in that store yet.
        userViewModel = ViewModelProvider(
            requireActivity(),
            userFactory
        ).get(UserViewModel::class.java)
        sharedViewModel = ViewModelProvider(requireActivity()).get(SharedViewModel::class.java)
        val mesgviewmodel = ViewModelProvider(
            requireActivity()
        ).get(MessageViewModel::class.java)
        deleteAccountViewModel = ViewModelProvider(
            requireActivity(), deleteUserFactory
        ).get(DeleteAccountViewModel::class.java)


    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // `user` keeps whichever source, network or local database, delivered last.
        userViewModel.userDetail.observe(viewLifecycleOwner) { result ->
            when (result) {
                is UserDetailResult.fromNetwork -> {
                    user = result.response.user
                }

                is UserDetailResult.localDb -> {
                    user = result.user
                }
            }
        }

        // Null results are skipped, so resetting `deleteResult` to null does not trigger a second
        // navigation.
        deleteAccountViewModel.deleteResultLiveData.observe(viewLifecycleOwner, Observer { result ->
            if (result != null) {
                // Status 1 is the only handled case. Other statuses leave the screen unchanged.
                if (result.status == 1) {

                    // Clears the stored uid and the saved phone number so no logged-in identity
                    // survives the deletion.
                    TortenorApplication.prefs.saveString("uid", "")
                    val callPopup =
                        requireActivity().getSharedPreferences("set", Context.MODE_PRIVATE)
                    val editor6 = callPopup.edit()
                    editor6.putString("saveuserphonenumber", "")
                    editor6.apply()
                    Analytics().logEvent("app_remove")
                    deleteAccountViewModel.deleteResult.value = null
                    // Clears only this fragment's own store. The activity-scoped ViewModels above
                    // are untouched.
                    viewModelStore.clear()
                    if (isAdded) {
                        navigateTo(R.id.action_deleteAccountFragment_to_chooseDateFragment, null)
                    }
                }

            }
        })


        val binding = binding as DeleteAccountBinding
        // Accepts a reason. "Other" takes the free text; the placeholder only shows a toast and
        // leaves `reason` as it was; anything else uses the chosen label.
        binding.deleteButton.setOnClickListener {
            if (binding.reasonText.text == getString(R.string.other)) {
                reason = binding.otherReasonInput.text.toString()
            } else {
                if (binding.reasonText.text == getString(R.string.reason)) {
                    showToast(requireContext(), getString(R.string.select_reason))
                } else {
                    reason = binding.reasonText.text.toString()
                }
            }

        }

        binding.reasonText.setOnClickListener {
            showChooseReasonSheet()
        }

        // Sends whatever `reason` currently holds, even if the delete button was never pressed to
        // accept one.
        binding.continueBtn.setOnClickListener {


            deleteAccountViewModel.delete(
                userId = userId,
                reason = reason
            )
        }


        // The watcher is attached only if "other" is already shown when the view is created.
        // Choosing it later from the sheet adds no watcher here.
        if (binding.reasonText.text == getString(R.string.other)) {
            val otherReasonEditText = binding.otherReasonInput
            otherReasonEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                    // Before text changes
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                    // Handles only lengths under 5: exactly 4 enables the button, fewer disables
                    // it. Typing a 4th character enables it, and deleting back to 3 disables it
                    // again.
                    if (otherReasonEditText.text.length < 5) {
                        if (otherReasonEditText.text.length == 4) {
                            setButtonEnabled(true)
                            binding.continueBtn.setBackgroundResource(R.drawable.bg_btn)

                        } else {
                            setButtonEnabled(false)
                            binding.continueBtn.setBackgroundResource(R.drawable.bg_btn_new_disable)
                        }
                    }
                }

                override fun afterTextChanged(s: Editable) {

                    // Applies the same 4-character threshold to every length, so 5 or more
                    // characters keep the button enabled.
                    if (s.length >= 4) {
                        setButtonEnabled(true)
                        binding.continueBtn.setBackgroundResource(R.drawable.bg_btn)

                    } else {
                        setButtonEnabled(false)
                        binding.continueBtn.setBackgroundResource(R.drawable.bg_btn_new_disable)
                    }
                }

            })
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Back goes to settings instead of popping the back stack. Tying the callback to this
        // fragment removes it when the fragment is destroyed.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (isAdded) {
                    navigateTo(R.id.action_deleteAccountFragment_to_settingsFragment, null)
                }
            }
        }
        if (isAdded) {
            requireActivity().onBackPressedDispatcher.addCallback(this, callback)
        }
    }

    override fun getActionButton(): AppCompatButton {
        return (binding as DeleteAccountBinding).continueBtn
    }


}

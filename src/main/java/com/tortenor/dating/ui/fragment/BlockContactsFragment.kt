/*
 * Lists the device's phone contacts, reading them from the contacts provider in pages of 100
 * sorted by display name. When the view is created it asks for READ_CONTACTS if it is not granted.
 * The first page loads either at once or when the permission result comes back granted, and
 * scrolling near the end of the list loads further pages. The loading, hasMore and offset fields
 * are shared by every load, so only one page query runs at a time and paging stops after a short
 * page. The shared view model's visible flag is set when the view is created and cleared after
 * each page and on pause.
 */
package com.tortenor.dating.ui.fragment

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.ContactsContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.RecyclerCardBinding
import com.tortenor.dating.data.model.Contact
import com.tortenor.dating.ui.adapter.ContactsAdapter
import com.tortenor.dating.viewmodel.shared.SharedViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class BlockContactsFragment : BaseFragment<RecyclerCardBinding>() {
    /**
     * True while a page query runs; both the scroll listener and loadContacts check it, so
     * repeated scroll events do not start a second query.
     */
    private var loading = false
    /**
     * Count of contacts appended so far, used as the OFFSET of the next page.
     */
    private var offset = 0
    private val contacts = ArrayList<Contact>()
    private lateinit var contactsAdapter: ContactsAdapter
    /**
     * Turns false once a page returns fewer than 100 rows, which stops all further loads.
     */
    private var hasMore = true
    private lateinit var sharedViewModel: SharedViewModel

    companion object {
        const val START_OFFSET = 0
    }

    /**
     * Inflates the layout and checks four required children in a fixed order; the first one that
     * is absent aborts the chain.
     */
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): RecyclerCardBinding {
        val view = inflater.inflate(2131558518, container, false)
        // Id of the required child view checked last, reported if it is missing
        var missingId = 2131362351
        val itemList = ViewBindings.findChildViewById<RecyclerView>(view, 2131362351)
        if (itemList != null) {
            missingId = 2131362999
            if (ViewBindings.findChildViewById<TextView>(view, 2131362999) != null) {
                missingId = 2131363002
                val card = ViewBindings.findChildViewById<CardView>(view, 2131363002)
                if (card != null) {
                    missingId = 2131363518
                    if (ViewBindings.findChildViewById<NestedScrollView>(view, 2131363518) != null) {
                        // Only the list and the card go into the binding; the text view and scroll
                        // view are only checked for presence.
                        return RecyclerCardBinding(view as FrameLayout, itemList, card)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoped to the activity, so other fragments of the same activity get the same instance.
        sharedViewModel = ViewModelProvider(requireActivity()).get(
            SharedViewModel::class.java
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        sharedViewModel.setVisible(true)

        Timber.tag("check_block_").d("1")

        contactsAdapter = ContactsAdapter().apply {
            contacts = this@BlockContactsFragment.contacts
        }

        Timber.tag("check_block_").d("2")

        val mLayoutManager = LinearLayoutManager(binding.itemList.context)

        binding.itemList.apply {
            layoutManager = mLayoutManager
            adapter = contactsAdapter
        }

        Timber.tag("check_block_").d("3")

        binding.itemList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Skips all work while a page is loading or after the last page.
                if (loading || !hasMore) return

                Timber.tag("check_block_").d("4")

                val lm = recyclerView.layoutManager as LinearLayoutManager
                val totalItemCount = lm.itemCount
                val lastVisibleItem = lm.findLastVisibleItemPosition()

                // Load the next page once the end of the list is within 70 items
                if (totalItemCount <= lastVisibleItem + 70) {
                    loadContacts(offset)
                    Timber.tag("check_block_").d("5")
                }
            }
        })

        // Check contact permission
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_CONTACTS)
            != PackageManager.PERMISSION_GRANTED
        ) {
            // Request code 100000 must match the check in onRequestPermissionsResult, or the grant
            // never triggers a load.
            requestPermissions(
                arrayOf(Manifest.permission.READ_CONTACTS),
                100000
            )

            Timber.tag("check_block_").d("6")
        } else {
            Timber.tag("check_block_").d("7")
            loadContacts(START_OFFSET)
        }

        // Tapping the card leaves the screen through the navigation controller.
        binding.card.setOnClickListener {
            findNavController().navigateUp()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only a granted first result for this request code loads; a denial, an empty result or
        // another code shows the toast.
        if (requestCode == 100000 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Timber.tag("check_block_").d("13")
            loadContacts(START_OFFSET)
        } else {
            Timber.tag("check_block_").d("14")
            Toast.makeText(requireContext(), "Permission denied to read your contacts", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Runs in lifecycleScope, which runs on the main thread, so the guard and the setting of
     * loading happen before the coroutine suspends.
     */
    private fun loadContacts(startingOffset: Int): Job {
        return lifecycleScope.launch {
            Timber.tag("check_block_").d("8")

            if (loading || !hasMore) return@launch
            Timber.tag("check_block_").d("9")
            loading = true

            // The provider query runs on the IO dispatcher, and its list comes back to the
            // main-thread coroutine.
            val newContacts = withContext(Dispatchers.IO) {
                Timber.tag("check_block_").d("10")
                val projection = arrayOf(
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.NUMBER
                )
                // Pages of 100 contacts, starting at the given offset
                val sortOrder =
                    "${ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME} ASC LIMIT 100 OFFSET $startingOffset"
                val results = mutableListOf<Contact>()
                requireContext().contentResolver.query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    projection, null, null, sortOrder
                )?.use { cursor ->
                    while (cursor.moveToNext()) {
                        // Indexes 0 and 1 follow the order of the projection.
                        val name = cursor.getString(0)
                        val phone = cursor.getString(1)
                        results.add(Contact(name!!, "", phone!!))
                    }
                }
                Timber.tag("check_block_").d("11")
                results
            }

            Timber.tag("check_block_").d("12")
            // Rows are appended and the whole list is redrawn, because the inserted range is not
            // reported.
            contacts.addAll(newContacts)
            contactsAdapter.notifyDataSetChanged()
            loading = false
            Timber.tag("check_block_").d("15")
            sharedViewModel.setVisible(false)
            // A full page of 100 means more rows may follow; for 250 contacts the pages are 100,
            // 100 and 50, and offset ends at 250 with hasMore false.
            hasMore = newContacts.size == 100
            offset += newContacts.size
        }
    }

    /**
     * Clears the visible flag even if a load is still running when the screen is left.
     */
    override fun onPause() {
        super.onPause()
        sharedViewModel.setVisible(false)
        Timber.tag("check_block_").d("16")
    }
}

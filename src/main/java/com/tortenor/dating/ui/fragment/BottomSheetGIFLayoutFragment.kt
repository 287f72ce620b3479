/*
 * A bottom sheet that fills a RecyclerView with a two-column GIF grid. onCreateView builds the
 * binding, or throws with the resource name if the list view is missing. onViewCreated then
 * attaches the grid layout manager and the adapter. onDestroyView drops the binding, so it is
 * non-null only while the view exists.
 */
package com.tortenor.dating.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.LinearRecyclerBinding
import com.tortenor.dating.ui.adapter.GIFAdapter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Shows gifList in a two-column grid and passes each item click to onItemClick. The defaults give
 * the no-argument constructor the system uses to re-create the sheet, which then shows no GIFs.
 */
class BottomSheetGIFLayoutFragment(
    private val gifList: List<String> = emptyList(),
    private val onItemClick: (String, Int) -> Unit = { _, _ -> }
) : BottomSheetDialogFragment() {

    // Cleared in onDestroyView so the sheet keeps no reference to destroyed views.
    private var binding: LinearRecyclerBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(2131558519, container, false)
        val itemList = ViewBindings.findChildViewById<RecyclerView>(view, 2131363917)
        if (itemList == null) {
            val resourceName = view.resources.getResourceName(2131363917)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // The root must be a LinearLayout, since the binding constructor takes one.
        val layout = view as LinearLayout
        binding = LinearRecyclerBinding(layout, itemList)

        return layout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Depends on onCreateView having set binding earlier.
        binding!!.itemList.layoutManager = GridLayoutManager(
            context, 2
        )

        // The adapter gets the list and click callback from the constructor, so a re-created sheet
        // gets the empty defaults.
        binding!!.itemList.adapter = GIFAdapter(gifList, onItemClick)
    }
}

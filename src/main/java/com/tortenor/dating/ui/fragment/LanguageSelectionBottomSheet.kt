/*
 * Shows the language picker as a bottom sheet whose list is a two-column grid. When the view is
 * created it reads three resource arrays (names, hints and flags) and passes them, with the
 * constructor callback, to the adapter, which reports a pick through that callback. The binding
 * and adapter exist only from view creation until onDestroyView.
 */
package com.tortenor.dating.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.tortenor.dating.ui.adapter.LanguageBottomSheetAdapter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.binding.LanguageSelectionBinding

// The default gives the no-argument constructor the system uses to re-create the sheet.
class LanguageSelectionBottomSheet(
    private val onLanguageSelected: (String, Int) -> Unit = { _, _ -> }
) : BottomSheetDialogFragment() {

    // Null outside the view's lifetime; the !! reads below depend on running between onCreateView
    // and onDestroyView.
    private var binding : LanguageSelectionBinding? = null
    private var adapter: LanguageBottomSheetAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LanguageSelectionBinding.inflate(inflater, container)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping both references lets the destroyed view hierarchy be collected while the
        // fragment itself may live on.
        binding = null
        adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Load language data from resources
        val languages = resources.getStringArray(2130903048).toList()
        val languagesHint = resources.getStringArray(2130903050).toList()
        val languagesFlag = resources.obtainTypedArray(2130903049)

        // Create adapter
        adapter = LanguageBottomSheetAdapter(
            languages = languages,
            hints = languagesHint,
            flags = languagesFlag,
            onLanguageSelected = onLanguageSelected
        )

        // Setup RecyclerView
        binding!!.recyclerView.apply {
            layoutManager = GridLayoutManager(requireContext(), 2)
            // The label is needed because inside apply a bare adapter would mean the
            // RecyclerView's own property, turning this into a self-assignment.
            adapter = this@LanguageSelectionBottomSheet.adapter
        }

    }

}

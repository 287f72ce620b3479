/*
 * Compares two Offer lists for DiffUtil. Rows match by public_id, and contents are compared on
 * eight displayed fields, including nested store and category ones. A changed row yields a Bundle
 * holding only the fields that differ, so an adapter can update just those parts of the row.
 */
package com.tortenor.dating

import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import com.tortenor.dating.data.model.response.Offer

class diffCallbackCoupon(
    private val oldList: List<Offer>,
    private val newList: List<Offer>
) : DiffUtil.Callback() {

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].title == newList[newItemPosition].title &&
                oldList[oldItemPosition].expires_on == newList[newItemPosition].expires_on &&
                oldList[oldItemPosition].description == newList[newItemPosition].description &&
                oldList[oldItemPosition].crux == newList[newItemPosition].crux &&
                oldList[oldItemPosition].uses_today == newList[newItemPosition].uses_today &&
                oldList[oldItemPosition].store.store_name == newList[newItemPosition].store.store_name &&
                oldList[oldItemPosition].store.logo_square_url == newList[newItemPosition].store.logo_square_url &&
                oldList[oldItemPosition].category.category_name == newList[newItemPosition].category.category_name
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // public_id decides identity, so an offer whose title or store changes is still updated in
        // place rather than removed and re-added.
        return oldList[oldItemPosition].public_id == newList[newItemPosition].public_id
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        // DiffUtil calls this only for items that match but whose contents differ, so normally at
        // least one key below gets set.
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]

        val bundle = Bundle()

        if (oldItem.title != newItem.title) {
            bundle.putString("title", newItem.title)
        }
        if (oldItem.expires_on != newItem.expires_on) {
            // expires_on is sent in its toString form, whatever its type, so a reader must parse
            // the string.
            bundle.putString("expires_on",newItem.expires_on.toString())
        }

        if (oldItem.description != newItem.description) {
            bundle.putString("description", newItem.description)
        }
        if (oldItem.crux != newItem.crux) {
            bundle.putString("crux", newItem.crux)
        }
        if (oldItem.uses_today != newItem.uses_today) {
            // uses_today is the only Int entry; every other entry is a string stored under its
            // field's own name.
            bundle.putInt("uses_today", newItem.uses_today)
        }
        if (oldItem.store.store_name != newItem.store.store_name) {
            bundle.putString("store_name", newItem.store.store_name)
        }

        if (oldItem.store.logo_square_url != newItem.store.logo_square_url) {
            bundle.putString("logo_square_url", newItem.store.logo_square_url)
        }
        if (oldItem.category.category_name != newItem.category.category_name) {
            bundle.putString("category_name",newItem.category.category_name)
        }

        // Null tells DiffUtil to rebind the whole row. For example, if only uses_today changes
        // from 3 to 4, this returns a bundle holding just uses_today=4.
        return if (bundle.size() == 0) null else bundle

    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun getOldListSize(): Int {
        return oldList.size
    }
}

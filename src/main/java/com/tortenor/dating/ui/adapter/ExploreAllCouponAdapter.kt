package com.tortenor.dating.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.tortenor.dating.R
import com.tortenor.dating.data.model.response.Offer

/**
 * Coupon cards (store logo, store name, offer title) of the my-coupons and explore screens. A tap
 * hands the card's offer to listener, which opens its details.
 */
class ExploreAllCouponAdapter(val listener: ItemClickListenerCoupon) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var couponList: List<Offer> = emptyList()

    /** Shows list in place of the current cards, e.g. the whole list or a search result. */
    fun updateList(list: List<Offer>) {
        couponList = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = couponList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_explore_coupon, parent, false)
        return CouponViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as CouponViewHolder
        val offer = couponList[position]
        Glide.with(holder.storeLogo).load(offer.store.logo_square_url).into(holder.storeLogo)
        holder.storeName.text = offer.store.store_name
        holder.title.text = offer.title
        holder.itemView.setOnClickListener(ExploreCouponClickListener(this, offer))
    }

    inner class CouponViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val storeLogo: ImageView = view.findViewById(R.id.storeLogo)
        val storeName: TextView = view.findViewById(R.id.storeNameText)
        val title: TextView = view.findViewById(R.id.offerTitleText)
    }
}

/*
 * Presents one achievement in a bottom sheet: the layout is inflated by raw resource IDs and
 * wrapped in ActionRowBinding, the icon is loaded with Glide, and the title, description and
 * action button are filled from the achievement's id and status. Three passes run in order: a
 * progress message for unfinished statuses, a per-id button label or hidden button, and for
 * completed badges a reward message that also hides the button. handleAction forwards an action
 * string to callback and closes the sheet.
 */
package com.tortenor.dating.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.bumptech.glide.Glide
import com.tortenor.dating.R
import com.tortenor.dating.data.model.badge.Achievement
import com.tortenor.dating.ui.adapter.ActionClickListener2
import com.tortenor.dating.utils.setGone
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.binding.ActionRowBinding

/**
 * callback receives whatever string handleAction is given, and the dialog does not inspect it.
 */
class BadgeDetailsDialog(context: Context, val achievement: Achievement, val callback: (String) -> Unit) : BottomSheetDialog(context) {

    private lateinit var binding: ActionRowBinding

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * The callback runs before dismiss, so it executes while the sheet is still showing.
     */
    fun handleAction(action: String) {
        callback(action)
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view is inflated without a parent and attached by setContentView below. Its root
        // must be a LinearLayout, or the cast in the binding constructor fails.
        val view = layoutInflater.inflate(2131558442, null, false)
        // Each required child is checked right away, so a missing ID fails here with its resource
        // name rather than later as a null view.
        val titleText = view.findViewById<TextView>(2131362308)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362308))
        val iconImage = view.findViewById<ImageView>(2131362309)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362309))
        val descriptionText = view.findViewById<TextView>(2131362310)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362310))
        val actionButton = view.findViewById<AppCompatButton>(2131362605)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362605))
        binding = ActionRowBinding(view as LinearLayout, titleText, iconImage, descriptionText, actionButton)
        setContentView(binding.root)
        // The window takes full width and content height. The transparent drawable leaves only the
        // inflated layout's own background visible.
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The star drawable shows until the icon URL has loaded.
        Glide
            .with(context)
            .load(achievement.iconUrl)
            .placeholder(R.drawable.ic_star_filter)
            .into(binding.iconImage)
        // The title is always the achievement name, whatever the status.
        binding.titleText.text=achievement.name
        // Only in_progress and not_started get a progress message; for any other status the
        // description keeps its layout text unless the completed block below sets it. For example,
        // discovery_pro with targetCount 50 shows "View 50 profiles to get a free Love Quote!".
        if (achievement.status == "in_progress" || achievement.status == "not_started") {
            binding.descriptionText.text =
                when (achievement.id) {
                    "profile_star" -> "Get ${achievement.targetCount} profile views to win a free Ajio Coupon!"
                    "quote_pro" -> "Send ${achievement.targetCount} love quotes to get 2 free Superlikes!"
                    "discovery_pro" -> "View ${achievement.targetCount} profiles to get a free Love Quote!"
                    "chat_master" -> "Start chatting with ${achievement.targetCount} profiles to get a FREE discount coupon from Myntra "
                    "daily_hero" -> "Log in for ${achievement.targetCount} days straight to get a free 6-hour Boost!"
                    "swipe_master" -> "Complete ${achievement.targetCount} likes to get 3 free Superlikes!"
                    "perfectionist" -> "Complete your profile to ${achievement.targetCount}% to get 25 Right Swipes"
                    "super_sender" -> "Send ${achievement.targetCount} Superlikes and get one discount coupon from Flipkart"
                    "tortenor_influencer" -> "Get ${achievement.targetCount} likes to win a 2-hour Boost!"
                    "booster_champ" -> "Boost your profile ${achievement.targetCount} times to unlock special features!"
                    "the_gamechanger" -> "Make your unique fii persona and become a pairly gamechanger!"
                    else -> {
                        // Ids without a custom line fall back to the achievement's own
                        // description.
                        achievement.description
                    }
                }
        }

        // Badges with an in-app action get a labelled button, the others hide it
        when (achievement.id) {
            "discovery_pro" -> binding.actionButton.setGone()
            "super_sender" -> binding.actionButton.text = "Super Sender"
            "quote_pro" -> binding.actionButton.text = "Send love quote"
            "tortenor_influencer" -> binding.actionButton.setGone()
            "swipe_master" -> binding.actionButton.text = "Send Likes"
            "the_gamechanger" -> binding.actionButton.text = "Create your persona"
            "profile_star" -> binding.actionButton.setGone()
            "booster_champ" -> {
                achievement.targetCount
                binding.actionButton.text = "Boost your profile"
            }
            "daily_hero" -> binding.actionButton.setGone()
            "perfectionist" -> binding.actionButton.text = "Complete your profile"
            "chat_master" -> binding.actionButton.setGone()
            else -> {
                achievement.description
            }
        }

        // This runs after the label pass, so a completed quote_pro first gets the "Send love
        // quote" label, then has its button hidden and its description replaced by the fixed
        // reward text. These messages do not read targetCount.
        if (achievement.status == "completed") {
            binding.actionButton.setGone()
            binding.descriptionText.text =
                when (achievement.id) {
                    "discovery_pro" -> "You've received 1 free Love Quote for viewing 50 profiles! 🎯"
                    "the_gamechanger" -> "Congratulations your fii Persona is now complete. You're officially a pairly gamechanger.🚀"
                    "quote_pro" -> "You've received 2 free Superlikes for sending 10 Love Quotes! 💝"
                    "perfectionist" -> "You've received 25 Right Swipes for completing your profile! 🎉"
                    "tortenor_influencer" -> "10 people liked you! Your free 2-hour Boost is now active 🌟"
                    "profile_star" -> "You've received 20 profile views! Your Ajio coupon has been added to your account ⭐"
                    "super_sender" -> "You're a Super Sender! Your free Flipkart coupon has been added to your account 🛍️"
                    "chat_master" -> "Congratulations on taking the first step! Your free Myntra coupon has been added to your account 💝"
                    "booster_champ" -> "You're a Boost Champ! Your free 6-hour Boost is now active 🚀"
                    "daily_hero" -> "You've logged in 7 days in a row. Your free 6-hour boost is now active🎯"
                    "swipe_master" -> "You've received 3 free Superlikes for completing 150 Likes!🎁"
                    else -> achievement.description
                }
        }

        if(achievement.status == "completed") binding.actionButton.setGone()

        // The listener is attached whatever the status, including after the button was hidden
        // above.
        binding.actionButton.setOnClickListener(ActionClickListener2(this, 5))
    }
}

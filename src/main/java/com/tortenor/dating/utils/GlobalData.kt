package com.tortenor.dating.utils

import android.content.Context
import android.graphics.drawable.Drawable
import com.tortenor.dating.R
import com.tortenor.dating.data.model.mt.MtDataModel

/**
 * The models must be set by initMtDataModels before any getter is called. Reading a lateinit
 * property earlier throws UninitializedPropertyAccessException.
 */
object GlobalData {
    private  lateinit var mtDataModelSuperlike: MtDataModel
    private  lateinit var rightSwipeModel: MtDataModel
    private  lateinit var mtDataModelBoost: MtDataModel
    private  lateinit var selectiveModel: MtDataModel
    private  lateinit var mtDataModelUnlockLike: MtDataModel
    private  lateinit var mtDataModelQuote: MtDataModel
    private lateinit var tunesModel : MtDataModel

    fun initMtDataModels(context: Context) {
        // A null theme means the drawables are resolved without theme attributes.
        val icon1: Drawable = context.resources.getDrawable(R.drawable.ic_boltl_new, null)
        // Each integer price must match its display string, here 25 for "₹ 25.00" and 55 for "₹
        // 55.00". The saving label is per unit: 25/3 ≈ 8.33 against 55/10 = 5.50, which is about
        // 34% less.
        mtDataModelSuperlike = MtDataModel(
            icon1,
            "superlike",
            "Buy 3 Superlikes for (24hrs)",
            "Buy 10 Superlikes for (24hrs)",
            "Get Daily 3 Superlikes & More",
            "₹ 25.00",
            "₹ 55.00",
            "Save 34%",
            AppData.firstPlanSelected,
            AppData.secondPlanSelected,
            AppData.thirdPlanSelected,
            25,
            55,
            "Get Superlikes",
            "Buy a pack of Superlikes to show potential " +
                    "matches they are special"
        )


        val icon2: Drawable = context.resources.getDrawable(R.drawable.ic_right, null)
        rightSwipeModel = MtDataModel(
            icon2,
            "right_swipe",
            "Buy 10 Likes for (24hrs)",
            "Buy 25 Likes for (24hrs)",
            "Get Daily 50 Likes & More",
            "₹ 29.00",
            "₹ 55.00",
            "Save 25%",
            AppData.firstPlanSelected,
            AppData.secondPlanSelected,
            AppData.thirdPlanSelected,
            29,
            55,
            "Get Likes",
            "Oops, you've run out of likes. Buy more and " +
                    "find love today!"
        )


        val icon3: Drawable = context.resources.getDrawable(R.drawable.ic_base, null)
        // Saving per hour: 39/2 = 19.50 against 79/6 ≈ 13.17, which is about 33% less.
        mtDataModelBoost= MtDataModel(
            icon3,
            "boost",
            "Get 2hrs Boost",
            "Get 6hrs Boost",
            "Get Weekly 1 Boost & More",
            "₹ 39.00",
            "₹ 79.00",
            "Save 33%",
            AppData.firstPlanSelected,
            AppData.secondPlanSelected,
            AppData.thirdPlanSelected,
            39,
            79,
            "Get Boost",
            "Increase visibility to maximise your chances of" +
                    " finding a match"
        )

        val icon4: Drawable = context.resources.getDrawable(R.drawable.ic_unlock, null)
        // All three plan titles are the same text, so only the prices tell the plans apart.
        selectiveModel = MtDataModel(
            icon4,
            "selective",
            "Unlock all your views",
            "Unlock all your views",
            "Unlock all your views",
            "₹ 55.00",
            "₹ 79.00",
            "Save 15%",
            AppData.firstPlanSelected,
            AppData.secondPlanSelected,
            AppData.thirdPlanSelected,
            55,
            79,
            "Don't miss out on love!",
            "Unlock all your views to see " +
                    "profiles interested in you. Don't let your perfect match get away! "
        )


        val icon5: Drawable = context.resources.getDrawable(R.drawable.ic_like_new, null)
        mtDataModelUnlockLike = MtDataModel(
            icon5,
            "unlock_like",
            "View upto 3 likes",
            "View upto 5 likes",
            "View Unlimited Likes",
            "₹ 55.00",
            "₹ 79.00",
            "Save 15%",
            AppData.firstPlanSelected,
            AppData.secondPlanSelected,
            AppData.thirdPlanSelected,
            55,
            79,
            "View Likes",
            "View who liked you and start chatting now"
        )


        //Sending Love Quote....

        val icon6: Drawable = context.resources.getDrawable(R.drawable.ic_quote, null)
        // Saving per quote: 29/5 = 5.80 against 55/10 = 5.50, which is about 5% less.
        mtDataModelQuote = MtDataModel(
            icon6,
            "love_quote",
            "Buy 5 Love Quotes (24hrs)",
            "Buy 10 Love Quotes (24hrs)",
            "Get Daily 2 Love Quote & More",
            "₹ 29.00",
            "₹ 55.00",
            "Save 5%",
            AppData.firstPlanSelected,
            AppData.secondPlanSelected,
            AppData.thirdPlanSelected,
            29,
            55,
            "Get Love Quote",
            "Liked a profile? Impress them by sending a love quote"
        )
        val icon7: Drawable = context.resources.getDrawable(R.drawable.ic_like_new, null)
        tunesModel = MtDataModel(
            icon7,
            "tunes",
            "Send 3 Songs",
            "Send 5 Songs",
            "Get Daily 10 Rewinds & more",
            "₹ 55.00",
            "₹ 79.00",
            "save 15%",
            AppData.firstPlanSelected,
            AppData.secondPlanSelected,
            AppData.thirdPlanSelected,
            55,
            79,
            "Share your Tunes",
            "Send the songs you have composed to that special someone!"
        )

    }
    /**
     * The getters cover quote, boost, unlock-like, superlike, selective and tunes. The right-swipe
     * model has no accessor here.
     */
    fun getMtDataModelQuote(): MtDataModel {
        return mtDataModelQuote
    }
    fun getMtDataModelBoost():MtDataModel{
        return mtDataModelBoost
    }
    fun getMtDataModelUnlockLike():MtDataModel{
        return mtDataModelUnlockLike
    }
    fun getMtDataModelSuperlike():MtDataModel{
        return mtDataModelSuperlike
    }
    fun getMtDataModelSelective():MtDataModel{
        return selectiveModel
    }
    fun getMtDataModelTunes():MtDataModel{
        return tunesModel
    }
}

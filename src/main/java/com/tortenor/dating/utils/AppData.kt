package com.tortenor.dating.utils

/**
 * App-wide flags held in memory for the current process. Nothing is persisted: every value starts
 * from its default on each launch. A flag that no code sets stays at its default.
 */
object AppData {
    /** The bundles the user holds (Mt B1..B3), as GlobalData's models carry them (hasBundle1-3). */
    var firstPlanSelected = false
    var secondPlanSelected = false
    var thirdPlanSelected = false

    // Values from the app-setting response (ApplyAppSettings). The defaults match the fallbacks
    // used there for a null field.
    var juspayEnabled = false
    var phonePeEnabled = false
    var midNightOfferEnabled = false
    var bundleEnabled = true
    var createSong = false
    var createSongAlt = false
    var christmasEnabled = true
    var bundleOfferEnabled = true

    /**
     * Blur radius and down-sampling for the locked like cards (LikeAdapter). Until the settings
     * arrive they hold BlurTransformation's own defaults; a sampling of 0 would divide by zero.
     */
    var radius = 25
    var sampling = 1

    /**
     * Set on navigation from a notification and most payment results; read as fromNotifications
     * by the Home button, which then opens the home screen instead of going back to it.
     */
    var arrow = false

    // Payment
    var paymentDone = false
    var retryCount = 0
    var failedPaymentCount = 0
    var reducedPricing = false
    var altPremiumTheme = false
    var eliteUpsellEnabled = false
    var statusSheetEnabled = false

    // Bundles and offers
    var showBundleDiscount = false
    var bundleDiscountRunning = false
    var isBundleTimerActive = false
    var isOfferActive = false
    var isBundleScreenEnabled = false
    var isNewBundleScreenEnabled = false
    var isBundleStatusEnabled = false
    var isEligibleForFreshInstal = false
    var isAspireEnabled = false
    var isNewUser = false
    var isPinkTheme = false

    /** Gender of the signed-in user, copied from the user record by MainActivity. */
    var gender = ""

    /** The same gender, copied by MainProfileFragment. */
    var userGender = ""

    // The same bundle flags under the names MainProfileFragment (b1..b3) and
    // ExploreMatchesPersonaFragment (mtB1..mtB3) set them by.
    var b1 by ::firstPlanSelected
    var b2 by ::secondPlanSelected
    var b3 by ::thirdPlanSelected
    var mtB1 by ::firstPlanSelected
    var mtB2 by ::secondPlanSelected
    var mtB3 by ::thirdPlanSelected

    /** Free Fii profile unlocks left (Mt.fiiList). */
    var fiiList = 0

    // Persona (Fii)
    var hasPersona = false
    var personaAvailable = false
    var personaNotified = false
    var personaInfoView = false
    var openedFromPersona = false
    var isFiiKickIn = false
    var isFiiTestResultAvailable = false
    var fiiFlag = false

    // Swipe screens
    /** Swipe results whose delayed handling has not finished yet. */
    var pendingCount = 0
    var shouldNavigate = false
    var delayedPopupShown = false
    var isVerifyPopupShown = false
    var isQuoteSent = false

    // Navigation sources
    var fromNotifications by ::arrow
    var openedFromNotification = false
    var openedFromLink = false
    var showProfileFromChat = false
    var showProfileAfterChat = false

    // Music
    var isPremiumUser = false
    var isEnabled = false
    /** The song player's create-song button shows while the server offers song creation. */
    val isActionButtonVisible get() = createSong
    var skipProfileRedirect = false
    var skipDownloadDelay = false
    var swipeBannerEnabled = false
    var tortenorBannerEnabled = false

    // Screen variants: the optional views they show stay hidden while a flag is false.
    var useAlternateIcons = false
    var showWings = false
    var showIcons = false
    var iconsVisible = false
    var showSideIcons = false
    var showExtraIcons = false
    var showLogo = false
    var showPhotoImage = false
    var showLanguageHeader = false
    var isFeatureEnabled = false
    var aiBioEnabled = false
    var dld = false

    const val ENABLE_ANONYMOUS_MODE = false
}

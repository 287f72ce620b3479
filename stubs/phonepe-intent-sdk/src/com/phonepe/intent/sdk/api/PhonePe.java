/*
 * Stand-in for the PhonePe intent SDK (vendor repository only, not served here). It answers
 * every payment as unpaid: the intent it hands out opens TransactionActivity, which closes at once
 * with RESULT_CANCELED. A test may deliver another result for that intent itself.
 */
package com.phonepe.intent.sdk.api;

import android.content.Context;
import android.content.Intent;
import com.phonepe.intent.sdk.api.models.PhonePeEnvironment;

public class PhonePe {
    private static boolean initialised;

    private PhonePe() {
    }

    public static boolean init(Context context, PhonePeEnvironment environment, String merchantId, String appId) {
        initialised = true;
        return true;
    }

    public static Intent getImplicitIntent(Context context, B2BPGRequest request, String appPackageName)
            throws PhonePeInitException {
        if (!initialised) {
            throw new PhonePeInitException("PhonePe.init was not called");
        }
        return new Intent(context, TransactionActivity.class);
    }
}

/* Stand-in for the PhonePe SDK's payment screen: it closes at once, so the payment stays unpaid. */
package com.phonepe.intent.sdk.api;

import android.app.Activity;
import android.os.Bundle;

public class TransactionActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}

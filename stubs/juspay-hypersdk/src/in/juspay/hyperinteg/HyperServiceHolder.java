/*
 * Stand-in for Juspay's HyperSDK (vendor repository only, not served here). No payment page opens
 * and no payment ever succeeds through it: process() answers nothing, so no "charged" event is
 * ever sent. A test may call the app's own HyperPaymentsCallbackAdapter with a result itself.
 */
package in.juspay.hyperinteg;

import androidx.fragment.app.FragmentActivity;
import org.json.JSONObject;

public class HyperServiceHolder {
    private boolean initialised;

    public HyperServiceHolder(FragmentActivity activity) {
    }

    /** The app's handler of the SDK's events; this stand-in never sends it any. */
    public void setCallback(in.juspay.hypersdk.ui.HyperPaymentsCallbackAdapter callback) {
    }

    public void initiate(JSONObject payload) {
        initialised = true;
    }

    public void process(JSONObject payload) {
    }

    public boolean isInitialised() {
        return initialised;
    }

    /** Returns whether the SDK handled the back press; with no payment page open it never does. */
    public boolean onBackPressed() {
        return false;
    }
}

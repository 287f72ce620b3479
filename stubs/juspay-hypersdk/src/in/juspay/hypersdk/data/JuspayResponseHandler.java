/* Stand-in for Juspay's JuspayResponseHandler; the app never calls it. */
package in.juspay.hypersdk.data;

public interface JuspayResponseHandler {
}

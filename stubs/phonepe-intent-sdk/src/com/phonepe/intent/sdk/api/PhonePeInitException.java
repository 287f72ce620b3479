/* Stand-in for the PhonePe SDK's PhonePeInitException: thrown when the SDK is used before init. */
package com.phonepe.intent.sdk.api;

public class PhonePeInitException extends Exception {
    public PhonePeInitException(String message) {
        super(message);
    }
}

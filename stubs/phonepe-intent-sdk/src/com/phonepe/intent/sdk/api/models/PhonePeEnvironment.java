/* Stand-in for the PhonePe SDK's PhonePeEnvironment. */
package com.phonepe.intent.sdk.api.models;

public enum PhonePeEnvironment {
    RELEASE
}

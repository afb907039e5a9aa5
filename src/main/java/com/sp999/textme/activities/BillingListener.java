package com.sp999.textme.activities;

/**
 * Interface for handling billing-related events.
 */
public interface BillingListener {
    /**
     * Called when the user has successfully subscribed.
     */
    void onSubscribed();

    /**
     * Called when a subscription attempt fails.
     *
     * @param errorMessage The error message describing the failure.
     */
    void onSubscriptionFailed(String errorMessage);
}

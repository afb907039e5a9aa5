/*
 * Stores the premium state and the last purchase in one private SharedPreferences file through
 * static helpers that each open it by name. BillingManager writes it after a purchase is
 * confirmed, and isPremium reads the flag back, defaulting to false.
 */
package com.sp999.textme.activities;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BillingPrefs {

    /**
     * The file name and the keys below are the storage format on disk, so renaming any of them
     * loses values saved earlier.
     */
    private static final String PREF_NAME        = "billing_prefs";
    private static final String KEY_IS_PREMIUM   = "is_premium";
    private static final String KEY_PRODUCT_ID   = "product_id";
    private static final String KEY_PURCHASE_TOKEN = "purchase_token";

    @NonNull
    private static SharedPreferences sp(Context ctx) {
        return ctx.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /** Simple flag you can flip when checks succeed */
    public static void setPremium(Context ctx, boolean value) {
        // apply updates the in-memory values at once and writes to disk in the background.
        sp(ctx).edit().putBoolean(KEY_IS_PREMIUM, value).apply();
    }

    /** Read the premium flag */
    public static boolean isPremium(Context ctx) {
        return sp(ctx).getBoolean(KEY_IS_PREMIUM, false);
    }

    /** Save last known purchase (optional) */
    public static void savePurchase(Context ctx, @Nullable String productId, @Nullable String purchaseToken) {
        // Also sets the premium flag. Passing null for a string removes that key, so the matching
        // getter then returns null.
        sp(ctx).edit()
                .putBoolean(KEY_IS_PREMIUM, true)
                .putString(KEY_PRODUCT_ID, productId)
                .putString(KEY_PURCHASE_TOKEN, purchaseToken)
                .apply();
    }

    @Nullable
    public static String getSavedProductId(Context ctx) {
        return sp(ctx).getString(KEY_PRODUCT_ID, null);
    }

    @Nullable
    public static String getPurchaseToken(Context ctx) {
        return sp(ctx).getString(KEY_PURCHASE_TOKEN, null);
    }

    /** Clear everything */
    public static void clear(Context ctx) {
        // Removes the premium flag as well, so isPremium returns false afterwards.
        sp(ctx).edit().clear().apply();
    }
}

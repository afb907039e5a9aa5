/*
 * Wraps the Play Billing client so that buying or restoring a premium subscription or product ends
 * with a premium flag saved through BillingPrefs. The caller connects with startConnection, waits
 * for onConnected, fetches subscription details with querySubsProducts, and only then calls
 * launchSubsPurchase, which reads the details that query cached. New purchases reach
 * onPurchasesUpdated and restored ones come from restorePurchases; both paths go through
 * handlePurchase. That method filters by purchase state and premiumIds, acknowledges when needed,
 * saves the purchase and then reports to the single BillingListener.
 */
package com.sp999.textme.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class BillingManager implements PurchasesUpdatedListener {

    private static final String TAG = "BillingManagerSUBS";

    /**
     * Receives every outcome. onPurchaseError carries the failures from setup, product query,
     * launch, restore, purchase and acknowledgement, each as a text message with a prefix naming
     * the step.
     */
    public interface BillingListener {
        void onConnected();
        void onProductsFetched(List<ProductDetails> subs);
        void onPurchaseSuccess(Purchase purchase);
        void onPurchaseRestored(Purchase purchase);
        void onPurchaseError(String error);
    }

    private final Context appCtx;
    private final BillingClient billingClient;
    private final BillingListener listener;
    /**
     * Product ids that grant premium. A purchase counts only if one of its products is in this
     * set, so a null argument becomes an empty set and then no purchase unlocks anything.
     */
    private final HashSet<String> premiumIds;
    /**
     * Filled only by querySubsProducts and keyed by product id. launchSubsPurchase reads it, so a
     * purchase can start only after a query has succeeded for that id.
     */
    private final Map<String, ProductDetails> subsCache = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Logs the message and posts the toast to the main looper, so billing callbacks can call it
     * from any thread.
     */
    private void toast(String msg) {
        Log.d(TAG, msg);
        mainHandler.post(() -> Toast.makeText(appCtx, msg, Toast.LENGTH_SHORT).show());
    }

    public BillingManager(Context ctx, BillingListener listener, HashSet<String> premiumIds) {
        // The application context is kept instead of the caller's context, so the manager can
        // outlive an Activity.
        this.appCtx = ctx.getApplicationContext();
        this.listener = listener;
        this.premiumIds = premiumIds != null ? premiumIds : new HashSet<>();

        // The manager registers itself as the purchases listener, so every flow it launches
        // reports back through onPurchasesUpdated. Pending purchases are enabled, but
        // handlePurchase ignores any purchase that is not yet PURCHASED.
        this.billingClient = BillingClient.newBuilder(appCtx)
                .setListener(this)
                .enablePendingPurchases(
                        PendingPurchasesParams.newBuilder()
                                .enablePrepaidPlans()
                                .enableOneTimeProducts()
                                .build()
                )
                .build();
    }

    /* ---------------- Connection ---------------- */

    public void startConnection() {
        // If the client is already connected, onConnected fires at once on the calling thread and
        // no new connection is started.
        if (billingClient.isReady()) {
            if (listener != null) listener.onConnected();
            return;
        }

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult bill) {
                if (bill.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    if (listener != null) listener.onConnected();
                } else {
                    // A failed setup is reported through onPurchaseError, so the listener gets no
                    // separate connection-failed callback.
                    if (listener != null) listener.onPurchaseError("Setup failed: " + bill.getDebugMessage());
                }
            }

            @Override public void onBillingServiceDisconnected() { }
        });
    }

    public void endConnection() {
        billingClient.endConnection();
    }

    /* ---------------- Product queries ---------------- */

    /** Query SUBS only. */
    public void querySubsProducts(@NonNull List<String> subsIds) {
        // Null or empty input returns with no callback, which leaves the cache and the listener
        // untouched.
        if (subsIds == null || subsIds.isEmpty()) return;

        List<QueryProductDetailsParams.Product> list = new ArrayList<>();
        for (String id : subsIds) {
            list.add(
                    QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(id)
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build()
            );
        }

        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                .setProductList(list)
                .build();

        billingClient.queryProductDetailsAsync(params, (bill, detailsList) -> {
            // The cache is cleared before the result is checked, so a failed query leaves it empty
            // and a later launch reports "Subscription not ready".
            subsCache.clear();
            if (bill.getResponseCode() == BillingClient.BillingResponseCode.OK && detailsList != null) {
                for (ProductDetails pd : detailsList) {
                    if (pd.getSubscriptionOfferDetails() == null || pd.getSubscriptionOfferDetails().isEmpty()) {
                        // a product without offers is still cached
                    }
                    // Products with no offers are cached too; launchSubsPurchase rejects them
                    // later, when pickOfferToken returns null.
                    subsCache.put(pd.getProductId(), pd);
                }
                // The listener receives the full returned list, which may be shorter than the
                // requested ids if some ids were not found.
                if (listener != null) listener.onProductsFetched(detailsList);
            } else {
                if (listener != null) listener.onPurchaseError("Query failed: " + bill.getDebugMessage());
            }
        });
    }

    public ProductDetails getSubsProduct(String id) { return subsCache.get(id); }

    /* ---------------- Launch flows ---------------- */

    /** Pick an offer token for SUBS. If you have basePlanId, pick that offer. */
    @Nullable
    private String pickOfferToken(@NonNull ProductDetails pd, @Nullable String basePlanIdOrNull) {
        // Chooses an offer in three passes: the requested base plan, then the first offer with a
        // free pricing phase, then the first offer. For example, with offers A (base plan
        // "monthly", phases 0 then 4990000 micros) and B ("yearly"), "YEARLY" picks B; a null plan
        // picks A because of its zero phase.
        List<ProductDetails.SubscriptionOfferDetails> offers = pd.getSubscriptionOfferDetails();
        if (offers == null || offers.isEmpty()) return null;

        // If a specific base plan is requested, look for that offer
        if (basePlanIdOrNull != null) {
            for (ProductDetails.SubscriptionOfferDetails o : offers) {
                // Matching ignores case, and if no offer matches it falls through to the fallbacks
                // instead of failing.
                if (basePlanIdOrNull.equalsIgnoreCase(o.getBasePlanId())) {
                    return o.getOfferToken();
                }
            }
        }

        // Fallback: choose the first that has even a 0 price phase (treat as default offer)
        for (ProductDetails.SubscriptionOfferDetails o : offers) {
            List<ProductDetails.PricingPhase> phases = o.getPricingPhases().getPricingPhaseList();
            for (ProductDetails.PricingPhase ph : phases) {
                // A phase of 0 micros marks a free period, such as a trial, anywhere in the offer.
                if (ph.getPriceAmountMicros() == 0L) {
                    return o.getOfferToken();
                }
            }
        }

        // Last resort: first offer
        return offers.get(0).getOfferToken();
    }

    public void launchSubsPurchase(@NonNull Activity activity,
                                   @NonNull String productId,
                                   @Nullable String basePlanIdOrNull) {
        ProductDetails pd = getSubsProduct(productId);
        if (pd == null) {
            // Missing details come from a query that was never run or that failed. Both the toast
            // and the error callback fire.
            toast("launchSubsPurchase: ProductDetails null for " + productId);
            if (listener != null) listener.onPurchaseError("Subscription not ready: " + productId);
            return;
        }

        // Null here means the cached product has no subscription offers at all.
        String offerToken = pickOfferToken(pd, basePlanIdOrNull);
        if (offerToken == null) {
            toast("launchSubsPurchase: offerToken null for " + productId);
            if (listener != null) listener.onPurchaseError("No active offer/base plan for " + productId);
            return;
        }

        BillingFlowParams.ProductDetailsParams pdParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(pd)
                .setOfferToken(offerToken)
                .build();

        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(Collections.singletonList(pdParams))
                .build();

        toast("launchBillingFlow: " + productId + " (offerToken chosen)");
        // The result of the launch call is not checked here. The purchase outcome arrives later in
        // onPurchasesUpdated.
        billingClient.launchBillingFlow(activity, flowParams);
    }

    /* ---------------- Restore ---------------- */

    public void restorePurchases() {
        // Both queries are issued back to back without waiting, so their callbacks may arrive in
        // either order, and each matching purchase is handled with restored set to true.
        toast("Restore: start");

        // INAPP first
        billingClient.queryPurchasesAsync(BillingClient.ProductType.INAPP, (bill, list) -> {
            if (bill.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
                for (Purchase p : list) {
                    // Owned purchases outside premiumIds are skipped silently. Only a failed query
                    // produces an error callback.
                    if (unlocksPremium(p)) {
                        toast("Restore INAPP matched -> " + p.getProducts());
                        handlePurchase(p, true);
                    }
                }
            } else {
                if (listener != null) listener.onPurchaseError("Restore INAPP failed: " + bill.getDebugMessage());
            }
        });

        // SUBS next
        billingClient.queryPurchasesAsync(BillingClient.ProductType.SUBS, (bill, list) -> {
            if (bill.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
                for (Purchase p : list) {
                    if (unlocksPremium(p)) {
                        toast("Restore SUBS matched -> " + p.getProducts());
                        handlePurchase(p, true);
                    }
                }
            } else {
                if (listener != null) listener.onPurchaseError("Restore SUBS failed: " + bill.getDebugMessage());
            }
        });
    }

    /* ---------------- Callback from Play ---------------- */

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult bill, @Nullable List<Purchase> purchases) {
        // Every returned purchase goes to handlePurchase, which applies the state and premium
        // filters itself.
        if (bill.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase p : purchases) handlePurchase(p, false);
        } else if (bill.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // user canceled - no toast needed
        } else {
            // Any response other than OK or USER_CANCELED, and an OK with a null list, both end up
            // here.
            if (listener != null) listener.onPurchaseError("Purchase failed: " + bill.getDebugMessage());
        }
    }

    /* ---------------- Helpers ---------------- */

    private boolean unlocksPremium(@NonNull Purchase p) {
        // A null product list counts as no match.
        if (p.getProducts() == null) return false;
        for (String id : p.getProducts()) {
            if (premiumIds.contains(id)) return true;
        }
        return false;
    }

    /**
     * The first product that is in premiumIds wins; otherwise it returns the first product, or
     * null for an empty list. For ["a", "pro"] with premiumIds {"pro"} the result is "pro".
     * handlePurchase calls it only after unlocksPremium passed, so there it always finds a match.
     */
    private String firstMatchedId(@NonNull Purchase p) {
        for (String id : p.getProducts()) if (premiumIds.contains(id)) return id;
        return p.getProducts().isEmpty() ? null : p.getProducts().get(0);
    }

    private void handlePurchase(@NonNull Purchase p, boolean restored) {
        // PENDING and UNSPECIFIED purchases stop here without saving anything or calling the
        // listener.
        if (p.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
            toast("handlePurchase: state != PURCHASED");
            return;
        }

        if (!unlocksPremium(p)) {
            toast("handlePurchase: not in premiumIds -> " + p.getProducts());
            return;
        }

        // An unacknowledged purchase is saved and reported only after acknowledgement succeeds; if
        // acknowledgement fails, nothing is stored.
        if (!p.isAcknowledged()) {
            AcknowledgePurchaseParams ack =
                    AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(p.getPurchaseToken())
                            .build();

            billingClient.acknowledgePurchase(ack, ackRes -> {
                if (ackRes.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // savePurchase already sets the premium flag, so setPremium on the next line
                    // writes the same value again.
                    BillingPrefs.savePurchase(appCtx, firstMatchedId(p), p.getPurchaseToken());
                    BillingPrefs.setPremium(appCtx, true);
                    if (restored) {
                        if (listener != null) listener.onPurchaseRestored(p);
                    } else {
                        if (listener != null) listener.onPurchaseSuccess(p);
                    }
                } else {
                    if (listener != null) listener.onPurchaseError("Acknowledge failed: " + ackRes.getDebugMessage());
                }
            });
        } else {
            // Purchases that are already acknowledged skip the network call and are saved and
            // reported straight away.
            BillingPrefs.savePurchase(appCtx, firstMatchedId(p), p.getPurchaseToken());
            BillingPrefs.setPremium(appCtx, true);
            if (restored) { if (listener != null) listener.onPurchaseRestored(p); }
            else { if (listener != null) listener.onPurchaseSuccess(p); }
        }
    }
}

// Stand-in for the Play Store's in-app billing service that the billing library binds (the Play
// Store is not on these machines). It answers unpaid: nothing is owned and a buy request is
// refused with response code 1 (user canceled). Only a test's own call of setPaid(true) makes
// a buy request succeed: the product is then owned and reported as already bought.
package com.android.vending.billing;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public final class PlayStoreBillingStandIn extends IInAppBillingService.Stub {
    public static final int RESULT_OK = 0;
    public static final int RESULT_USER_CANCELED = 1;
    public static final int RESULT_ITEM_ALREADY_OWNED = 7;
    public static final int RESULT_ITEM_NOT_OWNED = 8;

    public boolean paid;
    public final Map<String, String> owned = new LinkedHashMap<>();

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public static Bundle response(int code) {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", code);
        return bundle;
    }

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        return RESULT_OK;
    }

    @Override
    public int isBillingSupportedExtraParams(int apiVersion, String packageName, String type, Bundle extraParams) {
        return RESULT_OK;
    }

    @Override
    public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
        // The real service returns details for each product named in skusBundle; here skusBundle
        // is ignored and the details list is always empty.
        Bundle bundle = response(RESULT_OK);
        bundle.putStringArrayList("DETAILS_LIST", new ArrayList<>());
        return bundle;
    }

    @Override
    public synchronized Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        if (!paid) {
            return response(RESULT_USER_CANCELED);
        }
        try {
            owned.put(sku, new JSONObject().put("orderId", "order-" + sku).put("packageName", packageName)
                    .put("productId", sku).put("purchaseTime", System.currentTimeMillis()).put("purchaseState", 0)
                    .put("developerPayload", developerPayload).put("purchaseToken", "token-" + sku).toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return response(RESULT_ITEM_ALREADY_OWNED);
    }

    @Override
    public Bundle getBuyIntentExtraParams(int apiVersion, String packageName, String sku, String type, String developerPayload, Bundle extraParams) {
        return getBuyIntent(apiVersion, packageName, sku, type, developerPayload);
    }

    @Override
    public Bundle getBuyIntentToReplaceSkus(int apiVersion, String packageName, java.util.List<String> oldSkus, String newSku, String type, String developerPayload) {
        return getBuyIntent(apiVersion, packageName, newSku, type, developerPayload);
    }

    @Override
    public synchronized Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        // Only in-app products are ever bought here, so a subscription query owns nothing.
        Map<String, String> items = "inapp".equals(type) ? owned : Map.of();
        Bundle bundle = response(RESULT_OK);
        bundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<>(items.keySet()));
        bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<>(items.values()));
        ArrayList<String> signatures = new ArrayList<>();
        for (String ignored : items.values()) {
            signatures.add("");
        }
        bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
        return bundle;
    }

    @Override
    public Bundle getPurchaseHistory(int apiVersion, String packageName, String type, String continuationToken, Bundle extraParams) {
        // The real service still lists consumed purchases in the history; here the history is the
        // current owned map, so a consumed product disappears from it.
        return getPurchases(apiVersion, packageName, type, continuationToken);
    }

    @Override
    public synchronized int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        boolean consumed = owned.keySet().removeIf(sku -> purchaseToken.equals("token-" + sku));
        return consumed ? RESULT_OK : RESULT_ITEM_NOT_OWNED;
    }

    @Override
    public int stub(int apiVersion, String packageName, String type) {
        return RESULT_OK;
    }
}

/*
 * Lets the user buy one of three products through the anjlab BillingProcessor and records the
 * outcome in the "isVip" preference. onCreate binds the views, then setupListeners creates the
 * preferences, starts billing and wires each button to startPurchase with its own product id.
 * Results come back through onActivityResult, which passes them to the processor, and then through
 * the IBillingHandler callbacks. A purchase of "qr_one_year" sets isVip to true, and every billing
 * error sets it to false. The processor is released in onDestroy.
 */
package com.calmevan.qrcode.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.anjlab.android.iab.v3.TransactionDetails;
import com.calmevan.qrcode.R;

import unnamed.BaseActivity;
import unnamed.PrefManager;
import com.anjlab.android.iab.v3.BillingProcessor;

public class PurchasesActivity extends BaseActivity implements BillingProcessor.IBillingHandler {

    // Billing processor
    public BillingProcessor billingProcessor;
    /**
     * Holds what isIabServiceAvailable reported; when it is false, initBilling creates no
     * processor and billingProcessor stays null.
     */
    public boolean billingAvailable = true;

    public Context context;
    public PrefManager prefs;

    // View
    public ImageView oneMonthButton, sixMonthButton, oneYearButton;
    public TextView oneMonthText;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchases);

        bindViews();
        setupListeners();
    }

    public final void setupListeners() {
        // Set before initBilling, which passes this context to both the availability check and the
        // processor.
        context = this;
        prefs = new PrefManager(this);

        initBilling();
        oneMonthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startPurchase("qr_one_month");
                billingProcessor.getPurchaseListingDetails("qr_one_month");
            }
        });

        sixMonthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startPurchase("qr_six_month");
                billingProcessor.getPurchaseListingDetails("qr_six_month");
            }
        });

        oneYearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startPurchase("qr_one_year");
                billingProcessor.getPurchaseListingDetails("qr_one_year");
            }
        });
    }

    public final void initBilling() {
        // Any exception during the check or the setup is printed and swallowed, so the screen
        // still opens.
        try {
            billingAvailable = BillingProcessor.isIabServiceAvailable(context);
            if (billingAvailable) {
                billingProcessor = new BillingProcessor(context, "YOUR_LICENSE_KEY", this);
                billingProcessor.initialize();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void bindViews() {
        oneMonthButton = findViewById(R.id.btnOneMonth);
        oneMonthText = findViewById(R.id.tvOneMonth);
        sixMonthButton = findViewById(R.id.btnSixMonth);
        oneYearButton = findViewById(R.id.btnOneYear);
    }

    public void startPurchase(String billing) {
        // A product that is already owned is consumed first, so the same id can be bought again.
        if (billingProcessor.isPurchased(billing)) {
            billingProcessor.consumePurchase(billing);
        }
        billingProcessor.purchase(this, billing);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // handleActivityResult returns true when the result belongs to the billing flow; the
        // outcome itself arrives through onProductPurchased or onBillingError.
        if (billingProcessor.handleActivityResult(requestCode, resultCode, data)) {
            String Message = String.valueOf(resultCode);
        }
    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
        // Only the one-year product sets the flag; the one-month and six-month ids reach this
        // method without changing isVip.
        if ("qr_one_year".equals(productId)) {
            prefs.putBoolean("isVip", true);
        }
    }

    @Override
    public void onPurchaseHistoryRestored() {

    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {
        // Codes 1, 2 and 4 each show their own toast and leave the user on this screen. Any other
        // code shows a generic message with the code and closes the activity. In every branch
        // isVip is reset to false.
        if (errorCode == 1) {
            Toast.makeText(context, "Bạn đã hủy trong quá trình mua hàng.", Toast.LENGTH_SHORT).show();
            prefs.putBoolean("isVip", false);
            return;
        } else if (errorCode == 2) {
            Toast.makeText(context, "Kết nối mạng bị mất.", Toast.LENGTH_SHORT).show();
            prefs.putBoolean("isVip", false);
            return;
        } else if (errorCode == 4) {
            Toast.makeText(context, "Không thể mua sản phẩm được yêu cầu.", Toast.LENGTH_SHORT).show();
            prefs.putBoolean("isVip", false);
            return;
        } else {
            prefs.putBoolean("isVip", false);
            Toast.makeText(context, "Đã xảy ra lỗi trong khi mua hàng.\nerrorCode : " + errorCode, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
    }

    @Override
    public void onBillingInitialized() {

    }

    @Override
    public void onDestroy() {
        // Null when billing was unavailable, and release is skipped in that case.
        if (billingProcessor != null) {
            billingProcessor.release();
        }
        super.onDestroy();
    }
}

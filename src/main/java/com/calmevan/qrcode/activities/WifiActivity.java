/*
 * Builds a WIFI network code from a required SSID, the security type chosen in the spinner and a
 * password, escaping SSID and password.
 */
package com.calmevan.qrcode.activities;

import android.widget.Spinner;

import com.calmevan.qrcode.R;

public class WifiActivity extends CreateActivity {
    /**
     * The security types, in the order of the spinner's entries.
     */
    public static final String[] SECURITY = {"WPA", "WEP", "nopass"};

    @Override
    public int getLayoutId() {
        return R.layout.activity_wifi;
    }

    @Override
    public String buildContent() {
        String ssid = required(R.id.edtSsid);
        if (ssid == null) {
            return null;
        }
        // The spinner position indexes SECURITY directly, so the entries must keep this order;
        // position 1 gives WEP.
        String security = SECURITY[((Spinner) findViewById(R.id.spnSecurity)).getSelectedItemPosition()];
        // For an open network the password field is ignored, giving an empty P: value.
        String password = security.equals("nopass") ? "" : field(R.id.edtPassword);
        return "WIFI:T:" + security + ";S:" + escape(ssid) + ";P:" + escape(password) + ";;";
    }
}

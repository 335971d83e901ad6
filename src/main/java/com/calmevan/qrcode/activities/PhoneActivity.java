/*
 * Builds a tel: link from the required, trimmed phone number; an empty field gives no code.
 */
package com.calmevan.qrcode.activities;

import com.calmevan.qrcode.R;

public class PhoneActivity extends CreateActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_phone;
    }

    @Override
    public String buildContent() {
        String number = required(R.id.edtPhone);
        return number == null ? null : "tel:" + number;
    }
}

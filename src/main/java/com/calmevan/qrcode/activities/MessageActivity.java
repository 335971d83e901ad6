/*
 * Builds an SMSTO code from a required number and an optional message, both unescaped; an empty
 * message leaves a trailing colon.
 */
package com.calmevan.qrcode.activities;

import com.calmevan.qrcode.R;

public class MessageActivity extends CreateActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    public String buildContent() {
        String number = required(R.id.edtPhone);
        return number == null ? null : "SMSTO:" + number + ":" + field(R.id.edtMessage);
    }
}

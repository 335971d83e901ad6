/*
 * Builds a MECARD contact from the form; only the name is required, and phone, email and address
 * may be empty, each escaped before joining.
 */
package com.calmevan.qrcode.activities;

import com.calmevan.qrcode.R;

public class ContactActivity extends CreateActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_contact;
    }

    @Override
    public String buildContent() {
        String name = required(R.id.edtName);
        return name == null ? null : "MECARD:N:" + escape(name) + ";TEL:" + escape(field(R.id.edtPhone))
                + ";EMAIL:" + escape(field(R.id.edtEmail)) + ";ADR:" + escape(field(R.id.edtAddress)) + ";;";
    }
}

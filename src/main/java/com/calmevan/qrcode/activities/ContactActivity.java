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
        return name == null ? null : "MECARD:N:" + name + ";TEL:" + field(R.id.edtPhone) + ";EMAIL:" + field(R.id.edtEmail)
                + ";ADR:" + field(R.id.edtAddress) + ";;";
    }
}

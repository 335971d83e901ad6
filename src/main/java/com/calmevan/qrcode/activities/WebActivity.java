package com.calmevan.qrcode.activities;

import com.calmevan.qrcode.R;

public class WebActivity extends CreateActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public String buildContent() {
        String url = required(R.id.edtUrl);
        return url == null || url.contains("://") ? url : "http://" + url;
    }
}

/*
 * Encodes the trimmed text unchanged; an empty field shows the required notice instead.
 */
package com.calmevan.qrcode.activities;

import com.calmevan.qrcode.R;

public class TextActivity extends CreateActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_text;
    }

    @Override
    public String buildContent() {
        return required(R.id.edtText);
    }
}

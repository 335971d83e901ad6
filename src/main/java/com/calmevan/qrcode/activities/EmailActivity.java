/*
 * Builds a MATMSG email code; only the recipient is required, while subject and body may be empty,
 * each value escaped.
 */
package com.calmevan.qrcode.activities;

import com.calmevan.qrcode.R;

public class EmailActivity extends CreateActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_email;
    }

    @Override
    public String buildContent() {
        String to = required(R.id.edtEmail);
        return to == null ? null : "MATMSG:TO:" + escape(to) + ";SUB:" + escape(field(R.id.edtSubject))
                + ";BODY:" + escape(field(R.id.edtBody)) + ";;";
    }
}

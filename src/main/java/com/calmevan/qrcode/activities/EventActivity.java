/*
 * Builds a VEVENT entry; title and start are required and checked in that order, so a missing
 * title stops before the start check, and values go in unescaped.
 */
package com.calmevan.qrcode.activities;

import com.calmevan.qrcode.R;

public class EventActivity extends CreateActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_event;
    }

    @Override
    public String buildContent() {
        String title = required(R.id.edtTitle);
        String start = title == null ? null : required(R.id.edtStart);
        return start == null ? null : "BEGIN:VEVENT\nSUMMARY:" + title + "\nDTSTART:" + start + "\nDTEND:" + field(R.id.edtEnd)
                + "\nLOCATION:" + field(R.id.edtLocation) + "\nEND:VEVENT";
    }
}

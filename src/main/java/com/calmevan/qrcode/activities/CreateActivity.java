package com.calmevan.qrcode.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import com.calmevan.qrcode.R;

import unnamed.BaseActivity;

/**
 * A create screen: reads its fields when the create button is pressed and opens ResultActivity
 * with the QR content for its kind, or tells the user which required field is empty.
 */
public abstract class CreateActivity extends BaseActivity {
    public abstract int getLayoutId();

    /**
     * The QR content for the fields, or null when a required field is empty.
     */
    public abstract String buildContent();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        findViewById(R.id.btnCreate).setOnClickListener(v -> {
            String content = buildContent();
            if (content != null) {
                startActivity(new Intent(this, ResultActivity.class).putExtra("result", content));
            }
        });
    }

    public final String field(int id) {
        return ((EditText) findViewById(id)).getText().toString().trim();
    }

    /**
     * The field's text, or null after telling the user that it is required.
     */
    public final String required(int id) {
        String value = field(id);
        if (value.isEmpty()) {
            EditText editText = findViewById(id);
            Toast.makeText(this, editText.getHint() + " is required", Toast.LENGTH_SHORT).show();
            return null;
        }
        return value;
    }

    /**
     * Backslash before the characters that the MECARD, MATMSG and Wi-Fi QR formats reserve.
     */
    public static String escape(String value) {
        return value.replaceAll("([\\\\;,:\"])", "\\\\$1");
    }
}

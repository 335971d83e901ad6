/*
 * Shows the text from the "result" extra and draws it as a 512 by 512 QR bitmap; if encoding fails
 * the image view is hidden and only the text remains.
 */
package com.calmevan.qrcode.activities;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmevan.qrcode.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Map;

import unnamed.BaseActivity;

/**
 * Shows the text of the "result" extra and its QR code.
 */
public class ResultActivity extends BaseActivity {
    public static final int QR_SIZE = 512;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        // May be null when the extra is absent; encode is then given an empty string instead.
        String result = getIntent().getStringExtra("result");
        ((TextView) findViewById(R.id.tvResult)).setText(result);
        try {
            ((ImageView) findViewById(R.id.imgQrCode)).setImageBitmap(encode(result == null ? "" : result));
        } catch (WriterException | IllegalArgumentException e) {
            findViewById(R.id.imgQrCode).setVisibility(android.view.View.GONE);
        }
    }

    /**
     * Requests a matrix exactly QR_SIZE each way with UTF-8 text, then copies it row by row, set
     * cells black and clear ones white; cell x=3, y=2 lands at index 2*512+3 = 1027.
     */
    public static Bitmap encode(String text) throws WriterException {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE,
                Map.of(EncodeHintType.CHARACTER_SET, "UTF-8"));
        int[] pixels = new int[QR_SIZE * QR_SIZE];
        for (int y = 0; y < QR_SIZE; y++) {
            for (int x = 0; x < QR_SIZE; x++) {
                pixels[y * QR_SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, QR_SIZE, QR_SIZE, Bitmap.Config.ARGB_8888);
    }
}

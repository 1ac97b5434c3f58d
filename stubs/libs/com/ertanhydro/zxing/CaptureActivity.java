/*
 * Stand-in for the zxing scanner screen (com.ertanhydro.zxing.CaptureActivity). The camera is a
 * device that can't be had here, so this plain screen takes the scanned text in a text field; its
 * button answers result code 101 with the extras barcodeFormat, decodeDate,
 * metadataText and resultString, as the callers read a scan.
 */
package com.ertanhydro.zxing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CaptureActivity extends Activity {
    public static final int RESULT_SCANNED = 101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        final EditText text = new EditText(this);
        text.setHint("扫描内容");
        text.setId(android.R.id.edit);
        Button done = new Button(this);
        done.setText("确定");
        done.setId(android.R.id.button1);
        root.addView(text);
        root.addView(done);
        setContentView(root);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent()
                        .putExtra("barcodeFormat", "QR_CODE")
                        .putExtra("decodeDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()))
                        .putExtra("metadataText", "")
                        .putExtra("resultString", text.getText().toString());
                setResult(RESULT_SCANNED, data);
                finish();
            }
        });
    }
}

/*
 * Shows a white dialog with the install's ids as selectable text and one button that closes it.
 * The text is built once in the constructor. The views are built in code in onCreate, not inflated
 * from a layout.
 */
package com.gamooga.targetact.client;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * Developer dialog, opened by shaking the device, with the ids this install reports.
 */
public class InfoDialog extends Dialog {

    private final String info;

    public InfoDialog(WeakReference<Activity> activity, String vId, String paDeviceId, String companyId,
                      String appName, String appVersion, String sdkVersion) {
        // The weak reference is read once, here, and its Activity becomes the dialog's context.
        super(activity.get());
        info = "Visitor id: " + vId
                + "\nPushAmplify device id: " + paDeviceId
                + "\nCompany id: " + companyId
                + "\nApp name: " + appName
                + "\nApp version: " + appVersion
                + "\nSDK version: " + sdkVersion;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 16 dp converted to pixels, so a screen of density 2.0 gets 32 px on every side.
        int padding = (int) (16 * getContext().getResources().getDisplayMetrics().density);

        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        layout.setPadding(padding, padding, padding, padding);

        TextView text = new TextView(getContext());
        text.setTextColor(Color.BLACK);
        // Selectable text lets the ids be copied.
        text.setTextIsSelectable(true);
        text.setText(info);
        layout.addView(text);

        Button close = new Button(getContext());
        // The platform's own "OK" string labels the close button.
        close.setText(android.R.string.ok);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        layout.addView(close);

        setContentView(layout);
    }
}

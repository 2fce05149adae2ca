package org.lanvanor.streamcatcher.ui.helpers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.lanvanor.streamcatcher.R;

public class CopyrightView extends LinearLayout {

    public CopyrightView(Context context) {
        super(context);
        initView(context);
    }

    public CopyrightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CopyrightView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public static String getAppVersionText(Context context) {
        return context.getString(R.string.appVersionFormat, context.getString(R.string.app_name), "5.4.7");
    }

    public static String getCopyrightText(Context context) {
        DateFormat dateFormat = new SimpleDateFormat("yyyy");
        // The year comes from the device clock in the default time zone, formatted as four digits.
        String copyrightYear = dateFormat.format(Calendar.getInstance().getTime());
        String companyName = context.getString(R.string.company_name);
        return context.getString(R.string.about_copyrightText, copyrightYear, companyName);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Attaching to this layout puts the inflated children under it, so the findViewById
        // lookups below must come after this call.
        inflater.inflate(R.layout.copyright_view, this, true);

        String appVersionText = getAppVersionText(context);
        TextView appVersionTextView = findViewById(R.id.about_app_version);
        appVersionTextView.setText(appVersionText);

        String copyrightText = getCopyrightText(context);
        TextView copyrightTextView = findViewById(R.id.copyright_label);
        copyrightTextView.setText(copyrightText);
    }
}

/*
 * Shows contact details built from HTML string resources and turns taps on them into a browser
 * view or an email app chooser. launch starts the screen from any context.
 */
package com.selmerex.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selmerex.R;

public class ContactActivity extends RootActivity {

    @BindView(R.id.web_text)
    TextView webTextView;
    @BindView(R.id.mail_text)
    TextView mailTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        ButterKnife.bind(this);
        // Both strings are parsed as HTML, so any markup in the resources is rendered rather than
        // shown as text.
        mailTextView.setText(HtmlCompat.fromHtml(getString(R.string.contact_mail), HtmlCompat.FROM_HTML_MODE_COMPACT));
        webTextView.setText(HtmlCompat.fromHtml(getString(R.string.website_url), HtmlCompat.FROM_HTML_MODE_COMPACT));
    }

    @OnClick(R.id.web_text)
    public void openWebsite() {
        // Opens web_url, which is a different resource from the website_url text shown in the
        // view.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(this.getString(R.string.web_url)));
        startActivity(intent);
    }

    @OnClick(R.id.mail_text)
    public void sendEmail() {
        String email = this.getString(R.string.contact_mail);
        Intent intent = new Intent(Intent.ACTION_SEND);
        // EXTRA_EMAIL takes an array of addresses, so the single address is wrapped in a
        // one-element array.
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        // The message/rfc822 type limits the chooser to apps that handle email.
        intent.setType("message/rfc822");
        this.startActivity(Intent.createChooser(intent, "Mail:"));
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, ContactActivity.class);
        context.startActivity(intent);
    }
}

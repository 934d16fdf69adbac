/*
 * Shows the result of verifying a registration code taken from the link that opened this screen.
 * On each resume it attaches to the injected presenter and, until an answer has arrived, sends the
 * code. The presenter replies through successRegistration or showErrorCodeVerification. Both set
 * the description and stop later resumes from resending. showError only shows a snackbar, so the
 * code is sent again on the next resume. The confirm button sends the user to sign-in with a
 * prompt.
 */
package com.selmerex.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.snackbar.Snackbar;
import com.selmerex.SelmeRexApplication;
import com.selmerex.R;
import com.selmerex.ui.presenters.SuccessRegistrationPresenter;

import javax.inject.Inject;

public class SuccessRegistrationActivity extends RootActivity implements SuccessRegistrationPresenter.View {

    @Inject
    SuccessRegistrationPresenter presenter;

    TextView description;
    /**
     * Set once the server has answered the code, so a later resume does not send it again.
     */
    private boolean codeAnswered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ((SelmeRexApplication) getApplicationContext()).getApplicationComponent().inject(this);
        // Injection and the theme come before super.onCreate, so presenter is set and the theme
        // applies to the views being created.
        applyTheme();
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_success_register);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        description = findViewById(R.id.description);

        AppCompatButton confirmButton = findViewById(R.id.confirm);
        confirmButton.setOnClickListener(v -> {
            LoginActivity.openLogin(this);
            Toast.makeText(this, R.string.please_sign_in, Toast.LENGTH_SHORT).show();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onResume(this);
            // The view is attached before this check, so answers can reach it even when no code is
            // sent.
            if (codeAnswered) return;

            Intent intent = getIntent();

            // The verification code is the last path segment of the link
            String link = intent.getDataString();
            // For a link ending in "/verify/ab12" the code is "ab12"; a link with no '/' gives the
            // whole string, because lastIndexOf returns -1.
            String code = link.substring(link.lastIndexOf('/') + 1);

            presenter.verifyCode(code);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    public void successRegistration() {
        description.setText(R.string.success_registration);
        codeAnswered = true;
    }

    @Override
    public void showErrorCodeVerification() {
        description.setText(R.string.error_verification);
        codeAnswered = true;
    }

    @Override
    public void showError(String message) {
        Snackbar.make(findViewById(R.id.confirm), message, Snackbar.LENGTH_SHORT).show();
    }
}

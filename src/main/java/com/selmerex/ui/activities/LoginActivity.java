/*
 * Account screen that collects name, email and password and passes them to LoginPresenter, which
 * answers through loginSuccess, showMessage and showError. The register button switches the screen
 * into a second mode instead of opening another screen. Each action first checks its required
 * fields with isFilled, which marks empty ones with an error. The presenter is given this view in
 * onResume and is told of onPause and onDestroy.
 */
package com.selmerex.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.selmerex.R;
import com.selmerex.SelmeRexApplication;
import com.selmerex.ui.presenters.LoginPresenter;

import javax.inject.Inject;

/**
 * Sign in, registration and password reset. The full name field appears only for registration.
 */
public class LoginActivity extends RootActivity implements LoginPresenter.View {

    @Inject
    LoginPresenter presenter;

    private View fullNameHolder;
    private EditText fullName;
    private EditText email;
    private EditText password;
    private View signIn;
    private TextView message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ((SelmeRexApplication) getApplicationContext()).getApplicationComponent().inject(this);
        // The injection above has to come first, because RootActivity.onCreate reads the injected
        // preference wrapper to choose the theme before the layout is set.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // The toolbar was just installed as the action bar, so getSupportActionBar is not null
        // here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.account_sign_in);

        fullNameHolder = findViewById(R.id.full_name_holder);
        fullName = findViewById(R.id.full_name);
        email = findViewById(R.id.email);
        password = findViewById(R.id.password);
        signIn = findViewById(R.id.sign_in);
        message = findViewById(R.id.message);

        signIn.setOnClickListener(v -> {
            // && short-circuits, so an empty email stops the check and only the email field shows
            // an error, even if the password is empty too.
            if (isFilled(email) && isFilled(password)) {
                presenter.login(email.getText().toString(), password.getText().toString());
            }
        });
        // The first tap switches to the registration form, the next one sends it.
        findViewById(R.id.register).setOnClickListener(v -> {
            if (fullNameHolder.getVisibility() != View.VISIBLE) {
                fullNameHolder.setVisibility(View.VISIBLE);
                signIn.setVisibility(View.GONE);
                setTitle(R.string.account_register);
                return;
            }
            // Checked left to right: with an empty name, only the name field is flagged and email
            // and password are not checked.
            if (isFilled(fullName) && isFilled(email) && isFilled(password)) {
                presenter.register(fullName.getText().toString(), email.getText().toString(), password.getText().toString());
            }
        });
        findViewById(R.id.forgot_password).setOnClickListener(v -> {
            if (isFilled(email)) {
                // Only the email is required. The full name is passed as typed, which in sign-in
                // mode comes from the hidden field and is usually empty.
                presenter.resetPassword(email.getText().toString(), fullName.getText().toString());
            }
        });
    }

    /**
     * Only truly empty text fails: "  " is not empty for TextUtils.isEmpty, so whitespace counts
     * as filled. On failure the field gets the error text and false stops the action.
     */
    private boolean isFilled(EditText field) {
        if (TextUtils.isEmpty(field.getText().toString())) {
            field.setError(getString(R.string.field_can_not_be_empty));
            return false;
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Guards against a presenter that was never injected, so the lifecycle calls cannot throw.
        if (presenter != null) {
            presenter.onResume(this);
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
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    public static void openLogin(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void loginSuccess() {
        // Closing the screen returns the user to whatever opened it.
        finish();
    }

    @Override
    public void showMessage(String text) {
        message.setText(text);
    }

    @Override
    public void showError(String text) {
        // Null or empty error text falls back to the check-internet message. For example,
        // showError("") shows that string, while showError("Wrong password") shows the given text.
        message.setText(TextUtils.isEmpty(text) ? getString(R.string.check_internet) : text);
    }
}

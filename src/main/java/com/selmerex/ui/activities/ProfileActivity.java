/*
 * Profile screen that adds ProfileFragment, wires the logout button to ProfilePresenter and turns
 * a picked image into an avatar upload. The picked content Uri is copied into the app's cache as a
 * File, and that File goes to presenter.uploadImage. Results come back through the View methods:
 * presentAvatar reloads the fragment's rows, showError shows a toast and loggedOut closes the
 * screen.
 */
package com.selmerex.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.selmerex.R;
import com.selmerex.SelmeRexApplication;
import com.selmerex.ui.fragments.ProfileFragment;
import com.selmerex.ui.presenters.ProfilePresenter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import javax.inject.Inject;

/**
 * Hosts ProfileFragment. ProfileAdapter opens the image chooser on this activity, so the picked
 * picture comes back here and is uploaded as the new avatar.
 */
public class ProfileActivity extends RootActivity implements ProfilePresenter.View {

    @Inject
    ProfilePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ((SelmeRexApplication) getApplicationContext()).getApplicationComponent().inject(this);
        // Injection above must come first so RootActivity finds the preference wrapper and applies
        // the theme.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.account_profile);

        // Only on a fresh start: after a configuration change the fragment manager restores
        // ProfileFragment by itself, and adding it again would stack a second copy in the
        // container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.profile_container, new ProfileFragment())
                    .commit();
        }
        findViewById(R.id.logout).setOnClickListener(v -> presenter.logout());
    }

    /**
     * The chooser returns the picked image as a content Uri; it is copied to the cache so the
     * upload gets a File.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every request code is handled alike. A cancelled chooser, or a result without a Uri,
        // leads to no upload.
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            File image = copyToCache(data.getData());
            // A null File means the copy failed. The error was only logged, so nothing is uploaded
            // and no message is shown.
            if (image != null) {
                presenter.uploadImage(this, image);
            }
        }
    }

    private File copyToCache(Uri uri) {
        // The extension comes from the provider's MIME type, for example "image/png" gives png.
        // When no extension is found, the file is named .jpg.
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(getContentResolver().getType(uri));
        // The current time in milliseconds keeps names apart across picks, for example
        // profile_<millis>.png in the cache directory.
        File image = new File(getCacheDir(), "profile_" + System.currentTimeMillis() + "." + (extension != null ? extension : "jpg"));
        // Try-with-resources closes both streams even when reading or writing throws.
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(image)) {
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 at the end, and only the bytes actually read are written. A
            // 20000-byte image is copied as 8192, 8192 and 3616 bytes.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return image;
        } catch (Exception e) {
            // Any failure while opening or copying, including an unreadable provider, is caught
            // here and reported as null.
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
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

    public static void openProfile(Context context) {
        Intent intent = new Intent(context, ProfileActivity.class);
        context.startActivity(intent);
    }

    /**
     * The new URL is already stored on the saved user, so reloading the rows shows it.
     */
    @Override
    public void presentAvatar(String photoUrl) {
        // Looked up by container id, so this is null when the fragment is not attached. In that
        // case nothing is reloaded.
        ProfileFragment fragment = (ProfileFragment) getSupportFragmentManager().findFragmentById(R.id.profile_container);
        if (fragment != null) {
            fragment.loadProfile();
        }
    }

    @Override
    public void showError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void loggedOut() {
        // Logging out closes the profile screen.
        finish();
    }
}

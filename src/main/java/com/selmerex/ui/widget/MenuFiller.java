/*
 * Handles options-menu selections for an activity: each known item id opens an in-app screen, a
 * page in WebViewActivity, an external link through an ACTION_VIEW intent, or the betting app. The
 * constructor injects ApplicationSettingsFeature through the application's component and keeps its
 * settings, so later menu clicks use the URLs read at construction. fillMenu returns true for
 * handled ids and false for any other.
 */
package com.selmerex.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import com.selmerex.SelmeRexApplication;
import com.selmerex.R;
import com.selmerex.internal.update.ApplicationSettings;
import com.selmerex.ui.activities.ContactActivity;
import com.selmerex.ui.activities.SettingsActivity;
import com.selmerex.ui.activities.WebViewActivity;
import com.selmerex.ui.features.ApplicationSettingsFeature;

import javax.inject.Inject;

public class MenuFiller {
	
	private Activity activity;

	/**
	 * Package-private so the generated injector can assign it; it is null until the constructor's
	 * inject call.
	 */
	@Inject
	ApplicationSettingsFeature applicationSettingsFeature;

	/**
	 * Snapshot taken once in the constructor; settings changed later are not seen by this
	 * instance.
	 */
	private ApplicationSettings settings;

	public MenuFiller(Activity context) {
		this.activity = context;
		SelmeRexApplication app = (SelmeRexApplication) context.getApplicationContext();
		// Must run before the next line, which reads the field this call fills.
		app.getApplicationComponent().inject(this);
		settings = applicationSettingsFeature.getSettings();
	}
	
	public boolean fillMenu(MenuItem item){
		switch (item.getItemId()) {
		case R.id.contact: {
			ContactActivity.launch(activity);
			return true;
		}
		case R.id.about: {
			WebViewActivity.launch(activity, settings.getUrlAboutUs());
			return true;
		}
		case R.id.terms: {
			WebViewActivity.launch(activity, settings.getUrlTerms());
			return true;
		}
		case R.id.rss: {
			WebViewActivity.launch(activity, settings.getUrlRSS());
			return true;
		}
		case R.id.settings: {
			SettingsActivity.launch(activity);
			return true;
		}
		case R.id.facebook: {
			Intent facebookIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(settings.getUrlFBWeb()));
			activity.startActivity(facebookIntent);
			return true;
		}
		case R.id.twitter: {
			Intent twitterIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(settings.getUrlTwitterWeb()));
			activity.startActivity(twitterIntent);
			return true;
		}
		case R.id.youtube: {
			Intent youtubeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(settings.getUrlYTWeb()));
			activity.startActivity(youtubeIntent);
			return true;
		}
		case R.id.instagram: {
			Intent instaIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(settings.getUrlInsta()));
			activity.startActivity(instaIntent);
			return true;
		}
		case R.id.bet: {
			launchMbet();
			return true;
		}
		case R.id.privacy_policy: {
			// The privacy URL is appended to the Google Docs viewer address, so the document opens
			// through that viewer inside WebViewActivity.
			String docs = "http://docs.google.com/gview?embedded=true&url=";
			WebViewActivity.launch(activity,docs+settings.getUrlPrivacy());
			return true;
		}
		case R.id.cookie_policy: {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getApplicationContext().getResources().getString(R.string.url_cookies)));
			activity.startActivity(intent);
			return true;
		}
		// Unhandled ids return false so the caller can let other handlers process the item.
		default:
			return false;
			}
	}

	/**
	 * When no launch intent exists for the configured package, starting it fails and the catch
	 * opens the betting app's URL instead. Any exception from the first attempt leads to that
	 * fallback.
	 */
	public void launchMbet(){
		Context con = activity.getApplicationContext();
		try {
			Intent intent = con.getPackageManager().getLaunchIntentForPackage(con.getResources().getString(R.string.betting_app_package));
			activity.startActivity(intent);
		}catch (Exception e){
			Intent intent;
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse(con.getResources().getString(R.string.betting_app_url)));
			activity.startActivity(intent);
		}
	}
}

/*
 * Static helpers for UI code: convert dp to pixels with the system display density, look up
 * drawable resource ids by name, pick a sport drawable from a category id, and choose the
 * background and HTML-parsing calls that suit the running API level.
 */
package com.selmerex.ui.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.View;

public class UIUtils {
	public static final int DARK_THEME = 1;
	public static final int LIGHT_THEME = 2;

	public static final String GLOBAL_APPLICATION_THEME = "global:theme";
	
	public static int dpToPx(int dp) {
		DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
		// Adding 0.5 before the int cast rounds to the nearest pixel: 3 dp at density 1.5 gives
		// 4.5 + 0.5 = 5.0, so 5 px. The density comes from the system resources, not from any
		// context.
		int px = (int)(dp * displayMetrics.density + 0.5f);
		return px;
	}

	/**
	 * getIdentifier returns 0 when no drawable has that name, so callers get 0 for an unknown
	 * name.
	 */
	public static int getDrawableIdByName(Context context, String name) {
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}

	public static int getSportDrawableByName(Context context, long categoryId) {
		if (categoryId == Integer.MIN_VALUE) {
			return getDrawableIdByName(context, "ic_superponuda");
		}

		// Example: id 7 gives "r_7" and id -7 gives "r_n7", so negative ids get an "n" in place of
		// the minus sign.
		String name = "r_" + (categoryId < 0 ? "n" + (-categoryId) : categoryId);

		return getDrawableIdByName(context, name);
	}

	public static void setBackground(View v, Drawable d) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			v.setBackgroundDrawable(d);
		} else {
			v.setBackground(d);
		}
	}

	@SuppressWarnings("deprecation")
	public static Spanned fromHtml(String html) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			return Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT);
		} else {
			return Html.fromHtml(html);
		}
	}
}

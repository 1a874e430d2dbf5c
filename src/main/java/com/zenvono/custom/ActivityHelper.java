/*
 * Stateless static helpers that each change one window setting of the Activity passed in; neither
 * depends on the other, so a screen may call either or both, in any order.
 */
package com.zenvono.custom;

import android.app.Activity;
import android.view.WindowManager;

import com.zenvono.R;

/**
 * Window set-up shared by the app's screens.
 */
public final class ActivityHelper
{
    // Colours the status bar with the app's dark primary colour
    public static void applyTheme(final Activity activity) {
        activity.getWindow().setStatusBarColor(activity.getResources().getColor(R.color.colorPrimaryDark));
    }
    
    // Resizes the window for the soft keyboard, so it does not cover the form's fields
    public static void setupWindow(final Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
}

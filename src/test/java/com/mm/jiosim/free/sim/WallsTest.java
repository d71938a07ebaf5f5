/*
 * Covers DynamicAppWall, the launch screen whose WebView loads one of two start pages and whose
 * Enter button waits for storage permission. It also covers Exit, with its wall, rate dialog and
 * buttons, and TTActivity's pager and dots. Walls load their page off the main thread, so wallOf
 * waits until the WebView reports a loaded URL.
 */
package com.mm.jiosim.free.sim;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.mm.jiosim.free.sim.utils.AdClass;
import com.mm.jiosim.free.sim.utils.DotPageIndicator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start and exit walls, the rate dialog and the preview screen.
 */
public class WallsTest extends AppTestBase {

    private static String wallOf(final WebView webView) throws Exception {
        waitFor(() -> shadowOf(webView).getLastLoadedUrl() != null);
        return shadowOf(webView).getLastLoadedUrl();
    }

    @Test
    public void launcherLoadsTheStartWallAndLeadsOn() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertOpens(DynamicAppWall.class, launch);
        DynamicAppWall wall = Robolectric.buildActivity(DynamicAppWall.class, launch).setup().get();

        // The wall picks one of two numbered pages, so the check uses a pattern rather than a
        // fixed URL.
        assertTrue(wallOf(wall.webView).matches("https://apps\\.example/MobApps/start[12]\\.html"));
        assertOpens(MainActivity.class, click(wall, R.id.Enter_button));
        assertOpens(Exit.class, click(wall, R.id.tool_arrow));
        // The arrow starts Exit and also finishes the wall.
        assertTrue(wall.isFinishing());
    }

    @Test
    public void withoutStoragePermissionTheWallAsksUntilGranted() {
        ActivityController<DynamicAppWall> screen = Robolectric.buildActivity(DynamicAppWall.class).setup();
        // Without the permission, setup asks for it and Enter starts nothing. Robolectric does not
        // answer the request itself, so the test grants it and calls onRequestPermissionsResult by
        // hand.
        PermissionsRequest asked = shadowOf(screen.get()).getLastRequestedPermission();
        assertNull(click(screen.get(), R.id.Enter_button));
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        screen.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        assertOpens(MainActivity.class, click(screen.get(), R.id.Enter_button));
    }

    @Test
    public void offlineHidesTheWall() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what AppStatus.isOnline reads as offline, and both walls then
        // hide their WebView.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals(View.GONE, open(DynamicAppWall.class).webView.getVisibility());
        assertEquals(View.GONE, open(Exit.class).webView.getVisibility());
    }

    @Test
    public void exitAsksForARatingUntilRated() throws Exception {
        Exit exit = open(Exit.class);
        assertTrue(wallOf(exit.webView).matches("https://apps\\.example/MobApps/exit[12]\\.html"));
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        // Closing hides the dialog but records nothing, so the next Exit asks again.
        rate.findViewById(R.id.dialogclose).performClick();
        assertFalse(rate.isShowing());

        open(Exit.class);
        rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        shadowOf(app).clearNextStartedActivities();
        rate.findViewById(R.id.dialograte).performClick();
        assertEquals(Uri.parse(AdClass.ratelink), shadowOf(app).getNextStartedActivity().getData());
        // Rating stores RATEME as false; on the next Exit the latest dialog is still this one, so
        // no new dialog was made.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("RATEME", true));

        open(Exit.class);
        assertEquals(rate, ShadowDialog.getLatestDialog());
    }

    @Test
    public void exitButtonsGoHomePreviewAndFinish() {
        Exit exit = open(Exit.class);
        assertOpens(DynamicAppWall.class, click(exit, R.id.home));
        assertOpens(TTActivity.class, click(exit, R.id.preview));
        // Back alone does not finish Exit; the exit button does.
        exit.onBackPressed();
        assertFalse(exit.isFinishing());
        click(exit, R.id.exit);
        assertTrue(exit.isFinishing());
    }

    @Test
    public void previewPagingMovesTheFilledDot() {
        TTActivity preview = open(TTActivity.class);
        ViewPager pager = (ViewPager) preview.findViewById(R.id.pager);
        DotPageIndicator indicator = (DotPageIndicator) preview.findViewById(R.id.indicator);
        // One dot per entry of preview_pages.
        assertEquals(app.getResources().getStringArray(R.array.preview_pages).length, indicator.getChildCount());
        assertEquals(0, filledDot(indicator));

        // Moving the pager calls the indicator's onPageSelected, which moves the fill. The
        // opposite direction goes through indicator.setCurrentItem.
        pager.setCurrentItem(2);
        assertEquals(2, filledDot(indicator));
        indicator.setCurrentItem(1);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(1, filledDot(indicator));

        click(preview, R.id.tool_arrow);
        assertTrue(preview.isFinishing());
    }

    private static int filledDot(ViewGroup indicator) {
        int filled = -1;
        for (int i = 0; i < indicator.getChildCount(); i++) {
            if (indicator.getChildAt(i).isSelected()) {
                // At most one dot may be selected; finding a second fails the test.
                assertEquals(-1, filled);
                filled = i;
            }
        }
        // -1 when no dot is selected.
        return filled;
    }
}

/*
 * Checks navigation across the screens. The MainActivity rows react to touch and start their
 * screens from a thread. The RegisterHowDoes Next button, the spinner's OK and the toolbar back
 * arrows each open a screen. The rate, more-apps and share buttons are checked on every listed
 * screen. Started activities are read from the application's shadow queue, so helpers clear it
 * first and take the next intent.
 */
package com.mm.jiosim.free.sim;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.mm.jiosim.free.sim.utils.AdClass;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The hub, the explanation, the spinner and the buttons that every screen has.
 */
public class ScreensTest extends AppTestBase {

    /** Touches a row of MainActivity and waits for the screen that its thread starts. */
    private Intent touch(MainActivity main, int id) throws Exception {
        shadowOf(app).clearNextStartedActivities();
        long now = SystemClock.uptimeMillis();
        // A down then up pair 50 ms apart at point (1,1), so the row receives touch events rather
        // than a click.
        main.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        main.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        // A one-slot array lets the lambda keep the intent it takes. getNextStartedActivity
        // removes the intent, so it cannot be read twice.
        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        return started[0];
    }

    @Test
    public void mainRowsOpenTheirScreens() throws Exception {
        MainActivity main = open(MainActivity.class);
        assertOpens(RegisterHowDoes.class, touch(main, R.id.layoutRegister));
        assertOpens(StatusActivity.class, touch(main, R.id.layoutStatus));
        assertOpens(SpinnerActivity.class, touch(main, R.id.layoutSpin));
        assertOpens(DynamicAppWall.class, click(main, R.id.tool_arrow));
    }

    @Test
    public void mainShareRowWritesTheImageAndOpensTheChooser() throws Exception {
        Intent chooser = touch(open(MainActivity.class), R.id.layoutShare);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The share row writes jiosim.jpg to external storage and shares it as a file URI inside a
        // chooser intent.
        assertEquals(Uri.parse("file:///sdcard/jiosim.jpg"), share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(new File(Environment.getExternalStorageDirectory(), "jiosim.jpg").length() > 0);
    }

    @Test
    public void registerHowDoesNextOpensNumberScreen() {
        assertOpens(SelectNumberActivity.class, click(open(RegisterHowDoes.class), R.id.layout_next));
    }

    @Test
    public void spinnerOkReturnsToMain() {
        open(SpinnerActivity.class);
        // SpinnerActivity shows this alert as soon as it opens.
        assertEquals("Coming soon...", alertMessage());
        shadowOf(app).clearNextStartedActivities();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertOpens(MainActivity.class, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void everyScreenRatesSharesAndShowsMoreApps() {
        // Granted first so that each share button can write jio.jpg.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Class<?>[] screens = {DynamicAppWall.class, Exit.class, MainActivity.class, RegisterHowDoes.class,
                SelectNumberActivity.class, YourDetailsActivity.class, DownloadAppStoreActivity.class,
                SuccessfullActivity.class, StatusActivity.class};
        for (Class<?> screen : screens) {
            Activity activity = open(screen.asSubclass(Activity.class));
            // rateme and more open intents carrying AdClass's two URIs. share wraps its send
            // intent in a chooser, read from EXTRA_INTENT.
            assertEquals(Uri.parse(AdClass.ratelink), click(activity, R.id.rateme).getData());
            assertEquals(Uri.parse(AdClass.moreapplink), click(activity, R.id.more).getData());
            Intent share = click(activity, R.id.share).getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Uri.parse("file:///sdcard/jio.jpg"), share.getParcelableExtra(Intent.EXTRA_STREAM));
        }
        assertTrue(new File(Environment.getExternalStorageDirectory(), "jio.jpg").length() > 0);
    }

    @Test
    public void backArrowsReturnToMain() {
        Class<?>[] screens = {RegisterHowDoes.class, SelectNumberActivity.class, YourDetailsActivity.class,
                DownloadAppStoreActivity.class, StatusActivity.class};
        for (Class<?> screen : screens) {
            // On these screens the arrow starts MainActivity.
            assertOpens(MainActivity.class, click(open(screen.asSubclass(Activity.class)), R.id.tool_arrow));
        }
    }
}

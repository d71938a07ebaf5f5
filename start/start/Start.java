package start;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.mm.jiosim.free.sim.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as its host would, under Robolectric: the web server stand-in as the proxy of the
 * app's traffic, the storage permission granted, then the launcher activity of the manifest. It
 * prints the screen that shows and the address of the wall that it loads.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        AppServer.startAsProxy();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        System.out.println("Showing: " + screen.getClass().getSimpleName() + " (" + screen.getTitle() + ")");

        WebView wall = (WebView) screen.findViewById(R.id.webView);
        for (int i = 0; i < 100 && shadowOf(wall).getLastLoadedUrl() == null; i++) {
            Thread.sleep(50);
            shadowOf(app.getMainLooper()).idle();
        }
        System.out.println("Wall: " + shadowOf(wall).getLastLoadedUrl());
    }
}

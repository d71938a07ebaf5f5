/*
 * Drives the registration path with Robolectric against the server that AppTestBase starts. The
 * number, details, download, barcode and request screens are tested in turn. Screens hand values
 * on through the default shared preferences: "phone" holds the wanted number and "phonenum" the
 * user's own. Tests that open a later screen directly write those keys first. Server calls finish
 * off the main thread, so their results are awaited with waitFor.
 */
package com.mm.jiosim.free.sim;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.oned.Code128Reader;
import com.mm.jiosim.free.sim.model.UserDetails;
import com.mm.jiosim.free.sim.rest.ApiClient;
import com.mm.jiosim.free.sim.rest.ApiInterface;
import com.mm.jiosim.free.sim.utils.Validation;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The wanted number, the user's details, the barcode, the request and its daily reminder.
 */
public class RegistrationTest extends AppTestBase {

    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(app);
    }

    @Test
    public void wantedNumberIsCheckedThenStored() {
        SelectNumberActivity select = open(SelectNumberActivity.class);
        // An empty number and one starting with 6 both give the "Valid" alert, while a short
        // number gives the "10 Digit" alert. The format is therefore checked before the length. A
        // null from click means no screen was started.
        String[][] wrong = {{"", "Please Enter Valid Mobile Number..."},
                {"6123456789", "Please Enter Valid Mobile Number..."},
                {"98765", "Please Enter 10 Digit Mobile Number..."}};
        for (String[] number : wrong) {
            type(select, R.id.ed_number, number[0]);
            assertNull(click(select, R.id.layout_next));
            assertEquals(number[1], alertMessage());
        }
        type(select, R.id.ed_number, "9876543210");
        assertOpens(YourDetailsActivity.class, click(select, R.id.layout_next));
        // This is the number that SuccessfullActivity later puts at the front of the barcode.
        assertEquals("9876543210", prefs().getString("phone", null));
    }

    private YourDetailsActivity details(String name, String phone, String email) {
        YourDetailsActivity details = open(YourDetailsActivity.class);
        type(details, R.id.ed_name, name);
        type(details, R.id.ed_phnenumber, phone);
        type(details, R.id.ed_emailid, email);
        return details;
    }

    @Test
    public void detailsArePostedOnceAPhone() throws Exception {
        YourDetailsActivity details = details("Asha", "9123456789", "asha@example.com");
        click(details, R.id.layout_next);
        // peek leaves the intent queued, so getNextStartedActivity can still read it on the next
        // line.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertOpens(DownloadAppStoreActivity.class, shadowOf(app).getNextStartedActivity());
        assertEquals("9123456789", prefs().getString("phonenum", null));

        details = details("Ravi", "9123456789", "ravi@example.com");
        click(details, R.id.layout_next);
        // The same phone with another name and email is refused, so the server matches users by
        // phone.
        waitFor(() -> "Mobile Number Already exists...".equals(alertMessage()));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void detailsAreCheckedInTheirOrder() {
        // Each row breaks one rule, and the expected alerts show the order of the checks: empty
        // field, digit format, email, leading digit, then length. "5123456789" passes every check
        // but the leading digit; "98765" fails only on length.
        String[][] cases = {{"", "9123456789", "a@b.co", "Please Enter All The Details..."},
                {"Asha", "91234-6789", "a@b.co", "Please Enter Valid Mobile Number..."},
                {"Asha", "9123456789", "a@b", "Please Enter Valid Email Id..."},
                {"Asha", "5123456789", "a@b.co", "Please Enter Valid Mobile Number..."},
                {"Asha", "98765", "a@b.co", "Please Enter 10 Digit Mobile Number..."}};
        for (String[] form : cases) {
            YourDetailsActivity details = details(form[0], form[1], form[2]);
            assertNull(click(details, R.id.layout_next));
            assertEquals(form[3], alertMessage());
        }
    }

    @Test
    public void validationRules() {
        assertTrue(Validation.isValidEmail("asha.k@mail.example.com"));
        assertFalse(Validation.isValidEmail("asha@"));
        assertFalse(Validation.isValidEmail("asha example.com"));
        // A leading 0 passes here, so the leading-digit rule lives in the screens, not in
        // Validation.
        assertTrue(Validation.isValidPhoneNumber("0123456789"));
        assertFalse(Validation.isValidPhoneNumber("+919123456789"));
        assertFalse(Validation.isValidPhoneNumber("98 765"));
    }

    @Test
    public void bothDownloadRowsOpenTheBarcode() {
        DownloadAppStoreActivity download = open(DownloadAppStoreActivity.class);
        assertOpens(SuccessfullActivity.class, click(download, R.id.layout_direct));
        assertOpens(SuccessfullActivity.class, click(download, R.id.layout_google));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void barcodeIsDrawnAndTheRequestPosted() throws Exception {
        ApiInterface api = ApiClient.createService(ApiInterface.class);
        // The user is posted first, because a request is only accepted for a stored phonenum;
        // requestWithoutDetailsOrUserIsRefused shows the refusal.
        assertEquals(1, api.PostUserDetails("Asha", "9123456789", "asha@example.com", "16-12-2026 10:05:00").execute().body().getSuccess());
        prefs().edit().putString("phone", "9876543210").putString("phonenum", "9123456789").commit();
        Calendar week = Calendar.getInstance();
        week.add(Calendar.DATE, 7);
        // Wanted number, underscore, then the time one week ahead to the minute, for example
        // "9876543210_23-12-2026 10:05". startsWith accepts any further text after it, such as
        // seconds.
        String expected = "9876543210_" + new SimpleDateFormat("dd-MM-yyyy HH:mm").format(week.getTime());

        SuccessfullActivity success = open(SuccessfullActivity.class);
        assertTrue(SuccessfullActivity.bar_code.startsWith(expected));
        // NATIVE graphics mode makes drawing produce real pixels. The barcode view is drawn onto
        // white and decoded with ZXing's Code 128 reader.
        Bitmap bitmap = Bitmap.createBitmap(1400, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        ((ViewGroup) success.findViewById(R.id.bar_img)).getChildAt(0).draw(new Canvas(bitmap));
        int[] pixels = new int[1400 * 400];
        // A stride of 1400 is the row width, so rows lie end to end in the array.
        bitmap.getPixels(pixels, 0, 1400, 0, 0, 1400, 400);
        BinaryBitmap drawn = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(1400, 400, pixels)));
        assertEquals(SuccessfullActivity.bar_code, new Code128Reader().decode(drawn).getText());

        click(success, R.id.layout_done);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertOpens(MainActivity.class, shadowOf(app).getNextStartedActivity());
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        // 86400000 ms is 24 hours, the daily repeat.
        assertEquals(86400000L, alarm.interval);
        // The posted request is listed under the user's phone, with the barcode text stored as its
        // expiry field.
        List<UserDetails> requests = api.GetPhone("YOUR_API_KEY", "9123456789").execute().body().getJio();
        assertEquals("9876543210", requests.get(0).getJio_req_num());
        assertEquals(SuccessfullActivity.bar_code, requests.get(0).getJio_exp_date());
    }

    @Test
    public void requestWithoutDetailsOrUserIsRefused() throws Exception {
        String refused = "Somthing went wrong please check after some time...";
        SuccessfullActivity success = open(SuccessfullActivity.class);
        click(success, R.id.layout_done);
        // With no preferences the refusal comes at once, with no wait dialog and no server call.
        assertEquals(refused, alertMessage());

        prefs().edit().putString("phone", "9876543210").putString("phonenum", "9000000000").commit();
        success = open(SuccessfullActivity.class);
        click(success, R.id.layout_done);
        // ProgressDialog extends AlertDialog, so its message is what alertMessage reads while the
        // call runs. The phonenum 9000000000 was never posted, so the server then refuses.
        assertEquals("Please wait...", alertMessage());
        waitFor(() -> refused.equals(alertMessage()));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void dailyAlarmPostsAReminderThatOpensStatus() throws Exception {
        SuccessfullActivity.registerAlarm(app);
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        // Counts from boot and wakes the device.
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.type);
        // Sending the alarm's PendingIntent delivers the broadcast; idling the main looper runs
        // MyReceiver.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification reminder = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals(app.getString(R.string.app_name), shadowOf(reminder).getContentTitle().toString());
        assertOpens(StatusActivity.class, shadowOf(reminder.contentIntent).getSavedIntent());
    }
}

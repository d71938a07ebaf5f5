/*
 * Checks StatusActivity's lookup by email. Known requests replace the form with a RecyclerView. An
 * unknown email gives an alert whose OK restarts the screen. Server errors and an unreachable
 * server bring back the form with a snackbar. A malformed email shows a snackbar without calling
 * the server, and an empty one does nothing.
 */
package com.mm.jiosim.free.sim;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mm.jiosim.free.sim.rest.ApiClient;
import com.mm.jiosim.free.sim.rest.ApiInterface;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The status lookup by email.
 */
public class StatusTest extends AppTestBase {

    private StatusActivity lookUp(String email) {
        StatusActivity status = open(StatusActivity.class);
        ((EditText) status.findViewById(R.id.ed_emailid)).setText(email);
        click(status, R.id.layout_next);
        return status;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void requestsOfTheEmailAreListed() throws Exception {
        ApiInterface api = ApiClient.createService(ApiInterface.class);
        // Seeds one user and two requests, linked through the user's phone 9123456789.
        api.PostUserDetails("Asha", "9123456789", "asha@example.com", "16-12-2026 10:05:00").execute();
        api.PosReqDetails("9876543210", "9876543210_23-12-2026 10:05:00", "9123456789").execute();
        api.PosReqDetails("8765432109", "8765432109_24-12-2026 11:06:00", "9123456789").execute();

        StatusActivity status = lookUp("asha@example.com");
        final RecyclerView list = (RecyclerView) status.findViewById(R.id.recycleView);
        // The adapter is set only when the answer has arrived, so its presence marks the end of
        // the call.
        waitFor(() -> list.getAdapter() != null);
        assertEquals(View.GONE, status.findViewById(R.id.main_lay).getVisibility());
        // Robolectric runs no layout pass here, so the list is measured and laid out by hand at
        // 480×800 to create its row views.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals(2, list.getChildCount());
        assertEquals("9123456789", text(list.getChildAt(0), R.id.mobile_num));
        assertEquals("9876543210", text(list.getChildAt(0), R.id.req_num));
        // substring(11) drops as many characters as "8765432109_", leaving the date part. Rows
        // appear in the order the requests were posted.
        assertEquals("24-12-2026 11:06:00", text(list.getChildAt(1), R.id.expiry_date).substring(11));
    }

    @Test
    public void unknownEmailShowsNotFoundAndOkBringsBackTheForm() throws Exception {
        lookUp("nobody@example.com");
        waitFor(() -> "Data Not Found...".equals(alertMessage()));
        shadowOf(app).clearNextStartedActivities();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent again = shadowOf(app).getNextStartedActivity();
        assertOpens(StatusActivity.class, again);
        // The mask checks that CLEAR_TASK is set, whatever other flags the intent carries.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, again.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    @Test
    public void failedLookupsCloseTheWaitAndBringBackTheForm() throws Exception {
        // First the server answers 500 with no body, since length -1 means none. Then it is
        // stopped, so the second lookup cannot connect. Both must end the same way.
        server.answer("/JioSim/index.php", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        assertFailureShown(lookUp("asha@example.com"));
        server.stop();
        assertFailureShown(lookUp("asha@example.com"));
    }

    private static void assertFailureShown(final StatusActivity status) throws Exception {
        waitFor(() -> status.findViewById(R.id.main_lay).getVisibility() == View.VISIBLE);
        // The wait dialog must be closed on failure, not left over the form.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.GONE, status.findViewById(R.id.recycleView_lay).getVisibility());
        TextView snackbar = (TextView) status.findViewById(R.id.snackbar_text);
        assertEquals("Somthing went wrong please check after some time...", snackbar.getText().toString());
    }

    @Test
    public void badEmailShowsTheSnackbarAndEmptyDoesNothing() {
        StatusActivity status = lookUp("abc");
        shadowOf(Looper.getMainLooper()).idle();
        TextView snackbar = (TextView) status.findViewById(R.id.snackbar_text);
        assertEquals("Please Enter Valid Email Id", snackbar.getText().toString());

        status = lookUp("");
        shadowOf(Looper.getMainLooper()).idle();
        // A null here means no snackbar view was ever added.
        assertNull(status.findViewById(R.id.snackbar_text));
        assertNull(alertMessage());
        assertEquals(View.VISIBLE, status.findViewById(R.id.main_lay).getVisibility());
    }
}

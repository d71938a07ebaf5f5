/*
 * Shows the completion screen with an AndroidBarCodeView and rate, share and more buttons, then on
 * the done tap posts the stored phone values to the server. onCreate reads phone and phonenum from
 * the default preferences and builds bar_code from the phone and a time seven days ahead. The done
 * listener calls postRequestDetails only when both phone values are non-empty. A reply with
 * success 1 leads to onRequestAccepted, which schedules a daily broadcast through registerAlarm
 * and restarts MainActivity in a fresh task. Any other reply shows an alert, and a network failure
 * is only logged.
 */
package com.mm.jiosim.free.sim;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.jiosim.free.sim.model.CheckSuccess;
import com.mm.jiosim.free.sim.rest.ApiClient;
import com.mm.jiosim.free.sim.rest.ApiInterface;
import com.mm.jiosim.free.sim.utils.AdClass;
import com.mm.jiosim.free.sim.utils.AndroidBarCodeView;
import com.mm.jiosim.free.sim.utils.LoadDialog;
import com.mm.jiosim.free.sim.utils.MyReceiver;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SuccessfullActivity extends AppCompatActivity {
    AdClass adClass = new AdClass();
    LinearLayout strip1;
    LinearLayout layout1;
    SharedPreferences preferences;
    LinearLayout layout;
    AdClass ad = new AdClass();
    private AlphaAnimation buttonClickeffect;
    LoadDialog loadDialog = new LoadDialog();
    /**
     * Both are filled in onCreate from preferences, and the done listener requires both to be
     * non-empty.
     */
    String phonenum, phone;
    private PendingIntent pendingIntent;
    /**
     * Static, so it outlives this activity instance. onCreate overwrites the initial value before
     * postRequestDetails sends it.
     */
    public static   String bar_code ="7412589630_21-OCT-2016";

    @Override

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.success_done);

        //ADD STRIP
        layout1 = (LinearLayout) findViewById(R.id.AdMobAd);
        strip1 = ad.layout_strip(this);
        layout1.addView(strip1);
        ad.AdMobBanner(SuccessfullActivity.this);

        // Fades from fully opaque to 20 percent. The rate and share buttons share this one
        // instance, while the more button is not animated.
        buttonClickeffect = new AlphaAnimation(1F, 0.2F);
        findViewById(R.id.rateme).setOnClickListener(new View.OnClickListener()

                                                     {
                                                         @Override
                                                         public void onClick(View v) {
                                                             v.startAnimation(buttonClickeffect);
                                                             ad.RateMe(SuccessfullActivity.this);
                                                         }
                                                     }

        );
        findViewById(R.id.share).setOnClickListener(new View.OnClickListener()

                                                    {
                                                        @Override
                                                        public void onClick(View v) {
                                                            v.startAnimation(buttonClickeffect);
                                                            ad.Share(SuccessfullActivity.this);
                                                        }
                                                    }

        );
        findViewById(R.id.more).setOnClickListener(new View.OnClickListener()

                                                   {
                                                       @Override
                                                       public void onClick(View view) {
                                                           ad.MoreApps(SuccessfullActivity.this);
                                                       }
                                                   }

        );





        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        layout = (LinearLayout) findViewById(R.id.bar_img);
        AndroidBarCodeView barCodeView = new AndroidBarCodeView(this);
        layout.addView(barCodeView);

        // "mm" pads the minutes, so five past the hour is written as 05.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        // Calendar.add rolls the month and year over, so adding 7 to day 28 of a 30-day month
        // gives day 5 of the next month.
        Calendar c = Calendar.getInstance();
        c.setTime(new Date()); // Now use today date.
        c.add(Calendar.DATE, 7); // Adding 7 days

        // A missing key gives the empty string, which the done check below treats as not ready.
        phone = preferences.getString("phone", "");
        // YourDetailsActivity writes the "phonenum" key from the entered phone number after a
        // successful submit.
        phonenum = preferences.getString("phonenum", "");


        // The code is the phone, an underscore, then the shifted time as dd-MM-yyyy HH:mm:ss. With
        // an empty phone the code starts with the underscore.
        bar_code = phone + "_" + sdf.format(c.getTime());
        Log.d("DEBUGTAG", phone + phonenum);

        findViewById(R.id.layout_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request is sent only when both keys were found non-empty; otherwise the user
                // gets the alert and nothing is posted.
                if (phone.length() > 0 && phonenum.length() > 0) {
                    postRequestDetails(SuccessfullActivity.this);
                } else {
                    TextView textView = (TextView) new android.app.AlertDialog.Builder(SuccessfullActivity.this)
                            .setTitle("Alert!!!")
                            .setMessage("Somthing went wrong please check after some time...")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            })
                            .setIcon(R.drawable.ic_error_outline_black_24dp)
                            .show()
                            .findViewById(android.R.id.message);
                    // The message view is looked up on the dialog returned by show(), since an
                    // AlertDialog builds its content views when shown; the larger text size is
                    // applied afterwards.
                    textView.setTextSize(16);
                }


            }
        });


    }

    /**
     * The back key is swallowed, so this screen cannot be left by going back to the previous one.
     */
    @Override
    public void onBackPressed() {
        // do nothing.
    }

    /**
     * Shows the loading dialog and posts phone, bar_code and phonenum. Every callback path
     * dismisses the dialog.
     */
    public void postRequestDetails(Context context) {
        loadDialog.LoadDialog(context);
        ApiInterface apiService = ApiClient.createService(ApiInterface.class);
        // Sends the phone and phonenum values read in onCreate together with the static bar_code
        // built there.
        Call<CheckSuccess> call = apiService.PosReqDetails(phone, bar_code, phonenum);

        call.enqueue(new Callback<CheckSuccess>() {
            @Override
            public void onResponse(Call<CheckSuccess> call, Response<CheckSuccess> response) {
                // A missing body counts as a failed request, the same as a success value other
                // than 1.
                if (response.body() != null && response.body().getSuccess() == 1) {
                    loadDialog.DismissDialog();
                    onRequestAccepted();
                } else {
                    loadDialog.DismissDialog();
                    TextView textView = (TextView) new android.app.AlertDialog.Builder(SuccessfullActivity.this)
                            .setTitle("Alert!!!")
                            .setMessage("Somthing went wrong please check after some time...")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            })
                            .setIcon(R.drawable.ic_error_outline_black_24dp)
                            .show()
                            .findViewById(android.R.id.message);
                    textView.setTextSize(16);
                }
            }

            @Override
            public void onFailure(Call<CheckSuccess> call, Throwable t) {
                // Log error here since request failed
                Log.e("TAG", t.toString());
                // No alert is shown on a failure, so the user stays on this screen and can tap
                // done again.
                loadDialog.DismissDialog();

            }
        });

    }

    public void onRequestAccepted() {
        runOnUiThread(new Runnable() {
            public void run() {
                registerAlarm(SuccessfullActivity.this);
                ad.AdMobInterstitial(SuccessfullActivity.this);
                // Combining NEW_TASK with CLEAR_TASK discards the current task, including this
                // activity, so MainActivity becomes the only screen.
                startActivity(new Intent(getApplicationContext(), MainActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK));

            }
        });
    }

    public static void registerAlarm(Context context) {
        Intent i = new Intent(context, MyReceiver.class);
        // Request code 0 and no flags with an identical intent give an equal PendingIntent on each
        // call. AlarmManager then replaces the earlier alarm instead of adding another.
        PendingIntent sender = PendingIntent.getBroadcast(context, 0, i, 0);
        long firstTime = SystemClock.elapsedRealtime();
        // Schedule the alarm!
        firstTime =  firstTime + 3000;
        AlarmManager am = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, firstTime,AlarmManager.INTERVAL_DAY, sender);

    }


}

/*
 * Collects a name, phone number and email, checks them in a fixed order, and posts them to the
 * server with the current time. The next tap listener copies the trimmed fields into instance
 * fields, which postUserDetails and its callback then read. Each failed check shows its own alert
 * and stops there. A success reply stores the phone under "phonenum" and opens
 * DownloadAppStoreActivity in a fresh task. Back and the toolbar arrow both lead to MainActivity
 * with the task cleared, and the rate, share and more buttons hand off to AdClass.
 */
package com.mm.jiosim.free.sim;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.jiosim.free.sim.model.CheckSuccess;
import com.mm.jiosim.free.sim.rest.ApiClient;
import com.mm.jiosim.free.sim.rest.ApiInterface;
import com.mm.jiosim.free.sim.utils.AdClass;
import com.mm.jiosim.free.sim.utils.LoadDialog;
import com.mm.jiosim.free.sim.utils.Validation;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class YourDetailsActivity extends AppCompatActivity {
    EditText et_name, et_phone, et_email;
    /**
     * Set on each tap of next and read later by postUserDetails and its callback. A second tap
     * before the reply arrives overwrites them.
     */
    String email, phone, name;
    /**
     * This field is assigned nowhere in this class.
     */
    boolean isValid;
    TextView textView_tool;
    ImageView imageView_tool;
    SharedPreferences preferences;
    RelativeLayout rootlayout;
    LoadDialog loadDialog = new LoadDialog();
    AdClass ad = new AdClass();
    /**
     * Fades from fully opaque to 20 percent when the rate or share button is tapped; the more
     * button plays no animation.
     */
    private AlphaAnimation buttonClickeffect;
    LinearLayout layout;
    LinearLayout strip1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        buttonClickeffect = new AlphaAnimation(1F, 0.2F);


        //ADD STRIP
        layout = (LinearLayout) findViewById(R.id.AdMobAd);
        strip1 = ad.layout_strip(this);
        layout.addView(strip1);
        // Uses AdMobBanner1, not the AdMobBanner call the completion screen makes.
        ad.AdMobBanner1(YourDetailsActivity.this);

        findViewById(R.id.rateme).setOnClickListener(new View.OnClickListener()

                                                     {
                                                         @Override
                                                         public void onClick(View v) {
                                                             v.startAnimation(buttonClickeffect);
                                                             ad.RateMe(YourDetailsActivity.this);
                                                         }
                                                     }

        );
        findViewById(R.id.share).setOnClickListener(new View.OnClickListener()

                                                    {
                                                        @Override
                                                        public void onClick(View v) {
                                                            v.startAnimation(buttonClickeffect);
                                                            ad.Share(YourDetailsActivity.this);
                                                        }
                                                    }

        );
        findViewById(R.id.more).setOnClickListener(new View.OnClickListener()

                                                   {
                                                       @Override
                                                       public void onClick(View view) {
                                                           ad.MoreApps(YourDetailsActivity.this);
                                                       }
                                                   }

        );

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        rootlayout = (RelativeLayout) findViewById(R.id.root);

        imageView_tool = (ImageView) findViewById(R.id.tool_arrow);
        imageView_tool.setBackgroundResource(R.drawable.ic_arrow_back_white_18dp);
        // The toolbar arrow goes through onBackPressed, so it behaves exactly like the back key.
        imageView_tool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        textView_tool = (TextView) findViewById(R.id.tool_text);
        textView_tool.setText(R.string.app_details);

        et_name = (EditText) findViewById(R.id.ed_name);
        et_phone = (EditText) findViewById(R.id.ed_phnenumber);
        et_email = (EditText) findViewById(R.id.ed_emailid);


        findViewById(R.id.layout_next).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Each field is trimmed first, so input made only of spaces counts as empty in the
                // check below.
                email = et_email.getText().toString().trim();
                phone = et_phone.getText().toString().trim();
                name = et_name.getText().toString().trim();

                // All three fields must be non-empty before any format check runs; otherwise the
                // "enter all the details" alert is shown.
                if (email.length() > 0 && phone.length() > 0 && name.length() > 0) {

                    if (Validation.isValidPhoneNumber(phone)) {
                        //Here starts the Email validation
                        if (Validation.isValidEmail(email)) {
                            //get the starting First Digit
                            String fnum=phone.substring(0, 1);
                            // Only the first character is parsed, to test the leading digit.
                            int n1= Integer.parseInt(fnum);
                            // The leading digit is checked before the length. So "61234" gets the
                            // valid-number alert, while "91234" passes this test and then gets the
                            // 10-digit alert.
                            if (n1 !=7 && n1 !=8 && n1 !=9){
                                TextView textView = (TextView) new android.app.AlertDialog.Builder(YourDetailsActivity.this)
                                        .setTitle("Alert!!!")
                                        .setMessage("Please Enter Valid Mobile Number...")
                                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {

                                            }
                                        })
                                        .setIcon(R.drawable.ic_error_outline_black_24dp)
                                        .show()
                                        .findViewById(android.R.id.message);
                                // The message view exists only after show(), so the text size is
                                // set on the shown dialog. Every alert in this class follows the
                                // same pattern.
                                textView.setTextSize(16);
                            }else if (phone.length() == 10) {
                                postUserDetails(YourDetailsActivity.this);
                                // Sending user details
                            }else{
                                TextView textView = (TextView) new android.app.AlertDialog.Builder(YourDetailsActivity.this)
                                        .setTitle("Alert!!!")
                                        .setMessage("Please Enter 10 Digit Mobile Number...")
                                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {

                                            }
                                        })
                                        .setIcon(R.drawable.ic_error_outline_black_24dp)
                                        .show()
                                        .findViewById(android.R.id.message);
                                textView.setTextSize(16);
                            }

                        } else {
                            TextView textView = (TextView) new android.app.AlertDialog.Builder(YourDetailsActivity.this)
                                    .setTitle("Alert!!!")
                                    .setMessage("Please Enter Valid Email Id...")
                                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    })
                                    .setIcon(R.drawable.ic_error_outline_black_24dp)
                                    .show()
                                    .findViewById(android.R.id.message);
                            textView.setTextSize(16);
                        }
                    } else {
                        TextView textView = (TextView) new android.app.AlertDialog.Builder(YourDetailsActivity.this)
                                .setTitle("Alert!!!")
                                .setMessage("Please Enter Valid Mobile Number...")
                                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                })
                                .setIcon(R.drawable.ic_error_outline_black_24dp)
                                .show()
                                .findViewById(android.R.id.message);
                        // Reached when Validation.isValidPhoneNumber rejects the phone, before the
                        // email is looked at.
                        textView.setTextSize(16);
                    }
                } else {
                    TextView textView = (TextView) new android.app.AlertDialog.Builder(YourDetailsActivity.this)
                            .setTitle("Alert!!!")
                            .setMessage("Please Enter All The Details...")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            })
                            .setIcon(R.drawable.ic_error_outline_black_24dp)
                            .show()
                            .findViewById(android.R.id.message);
                    // Reached when any of the three trimmed fields is empty.
                    textView.setTextSize(16);
                }


            }
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity before MainActivity is started in a cleared
        // task. The slide transition is then applied to that switch.
        super.onBackPressed();
        Intent animActivity = new Intent(getApplicationContext(), MainActivity.class);
        animActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(animActivity);
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }


    /**
     * Posts the details with the submission time, formatted with the same padded-minute pattern
     * used in SuccessfullActivity. The loading dialog is closed on every callback path.
     */
    public void postUserDetails(Context context) {
        loadDialog.LoadDialog(context);
        // Holds the local time of submission, so a tap at five past two in the afternoon sends the
        // time part as 14:05:00 or later.
        DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        Date date = new Date();
        String udate = dateFormat.format(date);

        ApiInterface apiService = ApiClient.createService(ApiInterface.class);
        // Sends the name, phone and email captured on the latest tap of next, since the fields may
        // have been overwritten since this call began.
        Call<CheckSuccess> call = apiService.PostUserDetails(name, phone, email, udate);

        call.enqueue(new Callback<CheckSuccess>() {
            @Override
            public void onResponse(Call<CheckSuccess> call, Response<CheckSuccess> response) {
                // A null body falls through to the else branch, like any success value other than
                // 1.
                if (response.body() != null && response.body().getSuccess() == 1) {
                    SharedPreferences.Editor editor = preferences.edit();
                    // Stores the phone that passed validation, so SuccessfullActivity finds a
                    // non-empty "phonenum" and allows its done request.
                    editor.putString("phonenum", phone);
                    // commit writes synchronously, so the value is saved before the next screen
                    // starts.
                    editor.commit();
                    loadDialog.DismissDialog();
                    openDownloadAppStore();

                } else {
                    // The dialog is dismissed before the alert, and this alert's message is shown
                    // for every non-success reply, including a missing body.
                    loadDialog.DismissDialog();
                    TextView textView = (TextView) new android.app.AlertDialog.Builder(YourDetailsActivity.this)
                            .setTitle("Alert!!!")
                            .setMessage("Mobile Number Already exists...")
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
                // A failed call is only logged and the dialog closed, so the form stays filled and
                // the user can tap next again.
                loadDialog.DismissDialog();
            }
        });

    }

    public void openDownloadAppStore() {
        runOnUiThread(new Runnable() {
            public void run() {
                // NEW_TASK with CLEAR_TASK removes this activity from the task, so back from the
                // next screen cannot return to the form.
                startActivity(new Intent(getApplicationContext(), DownloadAppStoreActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK));

            }
        });
    }
}

/*
 * Collects a mobile number, checks it, and stores it before moving on to YourDetailsActivity. The
 * StartApp SDK is set up first, and then one ad strip is filled by AdMobBanner1. A valid number is
 * saved under the key "phone" in the default shared preferences and opens the next screen in a
 * cleared task. An invalid number raises an alert dialog instead. Back and the toolbar arrow both
 * go to MainActivity in a cleared task.
 */
package com.mm.jiosim.free.sim;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.jiosim.free.sim.utils.AdClass;
import com.startapp.android.publish.StartAppSDK;

public class SelectNumberActivity extends AppCompatActivity {
    LinearLayout layout,strip1;
    AdClass ad = new AdClass();
    SharedPreferences preferences;
    private AlphaAnimation buttonClickeffect;
    ImageView imageView_tool;
    TextView textView_tool;
    EditText choice_number;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK is initialised with ad.startAppId before setContentView inflates the layout.
        StartAppSDK.init(this, ad.startAppId, true);
        setContentView(R.layout.select_number);

        buttonClickeffect = new AlphaAnimation(1F, 0.2F);
        //----------------Ads----------------------------
        layout=(LinearLayout) findViewById(R.id.AdMobAd);
        strip1=ad.layout_strip(this);
        layout.addView(strip1);
        // This screen has only the one AdMob container, so only the AdMobBanner1 call is made.
        ad.AdMobBanner1(this);

        findViewById(R.id.rateme).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(buttonClickeffect);
                ad.RateMe(SelectNumberActivity.this);
            }
        });

        findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(buttonClickeffect);
                ad.Share(SelectNumberActivity.this);
            }
        });

        findViewById(R.id.more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ad.MoreApps(SelectNumberActivity.this);
            }
        });

        // The default preferences hold the number after a successful check; nothing is written
        // there while the input is failing.
        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        imageView_tool=(ImageView)findViewById(R.id.tool_arrow);
        imageView_tool.setBackgroundResource(R.drawable.ic_arrow_back_white_18dp);
        imageView_tool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onBackPressed();

            }
        });
        textView_tool=(TextView)findViewById(R.id.tool_text);
        textView_tool.setText(R.string.app_selectnum);

        choice_number= (EditText) findViewById(R.id.ed_number);

        findViewById(R.id.layout_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The checks run in a fixed order: non-empty, then the first digit, then the
                // length. Because of that order, each tap shows at most one alert or performs one
                // navigation.
                String number = choice_number.getText().toString();

                if (number.length() > 0) {

                    // Only the first character is parsed, so "9876543210" gives fnum "9" and n1 =
                    // 9, which passes the 7/8/9 test.
                    String fnum=number.substring(0, 1);

                    int n1=Integer.parseInt(fnum);
                    if(n1==7||n1==8||n1==9) {

                        // Length is checked only after the first digit passes. "98765" passes the
                        // digit test but has 5 characters, so it gets the 10-digit alert.
                        // "5123456789" never reaches this check and gets the valid-number alert.
                        if (number.length() == 10) {
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putString("phone", number);
                            // commit writes synchronously, so the number is stored before
                            // YourDetailsActivity is started.
                            editor.commit();

                            Intent animActivity = new Intent(getApplicationContext(), YourDetailsActivity.class);
                            // Clearing the task leaves YourDetailsActivity alone in the stack, so
                            // back from there cannot return to this form.
                            animActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(animActivity);
                            overridePendingTransition(R.anim.left_in, R.anim.right_out);
                        }else {
                            AlertDialog alertDialog = new AlertDialog.Builder(SelectNumberActivity.this)
                                    .setTitle("Alert!!!")
                                    .setMessage("Please Enter 10 Digit Mobile Number...")
                                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

                                        // The handler is empty, but the button still closes the
                                        // dialog because AlertDialog buttons dismiss it by
                                        // default.
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    })
                                    .setIcon(R.drawable.ic_error_outline_black_24dp)
                                    .show();
                            // The message view exists only once show() has built the dialog, so
                            // the lookup and the 16sp resize must come after it.
                            TextView textView = (TextView) alertDialog.findViewById(android.R.id.message);
                            textView.setTextSize(16);
                        }

                    }else {
                        AlertDialog alertDialog = new AlertDialog.Builder(SelectNumberActivity.this)
                                .setTitle("Alert!!!")
                                .setMessage("Please Enter Valid Mobile Number...")
                                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                })
                                .setIcon(R.drawable.ic_error_outline_black_24dp)
                                .show();
                        TextView textView = (TextView) alertDialog.findViewById(android.R.id.message);
                        textView.setTextSize(16);
                    }

                }else {
                    // Empty input gets the same "valid number" text as a wrong first digit; only a
                    // bad length gets the 10-digit message.
                    AlertDialog alertDialog = new AlertDialog.Builder(SelectNumberActivity.this)
                            .setTitle("Alert!!!")
                            .setMessage("Please Enter Valid Mobile Number...")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface dialog, int which) {

                                }
                            })
                            .setIcon(R.drawable.ic_error_outline_black_24dp)
                            .show();
                    TextView textView = (TextView) alertDialog.findViewById(android.R.id.message);
                    textView.setTextSize(16);

                }

            }
        });

    }

    @Override
    public void onBackPressed() {
        // Same exit as the toolbar arrow: this activity ends and MainActivity starts alone in a
        // cleared task.
        super.onBackPressed();
        Intent animActivity = new Intent(getApplicationContext(), MainActivity.class);
        animActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(animActivity);
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }
}

/*
 * Shows the exit screen: an ad strip and banner, a WebView exit wall loaded on each resume, and
 * buttons to rate, share, see more apps, go home, preview or leave. A rate dialog appears on each
 * creation while the RATEME preference is still true, that is, until its rate button is used. The
 * back key is ignored, so only the toolbar arrow and the exit button finish the activity.
 */
package com.mm.jiosim.free.sim;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.jiosim.free.sim.utils.AdClass;
import com.mm.jiosim.free.sim.utils.AppStatus;
import com.mm.jiosim.free.sim.utils.GetUrl;

public class Exit extends AppCompatActivity {
    ImageView imageView_tool;
    TextView textView_tool;
    private AlphaAnimation buttonClickeffect;
    SharedPreferences pref;
    boolean isfirest = true;
    AdClass adClass = new AdClass();
    LinearLayout layout1,strip11;

    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exit);

        webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);

        layout1 = (LinearLayout) findViewById(R.id.AdMobAd);
        strip11 = adClass.layout_strip(this);
                layout1.addView(strip11);

        adClass.RevMobBanner(this);

        imageView_tool = (ImageView) findViewById(R.id.tool_arrow);
        imageView_tool.setBackgroundResource(R.drawable.ic_arrow_back_white_18dp);

        imageView_tool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The arrow finishes directly, bypassing the empty onBackPressed.
                finish();

            }
        });
        textView_tool = (TextView) findViewById(R.id.tool_text);
        textView_tool.setText(R.string.app_name);


        buttonClickeffect = new AlphaAnimation(1F, 0.2F);

        pref = PreferenceManager.getDefaultSharedPreferences(this);

        // Defaults to true, so on the first run, with nothing stored, the dialog opens; the
        // field's initial value is always replaced here before use.
        isfirest = pref.getBoolean("RATEME", true);

        if (isfirest) {
            customDailog();
        }

        findViewById(R.id.rateme).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(buttonClickeffect);
                adClass.RateMe(Exit.this);
            }
        });

        findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(buttonClickeffect);

                adClass.Share(Exit.this);
            }
        });

        findViewById(R.id.more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adClass.MoreApps(Exit.this);
            }
        });


        // Home returns to DynamicAppWall, reusing an instance already in the task and closing the
        // screens above it.
        findViewById(R.id.home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), DynamicAppWall.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
            }
        });

        findViewById(R.id.exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(buttonClickeffect);
                finish();
            }
        });

        // Preview opens TTActivity with the same reuse flags as home.
        findViewById(R.id.preview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(),TTActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));

            }

        });
    }

    /**
     * Left empty so the back key neither finishes this screen nor runs any navigation.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Builds a title-less, non-cancellable dialog, so back and outside touches don't close it and
     * only its two buttons do. Close only dismisses it, so RATEME stays true and the dialog
     * returns on the next creation of Exit.
     */
    public void customDailog() {
        final Dialog dialog = new Dialog(this);
        // requestFeature must be called before the dialog's content view is set, or the window
        // throws.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.blur_dialog_bg);
        dialog.setContentView(R.layout.dialogbox);
        dialog.findViewById(R.id.dialogclose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.dialograte).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // commit writes the flag synchronously before the rating page opens, so any Exit
                // created after this tap skips the dialog.
                SharedPreferences.Editor editor = pref.edit();
                editor.putBoolean("RATEME", false);
                editor.commit();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AdClass.ratelink));
                startActivity(intent);
                dialog.dismiss();
            }
        });

        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This does the same as DynamicAppWall.onResume but triggers the exit wall. When offline,
        // the WebView is hidden until a later resume finds the connection back. Exceptions are
        // swallowed.
        if(AppStatus.getInstance(this).isOnline()){
            webView.setVisibility(View.VISIBLE);

            try {
                GetUrl.ShowExitAppWall();
                new GetUrl.DownloadWebTask(webView).execute(GetUrl.GenerateURL(GetUrl.name));
            }
            catch (Exception e){}
        } else {
            webView.setVisibility(View.GONE);
        }
    }
}

/*
 * Shows a details screen with an ad strip and banner, a toolbar back arrow and two choice rows
 * that both lead on to SuccessfullActivity after a StartApp ad request. The StartApp SDK is
 * initialised in onCreate before the layout is set, while the StartAppAd object is built with the
 * field initialisers. Back, by arrow or key, returns to MainActivity as the only screen in a fresh
 * task, and the rate, share and more buttons hand off to AdClass.
 */
package com.mm.jiosim.free.sim;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.jiosim.free.sim.utils.AdClass;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

public class DownloadAppStoreActivity extends AppCompatActivity {

    ImageView imageView_tool;
    private AlphaAnimation buttonClickeffect;
    TextView textView_tool;

    AdClass ad = new AdClass();
    /**
     * Built with the activity as context when the instance is constructed, before onCreate has
     * run.
     */
    StartAppAd startAppAd = new StartAppAd(this);
    LinearLayout layout, strip1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StartAppSDK.init(this, AdClass.startAppId, true);
        setContentView(R.layout.activity_download);

        // Shared fade from full to 20% opacity, started on the rate and share buttons when they
        // are tapped.
        buttonClickeffect = new AlphaAnimation(1F, 0.2F);
        layout = (LinearLayout) findViewById(R.id.AdMobAd);
        // The strip from AdClass is added into the AdMobAd container, so that id must exist in
        // activity_download.
        strip1 = ad.layout_strip(this);
        layout.addView(strip1);

        ad.RevMobBanner(this);


        imageView_tool = (ImageView) findViewById(R.id.tool_arrow);
        imageView_tool.setBackgroundResource(R.drawable.ic_arrow_back_white_18dp);

        imageView_tool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();

            }

        });

        textView_tool = (TextView) findViewById(R.id.tool_text);
        textView_tool.setText(R.string.app_details);

        findViewById(R.id.layout_direct).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // loadAd then showAd run on each tap, and both rows are handled identically.
                // NEW_TASK is set because the start comes from the application context, and
                // CLEAR_TASK removes every earlier activity, this one included, from the task.
                startAppAd.loadAd();
                startAppAd.showAd();
                startActivity(new Intent(getApplicationContext(),SuccessfullActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
        });

        findViewById(R.id.layout_google).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startAppAd.loadAd();
                startAppAd.showAd();
                startActivity(new Intent(getApplicationContext(),SuccessfullActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
        });

        findViewById(R.id.rateme).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(buttonClickeffect);
                ad.RateMe(DownloadAppStoreActivity.this);
            }
        });

        findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(buttonClickeffect);

                ad.Share(DownloadAppStoreActivity.this);
            }
        });

        findViewById(R.id.more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ad.MoreApps(DownloadAppStoreActivity.this);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super finishes this screen first; the MainActivity start then clears the task, so back
        // from MainActivity goes to its own handler rather than returning here.
        super.onBackPressed();
        Intent animActivity = new Intent(getApplicationContext(), MainActivity.class);
        animActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(animActivity);
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

}

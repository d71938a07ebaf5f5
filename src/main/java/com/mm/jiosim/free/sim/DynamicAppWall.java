/*
 * Hosts the app wall: a JavaScript-enabled WebView that GetUrl fills on each resume, plus toolbar,
 * rate, share, more and Enter buttons. Creation first checks write access to external storage, and
 * a granted result recreates the activity so onCreate can wire the buttons. Enter requests an
 * interstitial through AdClass and moves on to MainActivity, and back leads to the Exit screen.
 */
package com.mm.jiosim.free.sim;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.jiosim.free.sim.utils.AdClass;
import com.mm.jiosim.free.sim.utils.AppStatus;
import com.mm.jiosim.free.sim.utils.GetUrl;

public class DynamicAppWall extends Activity {

    AdClass ad = new AdClass();
    ImageView imageView_tool;
    private AlphaAnimation buttonClickeffect;
    TextView textView_tool;

    /**
     * Looked up in onCreate before the permission check, so onResume can show, hide or load it
     * whichever branch ran.
     */
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_app_wall);

        webView = (WebView) findViewById(R.id.webView);
        // JavaScript is enabled here, before onResume loads any content.
        webView.getSettings().setJavaScriptEnabled(true);

        // If the storage permission is not granted, only the permission request runs and every
        // step in the else branch is skipped for this creation, so the toolbar arrow, the rate,
        // share and more buttons and Enter_button get no listeners until the granted permission
        // creates the screen again. The web wall is still loaded in onResume.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // Request code 100 is matched in onRequestPermissionsResult, so the two values must
            // stay equal.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        } else {

            buttonClickeffect = new AlphaAnimation(1F, 0.2F);
            imageView_tool = (ImageView) findViewById(R.id.tool_arrow);
            imageView_tool.setBackgroundResource(R.drawable.ic_arrow_back_white_18dp);

            imageView_tool.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();

                }
            });

            textView_tool = (TextView) findViewById(R.id.tool_text);
            textView_tool.setText(R.string.app_name);

            findViewById(R.id.rateme).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.startAnimation(buttonClickeffect);
                    ad.RateMe(DynamicAppWall.this);
                }
            });

            findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.startAnimation(buttonClickeffect);

                    ad.Share(DynamicAppWall.this);
                }
            });

            findViewById(R.id.more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ad.MoreApps(DynamicAppWall.this);
                }
            });


            // A view keeps one click listener, so this replaces the rateme listener set above: a
            // tap opens AdClass.ratelink in a viewing app directly instead of calling RateMe. The
            // share listener below likewise replaces the earlier one, with the same behaviour.
            findViewById(R.id.rateme).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.startAnimation(buttonClickeffect);
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AdClass.ratelink));
                    startActivity(intent);
                }
            });

            findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.startAnimation(buttonClickeffect);

                    ad.Share(DynamicAppWall.this);
                }
            });

            // CLEAR_TOP with SINGLE_TOP means that if MainActivity is already in this task, the
            // screens above it are closed and that instance is reused instead of a new one being
            // made.
            findViewById(R.id.Enter_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    view.startAnimation(buttonClickeffect);
                    ad.AdMobInterstitial(DynamicAppWall.this);
                    startActivity(new Intent(getApplicationContext(), MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                }

            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only a granted first result for request 100 recreates the screen; a denial, or an empty
        // result as when the request is cancelled, leaves the screen as it is.
        if (requestCode == 100 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            recreate();
        }
    }

    @Override
    public void onBackPressed() {
        // super finishes this activity, then Exit is started with CLEAR_TOP and SINGLE_TOP,
        // reusing an Exit instance already in the task.
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), Exit.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the wall is fetched again each time. When
        // offline, the WebView is hidden until a later resume finds the connection back. Any
        // exception from GetUrl is swallowed, leaving the WebView with whatever it held.
        if(AppStatus.getInstance(this).isOnline()){
            webView.setVisibility(View.VISIBLE);
            try {
                GetUrl.ShowStartAppWall();
                    new GetUrl.DownloadWebTask(webView).execute(GetUrl.GenerateURL(GetUrl.name));
            }
            catch (Exception e){}
        } else {
            webView.setVisibility(View.GONE);
        }
    }
}

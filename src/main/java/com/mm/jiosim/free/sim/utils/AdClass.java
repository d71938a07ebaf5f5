/*
 * Places ads from three networks and opens the share, rate and store-listing screens. layout_strip
 * creates the horizontal strip held in a field, and the banner methods add their views to it, so
 * it must be called before any of them. The interstitial methods load a full-page ad and show it
 * as soon as it loads. StartAppAds creates the StartAppAd that StartAppFullPage and StartAppOnBack
 * use, so it must run first. Share, RateMe and MoreApps do not depend on that state; they only
 * start activities.
 */
package com.mm.jiosim.free.sim.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.mm.jiosim.free.sim.R;
import com.revmob.RevMob;
import com.revmob.ads.banner.RevMobBanner;
import com.startapp.android.publish.StartAppAd;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class AdClass {
    /**
     * AdMob unit IDs: the first two go to the two banners, the last two to the two interstitials.
     */
    private String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000001"; // Admob
    private String AD_UNIT_ID1 = "ca-app-pub-0000000000000000/0000000002";
    private String AD_UNIT_ID_full_page = "ca-app-pub-0000000000000000/0000000003";
    private String AD_UNIT_ID_full_page1 = "ca-app-pub-0000000000000000/0000000004";

    private AdView adView, adView1;
    private InterstitialAd interstitial, interstitial1;
    private RevMob revmob;
    private RevMobBanner banner;

    //Start app id
    public static String startAppId = "YOUR_STARTAPP_APP_ID";
    private StartAppAd startAppAd;


    //Rate me and more apps
    public static String ratelink = "https://play.google.com/store/apps/details?id=com.mm.jiosim.free.sim";
    public static String moreapplink = "https://play.google.com/store/apps/developer?id=Example+Developer";

    private Context c;
    /**
     * Strip built by layout_strip. Banner methods add to whichever strip was created last, and
     * they throw a NullPointerException if no strip exists.
     */
    private LinearLayout layout;

    //For adding banners and ads laout of linearlayout
    public LinearLayout layout_strip(Context c) {
        this.c = c;
        Log.d("TASG", "entered layout code");
        layout = new LinearLayout(c);
        // Full width with wrapped height, and horizontal, so several banners sit side by side.
        LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(layoutparams);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        return layout;
    }

    //Admob Banner Ads
    public void AdMobBanner(Context c) {
        adView = new AdView(c);
        // SMART_BANNER lets the ad size itself to the screen width.
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(AD_UNIT_ID);
        layout.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);


    }

    public void AdMobBanner1(Context c) {
        adView1 = new AdView(c);
        adView1.setAdSize(AdSize.SMART_BANNER);
        adView1.setAdUnitId(AD_UNIT_ID1);
        layout.addView(adView1);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView1.loadAd(adRequest);


    }

    //Admob FUll Page Ads
    public void AdMobInterstitial(Context c) {
        interstitial = new InterstitialAd(c);
        interstitial.setAdUnitId(AD_UNIT_ID_full_page);
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
        // onAdLoaded calls show, so the interstitial appears as soon as its content arrives.
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                interstitial.show();
            }
        });

    }

    public void AdMobInterstitial1(Context c) {
        interstitial1 = new InterstitialAd(c);
        interstitial1.setAdUnitId(AD_UNIT_ID_full_page1);
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial1.loadAd(adRequest);
        interstitial1.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                interstitial1.show();
            }
        });


    }

    //Revmob Banners
    public void RevMobBanner(Activity activity) {
        // Each call starts the RevMob session again with the given activity before creating a
        // banner for the strip.
        revmob = RevMob.start(activity);
        banner = revmob.createBanner(activity);
        layout.addView(banner);
    }

    //RevMob FUll Page Ads
    public void RevMobFullPageAd(Activity activity) {
        revmob = RevMob.start(activity);
        revmob.showFullscreen(activity);

    }

    //Startapp ads
    public void StartAppAds(Activity c) {
        // Kept in a field for StartAppFullPage and StartAppOnBack; onResume and onPause are then
        // called on it back to back.
        startAppAd = new StartAppAd(c);
        startAppAd.onResume();
        startAppAd.onPause();

    }

    public void StartAppFullPage(Activity activity) {
        // Shows the ad that is already loaded, then starts loading the next one.
        startAppAd.showAd();
        startAppAd.loadAd();

    }

    public void StartAppOnBack(Activity activity) {
        // Passes the back press to StartAppAd, which needs StartAppAds to have run first.
        startAppAd.onBackPressed();

    }


    //Function Share app with ur friends
    public static void Share(Context context) {
        // The splash image is compressed to JPEG at quality 100 and written as jio.jpg at the root
        // of external storage.
        Bitmap b = BitmapFactory.decodeResource(context.getResources(), R.drawable.splash);
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        File f = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "jio.jpg");
        try {
            f.createNewFile();
            FileOutputStream fo = new FileOutputStream(f);
            fo.write(bytes.toByteArray());
            fo.close();
            // The image stream is attached only when the write finished. On IOException the share
            // still goes out, with title, subject and text only.
            share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///sdcard/jio.jpg"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        share.putExtra(Intent.EXTRA_TITLE, "FREE 4G JIO SIM CARD ");
        share.putExtra(Intent.EXTRA_SUBJECT, "FREE 4G JIO SIM CARD ");
        share.putExtra(Intent.EXTRA_TEXT, "FREE 4G JIO SIM CARD. Click the below link to download the Application" + "\n"
                + "https://play.google.com/store/apps/details?id=com.mm.jiosim.free.sim");
        // A chooser lets the user pick the app that receives the share.
        context.startActivity(Intent.createChooser(share, "share"));
    }


    //Rate app
    public void RateMe(Context c) {
        // ACTION_VIEW on the store link opens it in whichever app handles such links.
        Intent rate = new Intent(Intent.ACTION_VIEW, Uri.parse(ratelink));
        c.startActivity(rate);
    }

    public void MoreApps(Context c) {
        Intent moreApps = new Intent(Intent.ACTION_VIEW, Uri.parse(moreapplink));
        c.startActivity(moreApps);
    }

}

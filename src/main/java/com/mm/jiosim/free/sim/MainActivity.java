/*
 * Acts as the main menu: four touch rows each start a worker thread that waits half a second and
 * then either replaces the whole task with another screen (register, status or spinner) or builds
 * and sends a share with an image. Press and release are handled apart: ACTION_DOWN starts the
 * thread, and ACTION_UP requests an AdClass ad for the register and status rows. The toolbar arrow
 * and back key lead to DynamicAppWall in a fresh task, and the rate, share and more buttons go
 * through AdClass.
 */
package com.mm.jiosim.free.sim;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.jiosim.free.sim.utils.AdClass;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class MainActivity extends AppCompatActivity {

    LinearLayout layout1, strip11;
    ImageView imageView_tool;
    TextView textView_tool;
    /**
     * Bitmap decoded by ShareThread, written only on that worker thread.
     */
    Bitmap b;
    AdClass ad = new AdClass();
    private AlphaAnimation buttonClickeffect;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jiosim);

        buttonClickeffect = new AlphaAnimation(1F, 0.2F);

        layout1 = (LinearLayout) findViewById(R.id.AdMobAd);
        strip11 = ad.layout_strip(this);
        layout1.addView(strip11);

        ad.AdMobBanner(this);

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

        // Returning false leaves the touch unconsumed, so the view still gets its own handling of
        // each event. A new RegisterThread is started on every ACTION_DOWN.
        findViewById(R.id.layoutRegister).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    RegisterThread t = new RegisterThread();
                    t.start();
                }
                // If the finger lifts within half a second, ACTION_UP arrives while the thread is
                // still in its 500 ms pause, so the interstitial is requested before the next
                // screen starts.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    ad.AdMobInterstitial(MainActivity.this);
                }
                return false;
            }
        });

        findViewById(R.id.layoutStatus).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    StatusThread t = new StatusThread();
                    t.start();
                }
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    ad.RevMobFullPageAd(MainActivity.this);
                }
                return false;
            }
        });


        findViewById(R.id.layoutSpin).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    SpinnerThread t = new SpinnerThread();
                    t.start();
                }
                // The spin row requests no ad on release.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                }
                return false;
            }
        });

        // The share row reacts only to ACTION_DOWN and requests no ad.
        findViewById(R.id.layoutShare).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    ShareThread shareThread = new ShareThread();
                    shareThread.start();
                }
                return false;
            }
        });

        findViewById(R.id.rateme).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(buttonClickeffect);
                ad.RateMe(MainActivity.this);
            }
        });

        findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(buttonClickeffect);

                ad.Share(MainActivity.this);
            }
        });

        findViewById(R.id.more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ad.MoreApps(MainActivity.this);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super finishes this screen, then DynamicAppWall starts as the only activity in a new
        // task; NEW_TASK is set because the start comes from the application context.
        super.onBackPressed();
        Intent animActivity = new Intent(getApplicationContext(), DynamicAppWall.class);
        animActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(animActivity);
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }


    /**
     * Waits 500 ms, then opens RegisterHowDoes as the only screen in a fresh task, where
     * CLEAR_TASK also ends MainActivity. An interrupt during the sleep skips the start and only
     * prints the stack trace.
     */
    class RegisterThread extends Thread {
        @Override
        public void run() {
            try {
                Thread.sleep(500);
                Intent animActivity = new Intent(getApplicationContext(), RegisterHowDoes.class);
                animActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(animActivity);
                // The slide animation is set right after the start so that it applies to this
                // change of screen.
                overridePendingTransition(R.anim.left_in, R.anim.right_out);
            } catch (InterruptedException e) {
                e.printStackTrace();
            } finally {
            }
        }
    }

    /**
     * Same pattern as RegisterThread, leading to StatusActivity.
     */
    class StatusThread extends Thread {
        @Override
        public void run() {
            try {
                Thread.sleep(500);
                Intent animActivity = new Intent(getApplicationContext(), StatusActivity.class);
                animActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(animActivity);
                overridePendingTransition(R.anim.left_in, R.anim.right_out);
            } catch (InterruptedException e) {
                e.printStackTrace();
            } finally {
            }
        }
    }

    /**
     * Same pattern, leading to SpinnerActivity.
     */
    class SpinnerThread extends Thread {
        @Override
        public void run() {
            try {
                Thread.sleep(500);
                Intent animActivity = new Intent(getApplicationContext(), SpinnerActivity.class);
                animActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(animActivity);
                overridePendingTransition(R.anim.left_in, R.anim.right_out);
            } catch (InterruptedException e) {
                e.printStackTrace();
            } finally {
            }
        }
    }

    class ShareThread extends Thread {
        @Override
        public void run() {
            // super.run does nothing here, since the thread was built without a Runnable.
            super.run();
            try {
                Thread.sleep(500);
                // The splash drawable is encoded as a JPEG at quality 100 and written as
                // jiosim.jpg in the external storage root. If createNewFile finds the file already
                // there, it returns false and the stream then overwrites it. After an IOException
                // the share goes out without the image.
                b = BitmapFactory.decodeResource(getResources(), R.drawable.splash);
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/*");
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                b.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                File f = new File(Environment.getExternalStorageDirectory()
                        .getAbsolutePath() + File.separator + "jiosim" + ".jpg");
                try {
                    f.createNewFile();
                    FileOutputStream fo = new FileOutputStream(f);
                    fo.write(bytes.toByteArray());
                    fo.close();
                    // The stream URI is a fixed sdcard path rather than one built from f, so the
                    // attachment names the written file only where the external storage root is
                    // /sdcard.
                    share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///sdcard/"
                            + "jiosim" + ".jpg"));
                } catch (IOException e) {
                    e.printStackTrace();
                }

                share.putExtra(Intent.EXTRA_TITLE, "JIO SIM CARD ");
                share.putExtra(Intent.EXTRA_SUBJECT, "JIO SIM CARD ");
                // The link text ends with a package name built from its parts, matching this
                // class's package.
                share.putExtra(Intent.EXTRA_TEXT,
                        "JIO SIM CARD . Click the below link to download the Application"
                                + "\nhttps://play.google.com/store/apps/details?id="
                                + "com" + "." + "mm" + "." + "jiosim" + "." + "free" + "." + "sim");

                // createChooser wraps the share so that the system asks which app to send it with
                // each time.
                startActivity(Intent.createChooser(share, "share"));
            } catch (InterruptedException e) {
                e.printStackTrace();
            } finally {
            }
        }
    }

}

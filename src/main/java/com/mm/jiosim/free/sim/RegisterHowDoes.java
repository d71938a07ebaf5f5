/*
 * Shows a "how it works" screen with a scrollable text block, a toolbar, rate, share and more-apps
 * buttons, and two ad containers. Each container gets a strip view from ad.layout_strip before its
 * banner call. The next button moves forward to SelectNumberActivity. Both the back key and the
 * toolbar arrow go to MainActivity. Every navigation launch clears the task first, so the screen
 * that opens is the only activity left in the stack.
 */
package com.mm.jiosim.free.sim;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.jiosim.free.sim.utils.AdClass;

public class RegisterHowDoes extends AppCompatActivity {
    LinearLayout layout,strip1,layout1,strip11;
    AdClass ad = new AdClass();
    private AlphaAnimation buttonClickeffect;
    ImageView imageView_tool;
    TextView textView_tool;
    TextView howwork;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_howdoes);

        // One fade object from full opacity to 0.2 is shared by the rate and share listeners; the
        // more-apps listener does not use it.
        buttonClickeffect = new AlphaAnimation(1F, 0.2F);
        findViewById(R.id.rateme).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(buttonClickeffect);
                ad.RateMe(RegisterHowDoes.this);
            }
        });

        findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(buttonClickeffect);
                ad.Share(RegisterHowDoes.this);
            }
        });

        findViewById(R.id.more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ad.MoreApps(RegisterHowDoes.this);
            }
        });

        //------------Ads-----------------
        layout=(LinearLayout) findViewById(R.id.AdMobAd);
        // Each container gets its own fresh strip view, and the strip is attached before the
        // matching banner call is made.
        strip1=ad.layout_strip(this);
        layout.addView(strip1);
        ad.AdMobBanner(this);
        layout1=(LinearLayout) findViewById(R.id.RevMobAd);
        strip11=ad.layout_strip(this);
        layout1.addView(strip11);
        ad.RevMobBanner(this);

        imageView_tool=(ImageView)findViewById(R.id.tool_arrow);
        imageView_tool.setBackgroundResource(R.drawable.ic_arrow_back_white_18dp);
        imageView_tool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The arrow goes through the overridden onBackPressed, so it ends on MainActivity
                // exactly like the system back key.
                onBackPressed();

            }
        });
        textView_tool=(TextView)findViewById(R.id.tool_text);
        textView_tool.setText(R.string.app_how);
        findViewById(R.id.layout_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent animActivity = new Intent(getApplicationContext(), SelectNumberActivity.class);
                // CLEAR_TASK with NEW_TASK empties the task first, so back from
                // SelectNumberActivity cannot return to this screen.
                animActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(animActivity);
                overridePendingTransition(R.anim.left_in, R.anim.right_out);
            }
        });
        howwork=(TextView) findViewById(R.id.how);
        // Lets the text view scroll its own content when the text is taller than the view.
        howwork.setMovementMethod(new ScrollingMovementMethod());
    }

    @Override
    public void onBackPressed() {
        // The default handling ends this activity before MainActivity starts in a cleared task;
        // right_in/left_out runs the reverse of the forward left_in/right_out slide.
        super.onBackPressed();
        Intent animActivity = new Intent(getApplicationContext(), MainActivity.class);
        animActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(animActivity);
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }
}

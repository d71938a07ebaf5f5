/*
 * Looks up records for an email address and lists them. A form panel and a results panel share the
 * screen, and only one is visible at a time. A valid email swaps to the results panel and starts
 * an asynchronous request through ApiClient and ApiInterface. A non-empty reply fills the
 * RecyclerView through MainAdapter and requests an interstitial. An empty reply shows a dialog
 * that restarts this screen. A failure puts the form back with a snackbar. Back goes to
 * MainActivity in a cleared task.
 */
package com.mm.jiosim.free.sim;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.jiosim.free.sim.adapter.MainAdapter;
import com.mm.jiosim.free.sim.model.UserDetails;
import com.mm.jiosim.free.sim.model.UserDetailsResponse;
import com.mm.jiosim.free.sim.rest.ApiClient;
import com.mm.jiosim.free.sim.rest.ApiInterface;
import com.mm.jiosim.free.sim.utils.AdClass;
import com.mm.jiosim.free.sim.utils.LoadDialog;
import com.mm.jiosim.free.sim.utils.Validation;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StatusActivity extends AppCompatActivity {
    private AlphaAnimation buttonClickeffect;
    AdClass ad=new AdClass();
    LinearLayout layout1,strip11;
    ImageView imageView_tool;
    TextView textView_tool;
    RelativeLayout main,recy,rootlayout;
    EditText editText;
    String email;
    RecyclerView recyclerView;
    MainAdapter mainAdapter;
    LoadDialog loadDialog = new LoadDialog();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status);

        buttonClickeffect = new AlphaAnimation(1F, 0.2F);
        findViewById(R.id.rateme).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(buttonClickeffect);
                ad.RateMe(StatusActivity.this);
            }
        });

        findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(buttonClickeffect);
                ad.Share(StatusActivity.this);
            }
        });

        findViewById(R.id.more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ad.MoreApps(StatusActivity.this);
            }
        });

        //------------Ads-----------------
        layout1=(LinearLayout) findViewById(R.id.AdMobAd);
        strip11=ad.layout_strip(this);
        layout1.addView(strip11);
        // The full-page ad is requested once, each time the activity is created.
        ad.RevMobFullPageAd(this);

        rootlayout=(RelativeLayout) findViewById(R.id.root);
        main=(RelativeLayout)findViewById(R.id.main_lay);
        recy=(RelativeLayout)findViewById(R.id.recycleView_lay);
        recyclerView = (RecyclerView)findViewById(R.id.recycleView) ;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        // This vertical, non-reversed layout manager is the one the list ends up with. With fixed
        // size set, adapter changes do not resize the RecyclerView.
        RecyclerView.LayoutManager verticalLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(verticalLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // The form starts visible and the results panel hidden; the submit handler swaps them, and
        // onFailure swaps them back.
        main.setVisibility(View.VISIBLE);
        recy.setVisibility(View.GONE);

        imageView_tool=(ImageView)findViewById(R.id.tool_arrow);
        imageView_tool.setBackgroundResource(R.drawable.ic_arrow_back_white_18dp);
        imageView_tool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onBackPressed();

            }
        });
        textView_tool=(TextView)findViewById(R.id.tool_text);
        textView_tool.setText("Status");

        editText=(EditText)findViewById(R.id.ed_emailid);

        findViewById(R.id.layout_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The trimmed text is kept in a field because getDetails reads it when it builds
                // the request instead of taking it as a parameter.
                email = editText.getText().toString().trim();

                // An empty entry does nothing at all: no panel swap and no message.
                if (email.length()>0) {

                    if(Validation.isValidEmail(email)){

                        // The panels are swapped before the request, so the results panel sits
                        // behind the loading dialog while the call is pending.
                        main.setVisibility(View.GONE);
                        recy.setVisibility(View.VISIBLE);
                        getDetails(StatusActivity.this);
                    }else{
                        Snackbar snackbar = Snackbar.make(rootlayout,"Please Enter Valid Email Id", Snackbar.LENGTH_LONG);
                        // The message view is found by the design library's snackbar_text id so
                        // that only its text colour changes.
                        TextView textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
                        textView.setTextColor(Color.parseColor("#00BCD4"));
                        snackbar.show();
                    }

                }
            }
        });

    }

    /**
     * Shows the loading dialog and then sends the lookup. Each callback path later dismisses that
     * dialog, so it never stays open after a reply.
     */
    public void getDetails(final Context context){
        loadDialog.LoadDialog(context);
        ApiInterface apiService = ApiClient.createService(ApiInterface.class);
        Call<UserDetailsResponse> call = apiService.GetEmail("YOUR_API_KEY", email);
        // enqueue returns at once; Retrofit delivers both callbacks on the main thread, so they
        // can touch views directly.
        call.enqueue(new Callback<UserDetailsResponse>() {
            @Override
            public void onResponse(Call<UserDetailsResponse> call, Response<UserDetailsResponse> response) {
                // An error status has no body and is handled as a failure.
                if (response.body() == null) {
                    onFailure(call, new Exception("HTTP " + response.code()));
                    return;
                }
                final List<UserDetails> userDetailses = response.body().getJio();
                // The adapter is attached before the size check, so an empty list still replaces
                // whatever the list showed before.
                mainAdapter = new MainAdapter(context,userDetailses);
                recyclerView.setAdapter(mainAdapter);

                if (userDetailses.size()>0){
                    loadDialog.DismissDialog();
                    // The loading dialog is dismissed first, then the interstitial is requested
                    // through AdMobInterstitial1.
                    ad.AdMobInterstitial1(StatusActivity.this);

                }else {

                    loadDialog.DismissDialog();
                    AlertDialog alertDialog = new AlertDialog.Builder(StatusActivity.this)
                            .setTitle("Alert!!!")
                            .setMessage("Data Not Found...")
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface dialog, int which) {
                                    // This dialog cannot be cancelled, so OK is its only exit. OK
                                    // restarts StatusActivity in a cleared task, which brings back
                                    // the form with an empty email box.
                                    startActivity(new Intent(getApplicationContext(), StatusActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                }
                            })
                            .setIcon(R.drawable.ic_error_outline_black_24dp)
                            .setCancelable(false)
                            .show();
                    TextView textView = (TextView) alertDialog.findViewById(android.R.id.message);
                    textView.setTextSize(25);

                }

            }

            @Override
            public void onFailure(Call<UserDetailsResponse> call, Throwable t) {
                // Failures are logged under the tag "TAG", and the form comes back with a message.
                Log.e("TAG",t.toString());
                // Putting the form back lets the user retry, because the email box still holds the
                // text that was sent.
                loadDialog.DismissDialog();
                main.setVisibility(View.VISIBLE);
                recy.setVisibility(View.GONE);
                Snackbar.make(rootlayout, "Somthing went wrong please check after some time...", Snackbar.LENGTH_LONG).show();

            }
        });

    }


    @Override
    public void onBackPressed() {
        // The default handling ends this activity, then MainActivity starts alone in a cleared
        // task with the reverse slide.
        super.onBackPressed();
        Intent animActivity = new Intent(getApplicationContext(), MainActivity.class);
        animActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(animActivity);
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }
}

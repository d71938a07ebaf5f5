/*
 * Shows the activity_spinner layout and opens a "Coming soon" dialog at once. The dialog cannot be
 * cancelled, so its OK button is the only way out. OK runs onBackPressed, which ends this screen
 * and restarts MainActivity in a cleared task.
 */
package com.mm.jiosim.free.sim;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

public class SpinnerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spinner);
        ComingSoon();

    }

    public void ComingSoon(){
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle("Alert!!!")
                .setMessage("Coming soon...")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {

                        // Pressing OK ends this activity, and the override then reopens
                        // MainActivity as the only activity in the task.
                        onBackPressed();

                    }
                })
                .setIcon(R.drawable.ic_error_outline_black_24dp)
                .setCancelable(false)
                .show();
        // The message view is looked up after show() because it is created then; the text is
        // enlarged to 25sp.
        TextView textView = (TextView) alertDialog.findViewById(android.R.id.message);
        textView.setTextSize(25);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent animActivity = new Intent(getApplicationContext(), MainActivity.class);
        animActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(animActivity);
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

}

/*
 * Reward screen over a translucent full-screen window. On creation it fades in the continue button
 * over 500 ms, plays the level-unlock sound and vibrates for 100 ms. Tapping continue plays a
 * click and closes the dialog, and back also finishes the host activity. Unlike the completion
 * dialog, it takes no callback of its own.
 */
package telrolix.com.wordquizcartoon.dialogs;

import telrolix.com.wordquizcartoon.MenuActivity;
import telrolix.com.wordquizcartoon.R;
import telrolix.com.wordquizcartoon.utils.SoundUtils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

public class RewardDialog extends Dialog implements android.view.View.OnClickListener {

    /**
     * Public, so code outside the dialog can read the host activity; back uses it to finish that
     * activity.
     */
    public Activity activity;
    private Button mContinue;

    public RewardDialog(Activity context) {
        super(context,
                android.R.style.Theme_Translucent_NoTitleBar);
        activity = context;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reward_dialog);
        mContinue = (Button) findViewById(R.id.btn_yes);
        mContinue.setOnClickListener(this);
        Animation anim = AnimationUtils.loadAnimation(activity, R.anim.fade_in);
        anim.setDuration(500);
        mContinue.startAnimation(anim);

        ((TextView) findViewById(R.id.tv_key_text)).setTypeface(MenuActivity.sTypeface);
        ((TextView) findViewById(R.id.tv_welldone)).setTypeface(MenuActivity.sTypeface);
        ((TextView) findViewById(R.id.tv_keys)).setTypeface(MenuActivity.sTypeface);
        ((TextView) findViewById(R.id.tv_thanks)).setTypeface(MenuActivity.sTypeface);

        mContinue.setTypeface(MenuActivity.sTypeface);

        SoundUtils.playSound(activity,R.raw.level_unlock);

        Vibrator vibrate = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        vibrate.vibrate(100);


    }

    /**
     * Any click that reaches here closes the dialog; only btn_yes also plays the click sound.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_yes:
                SoundUtils.playSound(activity, R.raw.click);
                dismiss();
                break;

            default:
                break;

        }
        dismiss();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        SoundUtils.playSound(activity, R.raw.click);
        // Finishing the activity means back closes the screen under the dialog too.
        activity.finish();
        dismiss();
    }
}

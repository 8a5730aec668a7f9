/*
 * Full-screen translucent dialog shown on completion. On creation it fades in the continue button,
 * plays a completion sound and vibrates briefly. Pressing continue plays a click, runs the
 * caller's callback and then dismisses; pressing back instead finishes the host activity.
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

public class CompleteDialog extends Dialog {
    private  Activity mContext;
    private DialogCallback mListener;
    private Button mContinue;
    private Vibrator vibrate;

    public interface DialogCallback {
        void callback();
    }

    /**
     * Keeps the Activity rather than a plain Context, because back must be able to finish it.
     */
    public CompleteDialog(Activity context, DialogCallback listener) {
        super(context,
                android.R.style.Theme_Translucent_NoTitleBar);
        this.mListener = listener;
        mContext = context;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.complete_screen);
        Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.fade_in);
        // The duration set here overrides the one in the animation resource, giving a 500 ms fade.
        anim.setDuration(500);
        findViewById(R.id.btn_yes).startAnimation(anim);

        mContinue = (Button) findViewById(R.id.btn_yes);
        ((TextView) findViewById(R.id.tv_key_text)).setTypeface(MenuActivity.sTypeface);
        ((TextView) findViewById(R.id.tv_welldone)).setTypeface(MenuActivity.sTypeface);

        mContinue.setTypeface(MenuActivity.sTypeface);

        mContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SoundUtils.playSound(mContext, R.raw.click);
                // The callback runs before dismiss, so it executes while the dialog is still
                // showing.
                mListener.callback();
                dismiss();
            }
        });

        SoundUtils.playSound(mContext,R.raw.complete);

        vibrate = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        vibrate.vibrate(100);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        SoundUtils.playSound(mContext, R.raw.click);
        // Back leaves the screen behind the dialog as well, instead of returning to it.
        mContext.finish();
        dismiss();
    }
}

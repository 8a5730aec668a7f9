/*
 * Entry screen of the game. onCreate loads the bold typeface from assets into the static sTypeface
 * and styles the title and both buttons with it. It also consumes the pending gift count from
 * WordApplication, showing the reward dialog when that count is above zero. onClick plays the
 * click sound, then opens the level list inside a fragment host or starts the purchase screen;
 * other view ids do nothing after the sound.
 */
package telrolix.com.wordquizcartoon;

import telrolix.com.wordquizcartoon.dialogs.RewardDialog;
import telrolix.com.wordquizcartoon.ui.ChapterFragment;
import telrolix.com.wordquizcartoon.utils.ActivityUtils;
import telrolix.com.wordquizcartoon.utils.SoundUtils;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * Launcher and menu screen. Loads the game's typeface and shows the daily reward once
 *
 */
public class MenuActivity extends ActionBarActivity implements View.OnClickListener {

    //Typeface used by every screen of the game
    public static Typeface sTypeface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        // Reloaded on every onCreate, replacing the previous instance in the static field.
        sTypeface = Typeface.createFromAsset(getAssets(), "fonts/DejaVuSans-Bold.ttf");

        ((TextView) findViewById(R.id.tv_title)).setTypeface(sTypeface);
        Button play = (Button) findViewById(R.id.btn_play);
        play.setTypeface(sTypeface);
        play.setOnClickListener(this);
        Button purchase = (Button) findViewById(R.id.btn_purchase);
        purchase.setTypeface(sTypeface);
        purchase.setOnClickListener(this);

        //Daily reward is shown once per start
        if (WordApplication.sGiftDays > 0) {
            // Zeroed before the dialog opens, so a later onCreate in the same process, such as
            // after a rotation, skips the dialog until sGiftDays is set again.
            WordApplication.sGiftDays = 0;
            new RewardDialog(this).show();
        }
    }

    @Override
    public void onClick(View view) {
        SoundUtils.playSound(this, R.raw.click);
        switch (view.getId()) {
            case R.id.btn_play:
                ActivityUtils.launchFragmentActivity(this, ChapterFragment.class.getName());
                break;
            case R.id.btn_purchase:
                startActivity(new Intent(this, PurchaseActivity.class));
                break;
        }
    }
}

/*
 * Menu of hint options over a translucent full-screen window: show, remove, solve or cancel. All
 * four buttons share one click handler that plays a click sound and dispatches on the button's id.
 * The first three call the matching method of the callback interface and then close the dialog,
 * while cancel only closes it.
 */
package telrolix.com.wordquizcartoon.dialogs;

import telrolix.com.wordquizcartoon.MenuActivity;
import telrolix.com.wordquizcartoon.R;
import telrolix.com.wordquizcartoon.utils.SoundUtils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class HelpDialog extends Dialog implements android.view.View.OnClickListener {
    private Button mShow;
    private Button mRemove;
    private Button mCancel;
    private Button mSolve;

    /**
     * Written with its full name because the callback interface has the same simple name as this
     * class.
     */
    telrolix.com.wordquizcartoon.callback.HelpDialog mCallback;
    Context context;



    public HelpDialog(Context context, telrolix.com.wordquizcartoon.callback.HelpDialog callback) {
        super(context,
                android.R.style.Theme_Translucent_NoTitleBar);
        mCallback = callback;
        this.context = context;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help_dialog);
        mShow = (Button) findViewById(R.id.show);
        mRemove = (Button) findViewById(R.id.remove);
        mSolve = (Button) findViewById(R.id.solve);
        mCancel = (Button) findViewById(R.id.cancel);

        ((TextView) findViewById(R.id.tv_title)).setTypeface(MenuActivity.sTypeface);
        mShow.setTypeface(MenuActivity.sTypeface);
        mRemove.setTypeface(MenuActivity.sTypeface);
        mSolve.setTypeface(MenuActivity.sTypeface);
        mCancel.setTypeface(MenuActivity.sTypeface);


        // Every button routes to onClick below, so a new button needs both a listener here and a
        // case there.
        mShow.setOnClickListener(this);
        mRemove.setOnClickListener(this);
        mSolve.setOnClickListener(this);
        mCancel.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        SoundUtils.playSound(context,R.raw.click);
        // Clicks from ids not listed fall through the switch and leave the dialog open.
        switch (view.getId()) {
            case R.id.show:
                mCallback.show();
                dismiss();
                break;
            case R.id.remove:
                mCallback.remove();
                dismiss();
                break;
            case R.id.solve:
                mCallback.solve();
                dismiss();
                break;
            case R.id.cancel:
                dismiss();
                break;
        }

    }
}

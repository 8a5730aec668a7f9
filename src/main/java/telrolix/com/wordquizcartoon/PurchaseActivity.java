package telrolix.com.wordquizcartoon;

import telrolix.com.wordquizcartoon.utils.PrefUtils;
import telrolix.com.wordquizcartoon.utils.SoundUtils;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;

/**
 * Screen to purchase keys for extra game play or to remove ads
 *
 */
public class PurchaseActivity extends ActionBarActivity implements View.OnClickListener {

    //Debugging
    private static final String TAG = "Purchase";

    //Product ids
    private static final String PRODUCT_ID_ADS = "telrolix.com_ad";
    private static final String PRODUCT_ID_40 = "telrolix.com_0.99";
    private static final String PRODUCT_ID_85 = "telrolix.com_1.99";
    private static final String PRODUCT_ID_225 = "telrolix.com_4.99";
    private static final String PRODUCT_ID_470 = "telrolix.com_9.99";
    private static final String PRODUCT_ID_750 = "telrolix.com_14.99";
    private static final String PRODUCT_ID_1050 = "telrolix.com_19.99";

    //IN-App billing public key
    private static final String LICENSE_KEY = "YOUR_LICENSE_KEY_HERE";

    //Object for in-app billing
    private BillingProcessor bp;
    //Boolean to check if billing works
    private boolean readyToPurchase = false;

    /**
     * Lifecycle of activity, UI components are initialized here
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase);

        //Load billing
        loadInApp();

        //Initialize header textview
        TextView headFont = (TextView) findViewById(R.id.head_purchase);
        headFont.setTypeface(MenuActivity.sTypeface);

        //Initialize buttons
        Button adsFont = (Button) findViewById(R.id.btn_ads);
        adsFont.setTypeface(MenuActivity.sTypeface);

        Button btn40Font = (Button) findViewById(R.id.btn_40);
        btn40Font.setTypeface(MenuActivity.sTypeface);

        Button btn85Font = (Button) findViewById(R.id.btn_85);
        btn85Font.setTypeface(MenuActivity.sTypeface);

        Button btn225Font = (Button) findViewById(R.id.btn_225);
        btn225Font.setTypeface(MenuActivity.sTypeface);

        Button btn470Font = (Button) findViewById(R.id.btn_470);
        btn470Font.setTypeface(MenuActivity.sTypeface);

        Button btn750Font = (Button) findViewById(R.id.btn_750);
        btn750Font.setTypeface(MenuActivity.sTypeface);

        Button btn1050Font = (Button) findViewById(R.id.btn_1050);
        btn1050Font.setTypeface(MenuActivity.sTypeface);

        Button backFont = (Button) findViewById(R.id.btn_back);
        backFont.setTypeface(MenuActivity.sTypeface);

        //Initialize listener
        adsFont.setOnClickListener(this);
        btn40Font.setOnClickListener(this);
        btn85Font.setOnClickListener(this);
        btn225Font.setOnClickListener(this);
        btn470Font.setOnClickListener(this);
        btn750Font.setOnClickListener(this);
        btn1050Font.setOnClickListener(this);
        backFont.setOnClickListener(this);

    }


    /**
     * Lifecycle. After purchase menu resumed
     */
    @Override
    protected void onResume() {
        super.onResume();
        overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }


    /**
     * Lifecycle. When activity gets paused
     */
    @Override
    protected void onPause() {
        super.onPause();
        overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }


    /**
     * Function that configures in app billing
     */
    private void loadInApp() {
        //Billing configuration
        bp = new BillingProcessor(this, LICENSE_KEY, new BillingProcessor.IBillingHandler() {
            @Override
            public void onBillingInitialized() {
                /*
                 * Initialized
                 */
                readyToPurchase = true;
            }

            @Override
            public void onProductPurchased(String productId, TransactionDetails details) {
                /**
                 * Purchase successful; persist/unlock the relevant product
                 */
                Log.d(TAG, "onProductPurchased: " + productId);

                int keys = PrefUtils.getInt(PurchaseActivity.this, WordApplication.KEYS, 10);
                //Keys are added according to the purchased item
                if (productId.equals(PRODUCT_ID_40)) {
                    keys = keys + 40;
                    PrefUtils.persistInt(PurchaseActivity.this, WordApplication.KEYS, keys);
                } else if (productId.equals(PRODUCT_ID_85)) {
                    keys = keys + 85;
                    PrefUtils.persistInt(PurchaseActivity.this, WordApplication.KEYS, keys);
                } else if (productId.equals(PRODUCT_ID_225)) {
                    keys = keys + 225;
                    PrefUtils.persistInt(PurchaseActivity.this, WordApplication.KEYS, keys);
                } else if (productId.equals(PRODUCT_ID_470)) {
                    keys = keys + 470;
                    PrefUtils.persistInt(PurchaseActivity.this, WordApplication.KEYS, keys);
                } else if (productId.equals(PRODUCT_ID_750)) {
                    keys = keys + 750;
                    PrefUtils.persistInt(PurchaseActivity.this, WordApplication.KEYS, keys);
                } else if (productId.equals(PRODUCT_ID_1050)) {
                    keys = keys + 1050;
                    PrefUtils.persistInt(PurchaseActivity.this, WordApplication.KEYS, keys);
                } else if (productId.equals(PRODUCT_ID_ADS)) {
                    PrefUtils.persistBoolean(PurchaseActivity.this, WordApplication.ADD_FREE, true);
                    //Button set hidden when ADDs removed
                    Button adsBtn = (Button) findViewById(R.id.btn_ads);
                    adsBtn.setVisibility(View.INVISIBLE);
                }

            }

            @Override
            public void onPurchaseHistoryRestored() {
                /*
                 * Called when purchase history was restored and the list of all owned PRODUCT ID's
                 * was loaded from Google Play
                 */
                Log.d(TAG, "onPurchaseHistoryRestored");
                //Check for Ads removed
                for (String sku : bp.listOwnedProducts()) {
                    Log.d(TAG, "Owned Managed Product: " + sku);
                    if (PRODUCT_ID_ADS.equals(sku)) {
                        PrefUtils.persistBoolean(PurchaseActivity.this, WordApplication.ADD_FREE, true);
                        //Button set hidden when ADDs removed
                        Button adsBtn = (Button) findViewById(R.id.btn_ads);
                        adsBtn.setVisibility(View.INVISIBLE);
                    } else {
                        //All other items are consumed at each start in order to be purchased again
                        bp.consumePurchase(sku);
                    }
                }//end for

            }

            @Override
            public void onBillingError(int errorCode, Throwable error) {
                /*
                 * Called when some error occurred. See Constants class for more details
                 */
                Log.d(TAG, "onBillingError: " + Integer.toString(errorCode));
            }
        });
    }


    /**
     * On item click purchase corresponding item
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        SoundUtils.playSound(getApplicationContext(), R.raw.hint);
        if (!readyToPurchase) {
            showToast("Billing not initialized.");
            return;
        }


        switch (view.getId()) {
            //Purchase product
            case R.id.btn_ads:
                bp.purchase(this, PRODUCT_ID_ADS);
                break;
            case R.id.btn_40:
                bp.purchase(this, PRODUCT_ID_40);
                break;
            case R.id.btn_85:
                bp.purchase(this, PRODUCT_ID_85);
                break;
            case R.id.btn_225:
                bp.purchase(this, PRODUCT_ID_225);
                break;
            case R.id.btn_470:
                bp.purchase(this, PRODUCT_ID_470);
                break;
            case R.id.btn_750:
                bp.purchase(this, PRODUCT_ID_750);
                break;
            case R.id.btn_1050:
                bp.purchase(this, PRODUCT_ID_1050);
                break;
            case R.id.btn_back:
                //back to menu screen
                finish();
                break;
        }
    }

    //Toast shows for different cases
    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    //When screen destroyed
    @Override
    public void onDestroy() {
        if (bp != null)
            bp.release();
        super.onDestroy();
    }

    /**
     * In-app specific callback
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!bp.handleActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }

}

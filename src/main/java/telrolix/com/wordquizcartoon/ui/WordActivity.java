/*
 * Runs one picture word puzzle screen. onCreate reads the puzzle index, level group and level end
 * from the starting intent, loads four clue images by drawable name, and turns that name into the
 * upper-case answer. init then wires 16 answer slots and 16 letter tiles, hides the slots past the
 * word length, and fills the tiles with answer letters plus random decoys before shuffling their
 * text. Tapping a tile moves its letter into the leftmost empty slot and tapping a filled slot
 * sends it back, while mEmptySlots tracks free slots and triggers checkWord when it reaches zero.
 * A correct word marks the puzzle solved, awards a key, updates level progress and moves on
 * through nextActivity, while keys are spent by the hint, remove and solve actions reached from
 * the help dialog. Banner and interstitial ads load only when the stored ad-free flag is not set.
 */
package telrolix.com.wordquizcartoon.ui;

import telrolix.com.wordquizcartoon.PurchaseActivity;
import telrolix.com.wordquizcartoon.R;
import telrolix.com.wordquizcartoon.WordApplication;
import telrolix.com.wordquizcartoon.callback.HelpDialog;
import telrolix.com.wordquizcartoon.content_model.LevelContent;
import telrolix.com.wordquizcartoon.content_model.LevelsContent;
import telrolix.com.wordquizcartoon.dialogs.CompleteDialog;
import telrolix.com.wordquizcartoon.utils.GsonUtils;
import telrolix.com.wordquizcartoon.utils.PrefUtils;
import telrolix.com.wordquizcartoon.utils.SoundUtils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * One instance handles one puzzle; moving to another puzzle starts a fresh activity with new
 * extras and finishes this one, so no game state carries over in memory.
 */
public class WordActivity extends ActionBarActivity implements View.OnClickListener, HelpDialog {

    private AdView mAdView;
    /**
     * Index of the current puzzle in WordApplication.sPuzzleNames; as a string it is also the
     * preference key under which a solved puzzle is stored as 1.
     */
    private int mPuzzle = 0;
    /**
     * Position of the current level group in LevelsContent's list, used by updateLevelData and
     * passed unchanged to the next puzzle.
     */
    private int mLevelId = 0;
    /**
     * mWordLength is the answer length, mEmptySlots counts unfilled answer slots, and mTileCount
     * is how many letter tiles are shown, the answer letters plus mDecoyCount random decoys.
     */
    private int mWordLength = 0, mEmptySlots = 0, mTileCount = 0, mDecoyCount = 0;
    /**
     * Resource ids of the four clue images, kept so the zoom dialog can show whichever one is
     * tapped; getIdentifier returns 0 when no drawable has that name.
     */
    private int mDrawableResourceId, mDrawableResourceId2, mDrawableResourceId3, mDrawableResourceId4;
    /**
     * In-memory copy of the key balance stored under "KEYS"; every change is written back to
     * preferences and shown in mTvKeys.
     */
    private int mKeys;
    /**
     * Exclusive upper bound on puzzle indices for this level; nextActivity never advances to
     * mLevelEnd or beyond.
     */
    private int mLevelEnd = 0;
    /**
     * Reused buffer of answer positions not yet holding their right letter; removeLetters fills it
     * and clears it after each use.
     */
    private ArrayList<Integer> mMissingIndexList;
    private TextView mTvKeys;
    private Vibrator mVibrator;
    private Dialog zoomDialog;
    private ImageView zoomDialogImage;
    private TextView zoomDialogAuthor;
    private String mName = "";
    /**
     * Lets one use of removeLetters charge a single key no matter how many tiles it fades out.
     */
    private boolean isRemoveMethodUsed = false;
    private LinearLayout mQuizGameLayout;
    /**
     * When a letter returns from an answer slot, the slot's hint is parsed as an index into this
     * list, so each tile's hint must equal its position here.
     */
    private ArrayList<Button> RandomButtonList;//List For selected to Generate random words
    /**
     * A filled slot carries the source tile's hint, which is how the letter finds its way back to
     * that tile.
     */
    private ArrayList<Button> SelectedButtonList;//List For selected to Generate guess words
    /**
     * Full-screen ad that is shown as soon as it finishes loading.
     */
    InterstitialAd mInterstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.puzzle_activity);

        mAdView = (AdView) findViewById(R.id.adView);
        // After the remove-ads purchase no banner shows and no ad is requested.
        boolean addFree = PrefUtils.getBoolean(this, WordApplication.ADD_FREE);
        if (addFree) {
            mAdView.setVisibility(View.GONE);
        }
        // No callback is overridden, so banner events get the listener's default empty handling.
        mAdView.setAdListener(new AdListener() {

        });

        // Built even when ad-free, but only sent to the banner when the flag is not set.
        final AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("5345F9CD2B3EBF4BDF71CC6BBCFDD1A8")
                .addTestDevice("9FB7AA292E38E3A39CB71027E89F0D05")
                .build();
        if (!addFree) {
            mAdView.loadAd(adRequest);
        }

        // Prepare the Interstitial Ad
        final AdRequest adRequest1 = new AdRequest.Builder()
                .addTestDevice("5345F9CD2B3EBF4BDF71CC6BBCFDD1A8")
                .addTestDevice("9FB7AA292E38E3A39CB71027E89F0D05")
                .build();
        // The interstitial is created in every case but only loaded when not ad-free, and it can
        // only show from its load callback.
        mInterstitial = new InterstitialAd(WordActivity.this);
        mInterstitial.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));
        mInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                if (mInterstitial.isLoaded()) {
                    mInterstitial.show();
                }

            }
        });
        if (!addFree) {
            mInterstitial.loadAd(adRequest1);
        }

        mVibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);//Initialize the Vibrator
        // getExtras() must not be null; a missing key among LEVEL_END, PUZZLE and LEVEL_ID reads
        // as 0.
        mLevelEnd = getIntent().getExtras().getInt("LEVEL_END");
        mPuzzle = getIntent().getExtras().getInt("PUZZLE");
        mLevelId = getIntent().getExtras().getInt("LEVEL_ID");
        // A player with no stored balance starts with 10 keys.
        mKeys = PrefUtils.getInt(this, "KEYS", 10);
        // mPuzzle indexes WordApplication.sPuzzleNames and must be within its bounds.
        mName = WordApplication.sPuzzleNames[mPuzzle];

        //Getting support of Hint
        mTvKeys = (TextView) findViewById(R.id.tv_keys);
        mTvKeys.setText(String.valueOf(mKeys));

        //find for images
        mDrawableResourceId = getResources().
                getIdentifier(mName, "drawable", getPackageName());
        ((ImageView) findViewById(R.id.zoom_pic)).setImageResource(mDrawableResourceId);//image 1

        // The other three clue images are looked up by prefixing s2, s3 and s4 to the puzzle name.
        mDrawableResourceId2 = getResources().
                getIdentifier("s2" + mName, "drawable", getPackageName());
        ((ImageView) findViewById(R.id.zoom_pic2)).setImageResource(mDrawableResourceId2);//image 2

        mDrawableResourceId3 = getResources().
                getIdentifier("s3" + mName, "drawable", getPackageName());
        ((ImageView) findViewById(R.id.zoom_pic3)).setImageResource(mDrawableResourceId3);//image 3

        mDrawableResourceId4 = getResources().
                getIdentifier("s4" + mName, "drawable", getPackageName());
        ((ImageView) findViewById(R.id.zoom_pic4)).setImageResource(mDrawableResourceId4);//image 4

        // Underscores in the drawable name are dropped and letters upper-cased to form the answer,
        // so a name like ice_cream becomes ICECREAM with 8 letters.
        mName = mName.replace("_", "");
        mName = mName.toUpperCase();
        mWordLength = mName.length();
        // mEmptySlots starts at the word length, goes down as slots fill and up as they empty,
        // and the word is checked when it reaches 0.
        mEmptySlots = mName.length();
        mMissingIndexList = new ArrayList<>();
        RandomButtonList = new ArrayList<>();
        SelectedButtonList = new ArrayList<>();


        // init must run after mName and the lists are set, since it sizes slots and tiles from the
        // word.
        init();//Register Listener
        initZoomPic();//initialize dialog zoom for image zoom

    }

    /**
     * Used to initialize
     * Game Variable and Button
     */
    public void init() {
        // Clearing first keeps each list at exactly 16 buttons if init runs again.
        RandomButtonList.clear();
        SelectedButtonList.clear();

        mQuizGameLayout = (LinearLayout) findViewById(R.id.ll_guess);//get root of view
        findViewById(R.id.zoom_pic).setOnClickListener(this);
        findViewById(R.id.zoom_pic2).setOnClickListener(this);
        findViewById(R.id.zoom_pic3).setOnClickListener(this);
        findViewById(R.id.zoom_pic4).setOnClickListener(this);
        findViewById(R.id.iv_help).setOnClickListener(this);
        findViewById(R.id.keys_ly).setOnClickListener(this);
        findViewById(R.id.home).setOnClickListener(this);

        // Tiles are added in id order 0 to 15, and that order is the index used by slot hints and
        // by shuffleWords.
        RandomButtonList.add((Button) findViewById(R.id.btnc_0));
        RandomButtonList.add((Button) findViewById(R.id.btnc_1));
        RandomButtonList.add((Button) findViewById(R.id.btnc_2));
        RandomButtonList.add((Button) findViewById(R.id.btnc_3));
        RandomButtonList.add((Button) findViewById(R.id.btnc_4));
        RandomButtonList.add((Button) findViewById(R.id.btnc_5));
        RandomButtonList.add((Button) findViewById(R.id.btnc_6));
        RandomButtonList.add((Button) findViewById(R.id.btnc_7));
        RandomButtonList.add((Button) findViewById(R.id.btnc_8));
        RandomButtonList.add((Button) findViewById(R.id.btnc_9));
        RandomButtonList.add((Button) findViewById(R.id.btnc_10));
        RandomButtonList.add((Button) findViewById(R.id.btnc_11));
        RandomButtonList.add((Button) findViewById(R.id.btnc_12));
        RandomButtonList.add((Button) findViewById(R.id.btnc_13));
        RandomButtonList.add((Button) findViewById(R.id.btnc_14));
        RandomButtonList.add((Button) findViewById(R.id.btnc_15));


        SelectedButtonList.add((Button) findViewById(R.id.btna_0));
        SelectedButtonList.add((Button) findViewById(R.id.btna_1));
        SelectedButtonList.add((Button) findViewById(R.id.btna_2));
        SelectedButtonList.add((Button) findViewById(R.id.btna_3));
        SelectedButtonList.add((Button) findViewById(R.id.btna_4));
        SelectedButtonList.add((Button) findViewById(R.id.btna_5));
        SelectedButtonList.add((Button) findViewById(R.id.btna_6));
        SelectedButtonList.add((Button) findViewById(R.id.btna_7));
        SelectedButtonList.add((Button) findViewById(R.id.btna_8));
        SelectedButtonList.add((Button) findViewById(R.id.btna_9));
        SelectedButtonList.add((Button) findViewById(R.id.btna_10));
        SelectedButtonList.add((Button) findViewById(R.id.btna_11));
        SelectedButtonList.add((Button) findViewById(R.id.btna_12));
        SelectedButtonList.add((Button) findViewById(R.id.btna_13));
        SelectedButtonList.add((Button) findViewById(R.id.btna_14));
        SelectedButtonList.add((Button) findViewById(R.id.btna_15));

        registerOnListener(RandomButtonList);
        registerOnListener(SelectedButtonList);

        setQuizGame();//Used to hide some buttons of selected button list according to length of word

        setWords();//Used to add random words and shuffle after adding
        // The rotate animation on the key icon starts after a 5000 ms offset and runs for 1000 ms.
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate);
        animation.setStartOffset(5000);
        animation.setDuration(1000);

        ((ImageView) findViewById(R.id.key_imageview)).startAnimation(animation);

    }

    /**
     * Used to generate Game
     */
    public void setQuizGame() {

        // Counts the first mWordLength slots as kept and hides every later one; with a 6-letter
        // word, slots 0 to 5 stay and 6 to 15 become GONE. The word must fit in the 16 slots.
        int i = 0;

        //Hide Button that not required in game
        for (Button wButton : SelectedButtonList) {
            if (i < mWordLength) {
                i++;
            } else {
                wButton.setVisibility(View.GONE);

            }
        }
    }

    /**
     * Used to set
     * Random Button text
     * Shuffle Button Text
     */
    public void setWords() {
        int i = 0;
        int j = 0;
        // Decoys fill half the spare tiles, rounded down: a 6-letter word gives (16 - 6) / 2 = 5
        // decoys and 11 tiles, and a 7-letter word gives 4 decoys and also 11 tiles.
        mDecoyCount = (16 - mName.length()) / 2;
        mTileCount = mWordLength + mDecoyCount;

        //set Text to Button
        for (Button wButton : RandomButtonList) {
            // Answer letters go to the first tiles in order, then decoys, and the rest are hidden;
            // shuffleWords scatters them afterwards. Decoys are drawn at random and may repeat or
            // equal answer letters.
            if (i < mWordLength) {
                wButton.setText("" + mName.charAt(i));
                i++;
            } else {
                if (j < mDecoyCount) {
                    j++;
                    wButton.setText("" + generateAlphabet());
                } else {

                    // GONE rather than INVISIBLE, so unused tiles take no space; removeLetters and
                    // hintLetter only look at VISIBLE tiles.
                    wButton.setVisibility(View.GONE);
                }
            }
        }

        //Function called for shuffling button text
        shuffleWords();

    }

    /**
     * Method to add listener into button
     *
     * @param buttons arraylist button holder
     */
    public void registerOnListener(ArrayList<Button> buttons) {
        for (Button wButton : buttons) {
            wButton.setOnClickListener(this);
        }
    }

    /**
     * Used to resume ad view
     * and Used to start animation
     */
    @Override
    protected void onResume() {
        super.onResume();
        mAdView.resume();
        overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);//Start animation at resume

    }

    /**
     * Used to pause ad view
     * and Used to start animation
     */
    @Override
    protected void onPause() {
        // The banner is paused before the superclass call here and resumed after it in onResume.
        mAdView.pause();
        super.onPause();
        overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);//Start animation at pause

    }


    /**
     * Clicl Listener
     * Used for button and dialog click
     */
    @Override
    public void onClick(View v) {
        // Taps from the toolbar icons, the four clue images, the 16 answer slots and the 16 letter
        // tiles all arrive here and are told apart by view id.
        switch (v.getId()) {
            case R.id.home:
                SoundUtils.playSound(this, R.raw.click);
                finish();

                break;
            case R.id.keys_ly:
                SoundUtils.playSound(this, R.raw.click);
                startActivity(new Intent(this, PurchaseActivity.class));

                break;
            case R.id.iv_help:
                // The help dialog receives this activity, which implements show, remove and solve;
                // these lead to hintLetter, removeLetters and the solve flow.
                SoundUtils.playSound(this, R.raw.solved);
                final telrolix.com.wordquizcartoon.dialogs.HelpDialog helpDialog =
                        new telrolix.com.wordquizcartoon.dialogs.HelpDialog(this, this);
                helpDialog.show();
                break;
            case R.id.zoom_pic: {
                SoundUtils.playSound(this, R.raw.zoom);
                // All four images share one zoom dialog; only its picture changes before it is
                // shown.
                zoomDialogImage.setImageResource(mDrawableResourceId);
                zoomDialog.show();
            }

            break;
            case R.id.zoom_pic2: {
                SoundUtils.playSound(this, R.raw.zoom);
                zoomDialogImage.setImageResource(mDrawableResourceId2);
                zoomDialog.show();
            }
            break;
            case R.id.zoom_pic3: {
                SoundUtils.playSound(this, R.raw.zoom);
                zoomDialogImage.setImageResource(mDrawableResourceId3);
                zoomDialog.show();
            }

            break;
            case R.id.zoom_pic4: {
                SoundUtils.playSound(this, R.raw.zoom);
                zoomDialogImage.setImageResource(mDrawableResourceId4);
                zoomDialog.show();
            }

            break;
            case R.id.btna_0:
            case R.id.btna_1:
            case R.id.btna_2:
            case R.id.btna_3:
            case R.id.btna_4:
            case R.id.btna_5:
            case R.id.btna_6:
            case R.id.btna_7:
            case R.id.btna_8:
            case R.id.btna_9:
            case R.id.btna_10:
            case R.id.btna_11:
            case R.id.btna_12:
            case R.id.btna_13:
            case R.id.btna_14:
            case R.id.btna_15:

                SoundUtils.playSound(this, R.raw.letter);
                Button b = (Button) v;
                // A slot is returned only if it holds both a letter and a hint; revealed letters
                // have an empty hint and stay put, and an empty slot does nothing.
                if (!(b.getHint() == null || b.getHint().length() < 1) && b.getText().toString().length() >= 1) {
                    mVibrator.vibrate(30);
                    // A full row may be showing red from a wrong guess; emptying a slot recolours
                    // the player's letters green, while white revealed letters keep their colour.
                    if (mEmptySlots < 1) {
                        setButtonsColor(SelectedButtonList, Color.GREEN);
                    }

                    mEmptySlots++;
                    String wIndex = b.getHint().toString();
                    // The hint names the tile the letter came from, so that tile reappears; the
                    // slot then gets empty text and hint so later scans treat it as free.
                    RandomButtonList.get(Integer.parseInt(wIndex)).setVisibility(View.VISIBLE);

                    b.setHint("");
                    b.setText("");
                }


                break;

            case R.id.btnc_0:
            case R.id.btnc_1:
            case R.id.btnc_2:
            case R.id.btnc_3:
            case R.id.btnc_4:
            case R.id.btnc_5:
            case R.id.btnc_6:
            case R.id.btnc_7:
            case R.id.btnc_8:
            case R.id.btnc_9:
            case R.id.btnc_10:
            case R.id.btnc_11:
            case R.id.btnc_12:
            case R.id.btnc_13:
            case R.id.btnc_14:
            case R.id.btnc_15:
                SoundUtils.playSound(this, R.raw.letter);
                // With no free slot the tap only plays a sound. Otherwise the letter goes into the
                // leftmost empty slot with the tile's hint, and the tile turns INVISIBLE so it
                // keeps its place in the grid for when it comes back.
                if (mEmptySlots >= 1) {
                    mVibrator.vibrate(30);
                    mEmptySlots--;
                    Button b1 = (Button) v;
                    setQuizGame(b1.getText().toString(), b1.getHint().toString());
                    b1.setVisibility(View.INVISIBLE);
                    // Filling the last free slot checks the word at once; a wrong word leaves the
                    // row full until a letter is sent back.
                    if (mEmptySlots < 1) {
                        checkWord();
                    }

                }

                break;
            default:
                break;
        }

    }

    /**
     * Used to zoom image
     */
    private void initZoomPic() {
        // Built once and reused for every image tap; tapping the enlarged picture closes it.
        zoomDialog = new Dialog(this);
        zoomDialog.setContentView(R.layout.zoom);
        zoomDialogImage = (ImageView) zoomDialog.findViewById(R.id.image);
        zoomDialogAuthor = (TextView) zoomDialog.findViewById(R.id.author);
        zoomDialogImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                zoomDialog.dismiss();
            }
        });
    }

    /**
     * Used to set Text of
     * Selected button list
     *
     * @param wLetter Buton text
     * @param wIndex  Button Additional text
     */
    public void setQuizGame(String wLetter, String wIndex) {

        // Scans from the left for the first slot with empty text, so the letter lands in the
        // earliest gap even when later slots are filled. Callers only reach it while mEmptySlots
        // is at least 1.
        for (Button gButton : SelectedButtonList) {
            String btLetter = gButton.getText().toString();
            if (btLetter.length() < 1) {
                gButton.setText(wLetter);
                gButton.setHint(wIndex);
                break;
            }
        }
    }

    /**
     * Used to generate Random Alphabet
     *
     * @return Random Letter
     */
    public String generateAlphabet() {

        String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";

        Random rand = new Random();
        // Picks one of the 26 capital letters with equal chance, using a new Random on each call.
        int index = rand.nextInt(26);

        return "" + alphabet.charAt(index);
    }

    /**
     * Used to check Guess word With
     * Original Word
     */
    public void checkWord() {
        String guessWord = "";

        // Reads only the first mWordLength slots, left to right; hidden slots are not part of the
        // guess.
        for (int i = 0; i < mWordLength; i++) {
            guessWord = guessWord + SelectedButtonList.get(i).getText().toString();
        }

        // The answer is already upper case, so the case-insensitive match accepts the same letters
        // in either case.
        if (mName.equalsIgnoreCase(guessWord)) {
            // Storing 1 under the puzzle index marks it solved; nextActivity and backActivity skip
            // puzzles whose stored value is 1.
            PrefUtils.persistInt(this, mPuzzle + "", 1);

            // The dialog's callback moves on through nextActivity, while the key award and level
            // update below run right away, before the player closes it.
            CompleteDialog completeDialog = new CompleteDialog(this, new CompleteDialog.DialogCallback() {
                @Override
                public void callback() {
                    nextActivity();
                }
            });//If Word matched with original word
            completeDialog.show();
            PrefUtils.persistInt(this, "KEYS", ++mKeys);//If user solved the word then it get keys
            mTvKeys.setText(String.valueOf(mKeys));
            updateLevelData();

        } else {
            SoundUtils.playSound(this, R.raw.wrong);
            // On a wrong guess the player's letters turn red, the row shakes and the phone
            // vibrates for 100 ms; the slots stay filled.
            setButtonsColor(SelectedButtonList, Color.RED);
            mQuizGameLayout.setAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake));
            mVibrator.vibrate(100);
        }
    }

    /**
     * This method used to shuffle buttons
     */
    public void shuffleWords() {
        try {
            Random rand = new Random();
            int j = 0;
            // Swaps only the text of the first half of the visible buttons with random visible
            // positions. With 11 shown, positions 0 to 4 each swap with one of 0 to 10. The hidden
            // tail is never touched because j < mTileCount.
            int shuffleLength = mTileCount / 2;
            for (int i = 0; i < shuffleLength; i++) {
                j = rand.nextInt(mTileCount);

                // Has no effect while mTileCount is 16 or less, since j is already below it.
                j = j % 16;
                Button v = RandomButtonList.get(j);
                Button v1 = RandomButtonList.get(i);
                CharSequence temp = v.getText();

                // Only texts move, never the buttons, so each tile keeps its hint and its place in
                // RandomButtonList.
                v.setText(v1.getText());

                v1.setText(temp);
            }
        } catch (Exception e) {
            // Any exception is printed, and the tiles stay as swapped so far.
            e.printStackTrace();
        }

    }

    /**
     * After level is solved
     * then used to go next level
     */
    public void nextActivity() {
        //Check current position and next position level for enable
        if ((mPuzzle + 1) < WordApplication.sPuzzleNames.length && PrefUtils.getInt(this, (mPuzzle + 1) + "", -1) != 1 && (mPuzzle + 1) < mLevelEnd) {
            // Opens the next puzzle when it exists in sPuzzleNames, lies below mLevelEnd and is
            // not stored as solved; the level extras are passed along unchanged.
            Intent intent = new Intent(getApplicationContext(), WordActivity.class).
                    putExtra("PUZZLE", mPuzzle + 1).putExtra("LEVEL_ID", mLevelId).putExtra("LEVEL_END", mLevelEnd);
            startActivity(intent);
        } else {

            // When the next puzzle is already solved, mPuzzle steps past it and the check repeats.
            // Example: mPuzzle 3, mLevelEnd 6, puzzle 4 solved and 5 not, so the second call opens
            // puzzle 5. If nothing is left below mLevelEnd, no puzzle opens.
            if ((mPuzzle + 1) < WordApplication.sPuzzleNames.length && (mPuzzle + 1) < mLevelEnd) {
                mPuzzle++;
                nextActivity();
            }
        }

        // finish runs at every level of the recursion, and this activity closes whether or not a
        // new puzzle was opened.
        finish();
    }

    /**
     * if user has done level
     * then add a point and unlock the next level when enough points are reached
     */
    private void updateLevelData() {
        // mLevelId indexes levelContentList. This adds a point to the current level group and to the
        // total, then unlocks the following group once the total reaches its required count.
        LevelContent levelContent = LevelsContent.instance().levelContentList.get(mLevelId);
        // The level group at mLevelId must exist in the list; get throws when the index is out of
        // range.
        levelContent.incrementPoint();
        LevelsContent.instance().totalPoints++;
        if (LevelsContent.instance().levelContentList.size() > mLevelId + 1) {
            LevelContent nextLevel = LevelsContent.instance().levelContentList.get(mLevelId + 1);
            // Unlocking happens once: with 9 points and the next group requiring 10, this solve
            // makes 10 and unlocks it, and later solves find it already unlocked and stay silent.
            if (LevelsContent.instance().totalPoints >= nextLevel.required && !nextLevel.isUnLocked) {
                nextLevel.isUnLocked = true;
                SoundUtils.playSound(this, R.raw.level_unlock);
                Toast.makeText(this, getString(R.string.level_unlock_congrats), Toast.LENGTH_LONG).show();
            }
        }
        // Saved progress is read back by WordApplication on the next start.
        PrefUtils.persistString(this, PrefUtils.USER_KEY, GsonUtils.toJson(LevelsContent.instance()));
    }

    /**
     * Used for set button color
     *
     * @param buttons ArrayList where check and set color
     * @param color Color that us for color
     */
    public void setButtonsColor(ArrayList<Button> buttons, int color) {

        for (Button b : buttons) {
            // White text marks letters placed by a hint or solve, which keep their colour; every
            // other button in the list takes the given colour, including empty ones.
            switch (b.getTextColors().getDefaultColor()) {
                case Color.WHITE:
                    break;
                default:
                    b.setTextColor(color);
                    break;
            }
        }
    }

    /**
     * if user called for back
     * button
     */
    public void backActivity() {
        // Opens the previous puzzle only if it exists and is not stored as solved; this activity
        // closes either way.
        if ((mPuzzle - 1) > -1 && PrefUtils.getInt(this, (mPuzzle - 1) + "", -1) != 1) {
            Intent intent = new Intent(getApplicationContext(), WordActivity.class).
                    putExtra("PUZZLE", mPuzzle - 1);
            startActivity(intent);
        }

        finish();
    }


    /**
     * Used to remove the letters that are not in the word from rest of button if keys available
     */
    public void removeLetters() {
        // With no keys the purchase screen opens instead of the dialog.
        if (mKeys < 1) {
            startActivity(new Intent(this, PurchaseActivity.class));
            return;
        } else {

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            // set text to display in dialog
            alertDialogBuilder
                    .setMessage(getString(R.string.remove_letters))
                    .setCancelable(false)

                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            SoundUtils.playSound(WordActivity.this, R.raw.remove);
                            //Generate Array of Correct index from selected button
                            for (int i = 0; i < mName.length(); i++) {
                                // A position is marked when its slot lacks its right letter,
                                // whether the slot is empty or holds a wrong one.
                                String btLetter = SelectedButtonList.get(i).getText().toString();
                                if (!btLetter.contains(String.valueOf(mName.charAt(i)))) {
                                    mMissingIndexList.add(i);
                                }

                            }

                            // If every slot is already right, nothing is removed and no key is
                            // spent.
                            if (mMissingIndexList.size() >= 1) {
                                for (final Button wButton : RandomButtonList) {
                                    // Only tiles on show are judged; GONE tiles stay out of the grid.
                                    if (wButton.getVisibility() == View.VISIBLE) {
                                        String btLetter = wButton.getText().toString();
                                        boolean isIndexFound = false;
                                        //Compare number of random button that not correct
                                        for (Integer z : mMissingIndexList) {
                                            // A tile survives if its letter is needed by any
                                            // unfinished position. Example: answer CAT with C
                                            // placed correctly leaves A and T needed, so visible
                                            // tiles showing C or any other letter fade out while
                                            // every A and T tile stays.
                                            if (btLetter.equalsIgnoreCase(String.valueOf(mName.charAt(z)))) {
                                                isIndexFound = true;
                                                break;
                                            }

                                        }

                                        if (!isIndexFound) {
                                            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
                                            wButton.setClickable(false);
                                            wButton.setAnimation(animation);
                                            // The runnable runs after this click handler returns,
                                            // by which time the flag below has been reset. The
                                            // first removed tile therefore charges one key, and
                                            // the others find the flag already set.
                                            wButton.postDelayed(new Runnable() {
                                                public void run() {

                                                    wButton.setVisibility(View.INVISIBLE);
                                                    if (!isRemoveMethodUsed && wButton.getText().toString().length() > 0) {
                                                        isRemoveMethodUsed = true;
                                                        mKeys--;
                                                        PrefUtils.persistInt(WordActivity.this, "KEYS", mKeys);
                                                        mTvKeys.setText(String.valueOf(mKeys));
                                                    }
                                                }
                                            }, 0);

                                        }

                                    }


                                }
                                // Both are reset before any posted runnable runs, and the next use
                                // starts with an empty list.
                                mMissingIndexList.clear();
                                isRemoveMethodUsed = false;
                            }
                        }
                    })
                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            SoundUtils.playSound(WordActivity.this, R.raw.click);
                            dialog.cancel();
                        }
                    });

            // create alert dialog
            AlertDialog alertDialog = alertDialogBuilder.create();

            // show it
            alertDialog.show();
        }
    }


    /**
     * Used to Open hint dialog
     */
    public void hintLetter() {


        // Without keys the purchase screen opens, and with a full row the hint does nothing.
        if (mKeys < 1) {
            startActivity(new Intent(this, PurchaseActivity.class));
        } else {
            if (mEmptySlots < 1) {
                return;
            }


            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder
                    .setMessage(getString(R.string.show_a_letter))
                    .setCancelable(false)

                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            SoundUtils.playSound(WordActivity.this, R.raw.hint);
                            Random rand = new Random();
                            List<Integer> missingLetterIndex = new ArrayList<>();
                            //Set Original Word To character
                            for (int i = 0; i < mName.length(); i++) {
                                // Collects the empty slot positions; one is picked at random and
                                // its correct letter is read from the answer.
                                if (SelectedButtonList.get(i).getText().length() < 1) {
                                    missingLetterIndex.add(i);
                                }

                            }

                            if (missingLetterIndex.size() >= 1) {
                                int index = rand.nextInt(missingLetterIndex.size());
                                char letter = mName.charAt(missingLetterIndex.get(index));//generate and get letter that is viewable


                                // Uses the first visible tile showing that letter; if none does,
                                // the dialog closes with no letter placed and no key spent.
                                for (final Button btn : RandomButtonList) {
                                    if (btn.getVisibility() == View.VISIBLE) {
                                        if (btn.getText().equals("" + letter)) {
                                            /*Getting correct button from selected button set
                                                and fill in the letter */

                                            Button gButton = SelectedButtonList.get(missingLetterIndex.get(index));
                                            // The slot is filled and counted at once, so a tile
                                            // tapped during the shake goes to another slot. The
                                            // revealed letter gets no hint, so it cannot be tapped
                                            // back, and it is shown in white so colour resets leave
                                            // it alone. It may complete the row, which then
                                            // triggers the word check.
                                            gButton.setText("" + letter);
                                            gButton.setTextColor(Color.WHITE);
                                            mEmptySlots--;
                                            if (mEmptySlots < 1) {
                                                checkWord();
                                            }
                                            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
                                            animation.setAnimationListener(new Animation.AnimationListener() {
                                                @Override
                                                public void onAnimationStart(Animation animation) {

                                                }

                                                @Override
                                                public void onAnimationRepeat(Animation animation) {

                                                }

                                                @Override
                                                public void onAnimationEnd(Animation animation) {

                                                    // The key is charged only when the shake ends.
                                                    mKeys--;
                                                    PrefUtils.persistInt(WordActivity.this, "KEYS", mKeys);
                                                    mTvKeys.setText(String.valueOf(mKeys));

                                                }
                                            });

                                            // The chosen tile becomes unclickable and is then
                                            // hidden, so its letter cannot be placed a second
                                            // time.
                                            btn.setClickable(false);
                                            btn.setAnimation(animation);
                                            btn.postDelayed(new Runnable() {
                                                public void run() {

                                                    btn.setVisibility(View.INVISIBLE);
                                                }
                                            }, 0);

                                            break;
                                        }

                                    }
                                }


                            }

                        }
                    })
                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            SoundUtils.playSound(WordActivity.this, R.raw.click);
                        }
                    });

            // create alert dialog
            AlertDialog alertDialog = alertDialogBuilder.create();

            // show it
            alertDialog.show();
        }

    }

    @Override
    protected void onDestroy() {

        // The ad view is destroyed before the superclass tears down the activity.
        mAdView.destroy();
        super.onDestroy();

    }

    /**
     * Help dialog callback: show reveals one letter, remove fades out tiles the answer does not
     * need, and solve fills the rest.
     */
    @Override
    public void show() {
        hintLetter();
    }

    @Override
    public void remove() {
        removeLetters();
    }

    /**
     * Fills in the whole answer for one key per slot that does not hold its right letter
     */
    @Override
    public void solve() {
        final List<Integer> wrongIndexList = new ArrayList<>();
        // Counts positions that are empty or wrong, each costing one key; a 6-letter answer with 2
        // right letters costs 4 keys and needs at least 4 in hand.
        for (int i = 0; i < mName.length(); i++) {
            if (!SelectedButtonList.get(i).getText().toString().equals(String.valueOf(mName.charAt(i)))) {
                wrongIndexList.add(i);
            }
        }
        // With too few keys the purchase screen opens without asking.
        if (mKeys < wrongIndexList.size()) {
            startActivity(new Intent(this, PurchaseActivity.class));
            return;
        }

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder
                .setMessage(getString(R.string.solve_puzzle))
                .setCancelable(false)

                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        SoundUtils.playSound(WordActivity.this, R.raw.hint);
                        // Filled in white with no hint, as hintLetter does, so they can't be tapped back.
                        for (int i : wrongIndexList) {
                            Button gButton = SelectedButtonList.get(i);
                            gButton.setText("" + mName.charAt(i));
                            gButton.setTextColor(Color.WHITE);
                            gButton.setHint("");
                        }
                        // The full cost is taken at once and saved. With every slot now correct,
                        // mEmptySlots is zeroed and checkWord takes the success path.
                        mKeys = mKeys - wrongIndexList.size();
                        PrefUtils.persistInt(WordActivity.this, "KEYS", mKeys);
                        mTvKeys.setText(String.valueOf(mKeys));
                        mEmptySlots = 0;
                        checkWord();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        SoundUtils.playSound(WordActivity.this, R.raw.click);
                    }
                });

        alertDialogBuilder.create().show();
    }
}

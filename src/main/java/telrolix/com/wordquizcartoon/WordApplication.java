/*
 * Builds the game's level structure and grants a daily key bonus when the process starts. onCreate
 * first restores the saved user content from JSON into the LevelsContent singleton.
 * loadLevelsContent then splits the static name array into consecutive slices and writes one
 * LevelContent per slice into that singleton's level list. Finally onCreate compares the stored
 * reward timestamp with the current time and adds keys. The static fields and preference keys are
 * shared with other screens: PurchaseActivity adds to the KEYS count and sets ADD_FREE.
 */
package telrolix.com.wordquizcartoon;

import telrolix.com.wordquizcartoon.content_model.LevelContent;
import telrolix.com.wordquizcartoon.content_model.LevelsContent;
import telrolix.com.wordquizcartoon.content_model.UserContent;
import telrolix.com.wordquizcartoon.utils.GsonUtils;
import telrolix.com.wordquizcartoon.utils.PrefUtils;

import android.app.Application;
import android.content.Context;
import android.text.format.DateUtils;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * Application class. Levels, increments, stages/constraints defined here
 *
 */

public class WordApplication extends Application {




    /**
     * Puzzle names in play order. Their position alone decides which level a name falls into,
     * because levels are cut from this array as consecutive slices of sLevelUnit entries, so
     * reordering or inserting names moves puzzles between levels.
     */
    public static String[] sPuzzleNames = new String[]{"shen", "fozzie", "panoramix", "beagle_boys", "kristoff",
            "salior_moon", "chester", "bashful", "fred_flintstone", "blazethecat", "huckelbery",
            "kingtriton", "sonic", "petunia", "charmybee", "megatronguido", "knuckles", "dizzydevil", "lucky",
            "mad_hatter", "gingy", "superted", "jiminy_cricket", "bullwinkle", "muttley",
            "grinch", "obelix", "josecarioca", "cubbi", "happy", "bebop", "pinky", "pebels", "popeye",
            "cogsworth", "rossie", "merida", "garfield", "simba", "mightlymouse", "toulouse",
            "the_triplets", "goofy", "helfty", "azrael", "mickey_mouse","yuko","magic_carpet","yakko",
            "angelicapickles","babs","catdog","mojo_jojo","kingcandy","otto","arthurread","idefix","pluto",
            "son_goku","calla","bambam","gadgetchip","rajah","russel","humantorch","bettycooper","wally_gator",
            "cow","dodgers","scar","tigger","riddler","freakzoid","celia","cosmo","smurfette",
            "doopley","captainplanet","chip","jerry","sofia_the_first","adamlyon","deedee","josiemccoy",
            "benten","elroy","grandma","asterix","pegasus","renhoek","barney","cecil","kiara","wakko",
            "gruffi","sully","zummi","jokey","thor","dale","jugheadjones","helen",
            "dixie","veronicalodge","elmerfudd","booboo","brainy","daimos","tien","mushu","battlecat",
            "sunni","minnie_mouse","nancy","pixie","webby","lost_boys","scooby","buster_bunny","dino",
            "furball","double_d","grammi","jonarbek","maxsteel","bob_the_builder","randal","grimsby",
            "madam_mim","donald","sleepy","forge","daisy","mrslate","decker","grumpy","tina","michael_darling",
            "tails","woodstock","lilo","misty","bambi","mia","courage","taopaipai","iceman","pepe","sabrinas","carlwhezzer",
            "benjamin","kim_possible","atta","oswald","dot","beatlejuse","wall_e","daphne","tummi",
            "woody_woodpecker","bananaman","topcat","mrjinks","hercules","buzz","yosemite_sam","slinky_dog",
            "he_man","snoopy","bravo_and_echo","tas","bettyboop","bentenyson","wile_e_coyote","pinocchio",
            "mandy","gargamel","sherekhan","batman","hans","ned_and_zed","princessfiona","g_force","charming",
            "megavolt","martha","optimusprimus","chug","wilma","bruce","fred","yeti","ami","scrooge",
            "arnold","rogerrabbit","woody","elsa","chatetra","puss","jessicarabbit","road","mo",
            "underdog","gus","maximus","maleficent","periwinkle","timmy","codym","wendy_darling","lumiere",
            "lucien","esmeralda","abby","bulma","alice","mrpotatohead","alvinseville","pikachu","barney_gumble","salem",
            "steewesmith","jessie","gaston","dusty","maya","abu","boskov",
            "el_chupacabra","bender","captainhook","george", "splinter", "cruella", "flippy", "bugs",
            "oak","pete","sven","astrodog","mandark","chickenthelittle","iago","chowder",
            "dexter","jessiepokemon","syndrome","rango","ursula","odie","kuzco","bigbadwolf","boog","sneezy","thegrinch",
            "malina","mulan","speedy","francine","akela","fatalbert","squilliam","elliot","white_rabbit",
            "cliff","luigi","lance","lewis","negaduck","edna_mode","shaun","hulk","robinhood","terence","rafiki",
            "hayleyfisher","diego","princess_aurora","zipper","janejettson","barry","buttercup","yzma","tj",
            "chickenjoe","maxgoof","minnie","wonderwoman","barnacleboy","timon","bulda","skipper_riley","felix","stewie","geppetto","agnes",
            "handy_manny","flounder","petergriffin","aj","pongo","nemo","shaggy","ray","pinkpanther","mrkrabs","bob",
            "droopy","blitzer","artie","marie","wolverine",
            "merlin", "papasmurf", "yogibear1", "joker","archimedes", "katz","tiger_lily","fawn","casper","betty","shrek","thomas_omalley",
            "megara","stella","madame_medusa","bobble","amywong","roger","ned","mr_smee","penny","superman","prince_naveen","ralph","collete",
            "dotwarner","lady","princess_tiana","ashketchum","genzo","silvermist","oaken","drzoidberg",
            "jack_skellington","biggayal","onchaco","chris.griffin2","tarzan","carlfred","jimmyneutron","bobby",
            "heckleandjeckle","fairy","pumbaa","billy","johnny_bravo","shifu","astro","darkwing_duck",
            "james","backpack","skeletor","queen_clarion","lumpy","blue_fairy","philoctetes","mittens",
            "jefffisher","quincymagoo","peter_pan","aquata","boo","pipi","spike","lunchpack",
            "thumper","tom","pascal","alex", "tramp","chien_po","ishani","simon","fry","stuartlittle",
            "snitzel","dumbdonald","franklin","bart","po","chi_fu","tinkerbell","lisa_simpson","mowgli",
            "dumbo","king_fergus","kida","bubbles","monty","klaus","gossamer","mrspotatohead","flik","mike",
            "doug","lola","olaf","lefou","rochelle","vidia","carlcarlson","genescallop","ratigan","sylvester","john_darling","kingharold",
            "theodore","maggie","dick_dastardly","iridessa","oona","mater","sydney","loisgriffin","tuffy","dennis","berlioz","blackpete","rj","kingneptune","aang",
            "miss_bianca","tweety","martian_1","remy","butthead","captain_amelia",
            "the_evil_queen","dory","glen","rosetta","zazu","john_smith","rallo","eilonwy",
            "kingluie","jaq","farquad","kanga","archieandrews","mama_odie","april_oneil","princessjasmine",
            "bluto","faline","chickhicks","oogway","louis","khumba","homer_simpson","ariel","lucifer",
            "scat_cat","queen_elinor","morticia","elastigirl","tick_tock","abe","toadie","brock",
            "stimpy","jack_jack","mrspuff","genie","giselle","patrickstar","yumba","rockysquirrel",
            "snowwhite","foghorn","dash","flyn","ferb","garythesnail","winniethepooh",
            "beavis","babyher","alfredolinguini","jane_porter","phoebus","piglet",
            "spooky","donkey","scamp","judy","brain","porky","eeyore","flower","percy","kaa",
            "charliebrown","clayton","jafar","aladdin","rico","daffy_duck","muriel","scrappy_doo","belle",
            "stitch","abis_mal","peppa","princess_amber","duchesse","quasimodo","dewey","blossum",
            "fairy_mary","baloo","frozone","daria","willy","baggera","sebastian","cirindella","granny","lady_tremaine",
            "gopher","anton_ego","gromit","razoul","stansmith","clank","spiderman","fauna",
            "kenny","bernard","gumby","garyoak","figaro","bigbird","rocko","meeko","mushmouth",
            "chef_skinner","fat_cat","zira","vannessa","li_shang","tankevans","groke","mother_gothel",
            "mirage","henrymitchel","kingtrithon","kriby","bertram","velma","sally_carrera","roxane","mr_weenie",
            "brian","mufasa","risplinger","beast","marge_simpson","melody","scuttle","princeeric","bolt","prince_philip",
            "violet_parr","chernabog","flora","stelio","claude_frollo","rhino","astral","yao","igor","eve",
            "kojiro","chef","terk","duke_igthorn","sitron","koda","hades","m_o",
            "nala","wakashimazu","hellohead","mrwilson","the_sultan","kenai","tantor","ericcartman","shan_yu","kovu",
            "cassim","kala","bloo","maltazard","taffydare"};

    /**
     * Points at the same list object held by the LevelsContent singleton; it is not a copy.
     */
    private static List<LevelContent> levelContentList;

    /**
     * Whole days between the previous launch and this one, set in onCreate. It is 0 on the first
     * run and can be negative if the device clock moved back.
     */
    public static long sGiftDays;

    /**
     * Names per level, the array length divided by 4 with integer division.
     */
    public static int sLevelUnit;

    //Keys for quick shared preferences access
    public static final String LEVEL_ID = "LEVEL_ID";
    /**
     * Stores the launch time in milliseconds. It is rewritten on every start, so the gift counts
     * days since the previous launch, not since the last gift.
     */
    private static final String REWARD = "REWARD";
    /**
     * Set to true by PurchaseActivity when the ad-removal product is bought or found among
     * restored purchases.
     */
    public static final String ADD_FREE = "ADD_FREE";
    public static final String PUZZLE = "PUZZLE";
    /**
     * Current key balance. Purchases and the daily gift add to it.
     */
    public static final String KEYS = "KEYS";
    public static final String LEVEL_END = "LEVEL_END";

    /**
     * Function to load contents of game with different levels and questions
     */
    public static void loadLevelsContent() {

        //Get levels content from Levels content
        List<LevelContent> contentList = LevelsContent.instance().levelContentList;
        // Levels are written into this shared list in place, so LevelsContent sees the result
        // without any further call.
        levelContentList = contentList;
        // A mutable copy of the names. Each subList below is a view backed by this list.
        List<String> nameList = new ArrayList<String>(Arrays.asList(sPuzzleNames));
        //Questions divided into 4 levels
        sLevelUnit = (sPuzzleNames.length / 4);

        // Because sLevelUnit is rounded down, a remainder produces an extra, shorter level. With
        // 11 names the unit is 2, i runs 0, 2, 4, 6, 8, 10, and six levels are built; the last
        // slice, 10 to 12, is clamped to 10 to 11 and holds one name.
        int size = sPuzzleNames.length;
        int j = 0; //level number
        // j counts levels and doubles as the index into contentList, so slice i is always written
        // to position i / sLevelUnit.
        for (int i = 0; i < size; i = i + sLevelUnit) {

            // The first slice needs no clamping because sLevelUnit never exceeds the array length.
            if (i == 0) {//first level
                // If a level already exists at this index, as when saved user content was
                // restored, that object keeps its place and only has its data set. Otherwise a new
                // level is appended. Appending keeps j equal to the list size, because entries
                // below j were already filled.
                if (contentList.size() > j && contentList.get(j) != null) {// reuse existing level content instead of adding it again

                    contentList.get(j).setLevelData(nameList.subList(i, (sLevelUnit + i)), 0);//required is 0 for first level
                } else {
                    contentList.add(new LevelContent(nameList.subList(i, (sLevelUnit + i)), 0));//required is 0 for first level
                }
            } else {// following levels
                // Later levels receive the previous level's required value. That only works
                // because levels are processed in ascending order, so entry j - 1 was already set
                // on the previous pass.
                if (contentList.size() > j && contentList.get(j) != null) {// reuse existing level content instead of adding it again

                    // The end index is capped at size so the final, possibly shorter slice stays
                    // within the list.
                    contentList.get(j).setLevelData(nameList.subList(i, (sLevelUnit + i) >= size ? size : (sLevelUnit + i))
                            // required value is taken from previous level
                            , contentList.get(j - 1).required);
                } else {
                    contentList.add(new LevelContent(nameList.subList(i, (sLevelUnit + i) >= size ? size : (sLevelUnit + i))
                            // required value is taken from previous level
                            , contentList.get(j - 1).required));
                }
            }

            // j moves on once per slice, whether the level was reused or appended.
            j++;

        }//end for


        // The first level is opened on every load, including when restored data already exists.
        // This needs at least one level, which holds whenever the name array is not empty.
        contentList.get(0).isUnLocked = true;// initialize first level to be open when game begins

    }


    /**
     * Lifecycle. Starting point of the application. Everything should be initialized here
     */
    @Override
    public void onCreate() {
        super.onCreate();

        // Crash reporting is set up before any content loading, so failures in the steps below can
        // be reported.
        Fabric.with(this, new Crashlytics());

        //initialize user content(java object) from persisted user content(JSON format)
        String userContentJson = PrefUtils.getString(this, PrefUtils.USER_KEY);
        // Must run before loadLevelsContent, which reads its level list from
        // LevelsContent.instance().
        LevelsContent.setsInstance(GsonUtils.fromJson(userContentJson, UserContent.class));

        loadLevelsContent();

        Context context = getApplicationContext();
        //Daily reward based on days since last start
        Calendar calendar = Calendar.getInstance();
        // When no timestamp is stored, the default is the current time. The same Calendar is read
        // again below and returns the same value, so a first run gives exactly 0 days.
        long lastReward = PrefUtils.getLong(context, REWARD, calendar.getTimeInMillis());
        // This reads the same instant as the default above, because a Calendar does not advance on
        // its own.
        long now = calendar.getTimeInMillis();

        //Reward based on days of usage
        sGiftDays = (now - lastReward) / DateUtils.DAY_IN_MILLIS;
        // Only positive whole days add keys; the division truncates, so 47 hours counts as 1 day.
        if (sGiftDays > 0) {
            //When more days user receive more keys to play
            int keys = PrefUtils.getInt(context, KEYS);
            // Five keys per elapsed day. For example, a launch 50 hours after the previous one
            // gives sGiftDays 2 and adds 10 keys.
            keys = keys + (int) (5 * sGiftDays);
            PrefUtils.persistInt(context, KEYS, keys);
        }

        //update reward
        PrefUtils.persistLong(context, REWARD, calendar.getTimeInMillis());

    }

}

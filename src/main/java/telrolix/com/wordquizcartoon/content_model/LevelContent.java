/*
 * Per-level progress: the level's names, the unlock threshold, and solved and point counters.
 */
package telrolix.com.wordquizcartoon.content_model;

import java.util.List;

public class LevelContent {
    public int required;
    public List<String> nameList;
    public int solved = 0;
    public int points = 0;
    public int puzzle = 0;
    public boolean isUnLocked = false;


    public LevelContent(List<String> names, int req) {

        nameList = names;
        puzzle = names.size();
        // A zero req gives a threshold of 1; otherwise it is 90% of the puzzle count, truncated,
        // plus req, so 20 names and req 30 give 48.
        required = req == 0 ? 1 : (int) ((double) puzzle * 0.9) + req;

    }

    public void setLevelData(List<String> names, int req) {

        nameList = names;
        puzzle = names.size();
    }


    public void incrementPoint() {
        solved++;
        points++;
    }
}

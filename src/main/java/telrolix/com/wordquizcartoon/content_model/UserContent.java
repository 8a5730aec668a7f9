/*
 * Player state: total points and the ordered list of levels.
 */
package telrolix.com.wordquizcartoon.content_model;

import java.util.ArrayList;
import java.util.List;

public class UserContent {
    public int totalPoints = 0;
    public List<LevelContent> levelContentList = new ArrayList<> ();
}

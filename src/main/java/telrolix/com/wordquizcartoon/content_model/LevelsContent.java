/*
 * Holds one shared UserContent, creating an empty one on first access unless setsInstance supplied
 * it.
 */
package telrolix.com.wordquizcartoon.content_model;

public class LevelsContent {
    private static UserContent sInstance;

    public static void setsInstance(UserContent content){
        sInstance = content;
    }
    public static UserContent instance() {
        if(sInstance == null){
            sInstance = new UserContent();
        }
        return sInstance;
    }


}

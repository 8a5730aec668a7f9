/*
 * Binds each level of the shared user progress model to a list row that shows either a locked
 * panel with the puzzles still needed or an unlocked panel with score, solved count and a progress
 * bar. The row layout holds both panels, and getView picks one by setting their visibility.
 * Unlocking is decided while binding and written back into the level object, so later calls to
 * getItemViewType see the new state. Rows are recycled through a tagged holder that caches the
 * child views.
 */
package telrolix.com.wordquizcartoon.adapters;

import telrolix.com.wordquizcartoon.MenuActivity;
import telrolix.com.wordquizcartoon.R;
import telrolix.com.wordquizcartoon.content_model.LevelContent;
import telrolix.com.wordquizcartoon.content_model.UserContent;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ChapterAdapter extends BaseAdapter {
    Context mContext;
    LayoutInflater mLayoutInflater;
    /**
     * Holds the level list and the running point total; the adapter reads it on every call and
     * also sets levels' unlocked flags in it.
     */
    UserContent mUserContent;

    public ChapterAdapter(Context context, UserContent userContent) {
        mContext = context;
        mUserContent = userContent;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {

        // Type 1 marks unlocked rows and 0 locked ones, so the list recycles views only between
        // rows in the same state; the value must stay below getViewTypeCount.
        return  (mUserContent.levelContentList.get(position).isUnLocked) ? 1 : 0 ;
    }

    @Override
    public Object getItem(int i) {
        return mUserContent.levelContentList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getCount() {
        return mUserContent.levelContentList.size();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder holder;
        LevelContent content = (LevelContent) getItem(i);

        if (view == null) {
            holder = new ViewHolder();
            view = mLayoutInflater.inflate(R.layout.level_item, viewGroup, false);
            View lock_layout = view.findViewById(R.id.in_lock) ;
            View unlock_layout = view.findViewById(R.id.in_unlock) ;

            holder.unlock_layout = unlock_layout;
            holder.lock_layout = lock_layout;
            holder.lock = (ImageView) lock_layout.findViewById(R.id.bg_lock);

            ((TextView) unlock_layout.findViewById(R.id.points)).setTypeface(MenuActivity.sTypeface);
            ((TextView) lock_layout.findViewById(R.id.tv_level)).setTypeface(MenuActivity.sTypeface);
            ((TextView) unlock_layout.findViewById(R.id.puzzles)).setTypeface(MenuActivity.sTypeface);

            holder.progressBar = (ProgressBar) unlock_layout.findViewById(R.id.progressBar);
            holder.progress = (TextView) unlock_layout.findViewById(R.id.tv_progress);
            holder.unlock = (ImageView) unlock_layout.findViewById(R.id.bg_unlock);
            holder.puzzle = (TextView) unlock_layout.findViewById(R.id.tv_puzzle);
            // Both panels contain a TextView with id tv_level, so each is looked up from its own
            // panel to give the two holder fields distinct views.
            holder.levelUnlocked = (TextView) unlock_layout.findViewById(R.id.tv_level);
            holder.required = (TextView) lock_layout.findViewById(R.id.tv_req);
            holder.levelLocked = (TextView) lock_layout.findViewById(R.id.tv_level);
            holder.points = (TextView) unlock_layout.findViewById(R.id.tv_points);

            // Typefaces are applied only when a row is inflated, since a recycled row keeps them.
            holder.levelUnlocked.setTypeface(MenuActivity.sTypeface);
            holder.levelLocked.setTypeface(MenuActivity.sTypeface);
            holder.puzzle.setTypeface(MenuActivity.sTypeface);
            holder.points.setTypeface(MenuActivity.sTypeface);
            holder.progress.setTypeface(MenuActivity.sTypeface);
            holder.required.setTypeface(MenuActivity.sTypeface);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }


        // Both backgrounds are reset on every bind so a recycled row starts from the same image.
        holder.unlock.setImageResource(R.drawable.button_level);
        holder.lock.setImageResource(R.drawable.button_level);

        // A level opens once the total reaches its requirement, but never on a zero total; for
        // example, required 48 with 50 points unlocks it. The flag is then stored in the model, so
        // the level stays open even if the total later drops.
        if (content.isUnLocked || (content.required <= mUserContent.totalPoints && mUserContent.totalPoints !=0)) {
            content.isUnLocked = true;
            holder.unlock_layout.setVisibility(View.VISIBLE);
            holder.lock_layout.setVisibility(View.GONE);
            holder.levelUnlocked.setText("Level " + (i + 1));
            holder.levelLocked.setText("Level " + (i + 1));

            holder.points.setText(String.valueOf(content.points));
            holder.puzzle.setText(content.solved + "/" + content.puzzle);
            // Percentage is solved over total puzzles times 100, truncated: 9 of 20 gives 45. With
            // zero puzzles the float division gives NaN, which the int cast turns into 0.
            holder.progressBar.setProgress((int) (((float) content.solved / (float) content.puzzle) * 100));
            holder.progress.setText(String.valueOf((int) (((float) content.solved / (float) content.puzzle) * 100)+"%"));


        } else {
            holder.lock_layout.setVisibility(View.VISIBLE);
            holder.unlock_layout.setVisibility(View.GONE);
            holder.required.setText("Answer "+content.required + " puzzles to unlock");
            holder.levelUnlocked.setText("Level " + (i + 1));
            holder.levelLocked.setText("Level " + (i + 1));

        }


        return view;
    }

    /**
     * Caches the row's child views so getView looks them up only when a row is first inflated.
     */
    private static class ViewHolder {
        public TextView levelLocked;
        public TextView levelUnlocked;
        public TextView puzzle;
        public TextView points;
        public TextView progress;
        public TextView required;
        public ProgressBar progressBar;
        public ImageView unlock;
        public ImageView lock;
        public View lock_layout;
        public View unlock_layout;
    }
}

/*
 * Level list screen. A ListView built in code shows LevelsContent's levels through ChapterAdapter
 * and refreshes on every resume. Tapping an unlocked row scans the saved per-puzzle flags of that
 * level. It then starts WordActivity at the first unsolved puzzle, passing the puzzle index, the
 * row position and the level's exclusive end index.
 */
package telrolix.com.wordquizcartoon.ui;

import telrolix.com.wordquizcartoon.R;
import telrolix.com.wordquizcartoon.WordApplication;
import telrolix.com.wordquizcartoon.adapters.ChapterAdapter;
import telrolix.com.wordquizcartoon.content_model.LevelContent;
import telrolix.com.wordquizcartoon.content_model.LevelsContent;
import telrolix.com.wordquizcartoon.utils.PrefUtils;
import telrolix.com.wordquizcartoon.utils.SoundUtils;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * List of levels; an unlocked level starts at its first unsolved puzzle
 *
 */
public class ChapterFragment extends Fragment implements AdapterView.OnItemClickListener {

    private ChapterAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(getActivity());
        mAdapter = new ChapterAdapter(getActivity(), LevelsContent.instance());
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(this);
        return listView;
    }

    /**
     * Rows show the progress made while the puzzles were open
     */
    @Override
    public void onResume() {
        super.onResume();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LevelContent levelContent = LevelsContent.instance().levelContentList.get(position);
        if (!levelContent.isUnLocked) {
            // Locked rows do nothing, not even the click sound.
            return;
        }
        SoundUtils.playSound(getActivity(), R.raw.click);

        //Levels are consecutive runs of sLevelUnit names
        int levelStart = position * WordApplication.sLevelUnit;
        // levelEnd is exclusive and puzzle defaults to levelStart, so a level whose puzzles are
        // all solved reopens at its first one.
        int levelEnd = levelStart + levelContent.puzzle;
        int puzzle = levelStart;
        for (int i = levelStart; i < levelEnd; i++) {
            // Each puzzle's state is stored under its global index as a string key; only the value
            // 1 counts as solved, and an unset key reads as -1. For example, with 152 names per
            // level and key "0" holding 1, row 0 scans from 0, skips puzzle 0 and opens puzzle 1
            // with LEVEL_END 152.
            if (PrefUtils.getInt(getActivity(), i + "", -1) != 1) {
                puzzle = i;
                break;
            }
        }

        startActivity(new Intent(getActivity(), WordActivity.class)
                .putExtra(WordApplication.PUZZLE, puzzle)
                .putExtra(WordApplication.LEVEL_ID, position)
                .putExtra(WordApplication.LEVEL_END, levelEnd));
    }
}

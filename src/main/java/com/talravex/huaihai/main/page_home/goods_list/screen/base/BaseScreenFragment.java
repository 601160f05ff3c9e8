/*
 * Gives filter fragments the host activity as an IScreenUI, along with its shared GoodsWords. Each
 * is null when the activity is not an IScreenUI or the fragment is detached.
 */
package com.talravex.huaihai.main.page_home.goods_list.screen.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.talravex.huaihai.bean.common.GoodsWords;
import com.talravex.huaihai.main.page_home.goods_list.screen.imp.IScreenUI;

public class BaseScreenFragment extends Fragment {

    private GoodsWords words;

    protected final GoodsWords getWords() {
        // A non-null result is cached and reused. Null is not cached, so the next call tries
        // again.
        if (words != null) {
            return words;
        }

        FragmentActivity activity = getActivity();
        if (activity instanceof IScreenUI) {
            words = ((IScreenUI) activity).getWords();
        }
        return words;
    }

    protected final IScreenUI getScreenUI() {
        FragmentActivity activity = getActivity();
        if (activity instanceof IScreenUI) {
            return (IScreenUI) activity;
        }
        return null;
    }

}

/*
 * Screens built on this class create their UI in two steps: BaseRootActivity's normal create path
 * runs first, then the subclass's onCreateUI. Returning 0 as the root layout id leaves the content
 * view to the subclass.
 */
package com.talravex.huaihai.base;

import android.os.Bundle;

import com.talravex.huaihai.base.xxbase.BaseRootActivity;
import com.talravex.huaihai.main.page_min.msg.MsgClass;

/**
 * Base of the screens that set their own content view (with its own title bar) in onCreateUI,
 * usually binding it with ButterKnife. setContentView still wraps the layout with the loading
 * overlay of BaseRootActivity.
 */
public abstract class BaseActivity extends BaseRootActivity {

    /**
     * Unread-message badge on the title bar's more button; created by the screens that show it,
     * which unregister it in onDestroy.
     */
    protected MsgClass msgClass;

    @Override
    protected void onCreateNormal(Bundle savedInstanceState) {
        // Called before onCreateUI, so whatever the base class prepares in onCreateNormal is ready
        // when the subclass sets its content view.
        super.onCreateNormal(savedInstanceState);
        onCreateUI(savedInstanceState);
    }

    /**
     * The screen has no root layout of its own; onCreateUI sets it.
     */
    @Override
    protected int getLayoutRootId() {
        return 0;
    }

    /**
     * Runs once in each onCreateNormal, after the base setup. The saved state is passed through
     * unchanged.
     */
    protected abstract void onCreateUI(Bundle savedInstanceState);
}

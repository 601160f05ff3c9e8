/*
 * Anything that supplies one view to show as a screen panel.
 */
package com.lornelio.xbase.sort.view;

import android.view.View;

public interface IScreenView {
    View getView();
}

/*
 * Gives empty bodies for the slide and state-change callbacks, so subclasses override only the
 * DrawerListener methods they need.
 */
package app.ui.widget;

import android.view.View;

public abstract class DrawerAdapter implements DrawerListener {

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {}

    @Override
    public void onDrawerStateChanged(int newState) {}
}

/*
 * Carries a Bundle of arguments and a Drawer reference that stays null until assigned.
 */
package app.core;

import android.os.Bundle;

import com.mikepenz.materialdrawer.Drawer;

public class ArgsHolder {

    public Drawer callback = null;
    public Bundle args = null;

    public ArgsHolder(Bundle b) {
        args = b;
    }
}

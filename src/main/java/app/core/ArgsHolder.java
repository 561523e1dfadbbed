package app.core;

import android.os.Bundle;

public class ArgsHolder {

    public e.f.c.d_2 callback = null;
    public Bundle args = null;

    public ArgsHolder(Bundle b) {
        args = b;
    }
}

package com.galrarex.main;

import android.content.Context;

/**
 * Looks up the app's own resource ids by name, so the launch screens need no generated R class.
 */
public class IdentifierGetter {

    public static int getLayoutIdentifier(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    public static int getIDIdentifier(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}

// Part of the Mimo ad SDK stand-in (see MimoSdk): the solid block that a view ad shows.
package com.miui.zeus.mimo.sdk;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

final class Placeholder {

    static View show(ViewGroup container, int color) {
        View view = new View(container.getContext());
        view.setBackgroundColor(color);
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    static void destroy(String ad, View view) {
        Log.i(MimoSdk.TAG, ad + " destroy");
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}

package com.privino.app.protocol;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * The age notice shown inside the game: a dialog with the given title over the given view.
 */
public class GameInnerAgeDialog extends Dialog {

    public GameInnerAgeDialog(Context context, String title, View content) {
        super(context);
        setTitle(title);
        setContentView(content);
    }
}

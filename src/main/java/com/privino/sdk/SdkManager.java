package com.privino.sdk;

import com.privino.app.MainActivity;

/**
 * The channel this build is made for, and what the channel offers the game.
 */
public class SdkManager {
    /**
     * 1: Xiaomi, the channel of this .mi build.
     */
    public static int CurChannel = 1;

    public static String Privacy_url = "https://www.example.com/privacy.html";

    //退出游戏
    public static void SDKExit() {
        MainActivity.activity.finish();
    }

    /**
     * Answers whether a more-games page was opened. The Xiaomi channel has none.
     */
    public static boolean MoreGame() {
        return false;
    }
}

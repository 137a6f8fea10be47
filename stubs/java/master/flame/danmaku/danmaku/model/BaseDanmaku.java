// Stand-in for DanmakuFlameMaster (bullet comments; not served by any registry here): one bullet comment, with the fields the app fills in.
package master.flame.danmaku.danmaku.model;

public class BaseDanmaku {

    public static final int TYPE_SCROLL_RL = 1;
    public static final int TYPE_FIX_BOTTOM = 4;
    public static final int TYPE_SCROLL_LR = 6;

    public CharSequence text;
    public int textColor;
    public float textSize;
    public int padding;
    public byte priority;
    public boolean isLive;
    /** Position on the view's play clock, in milliseconds. */
    public long time;
}

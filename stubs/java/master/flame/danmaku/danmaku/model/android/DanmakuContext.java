// Stand-in for DanmakuFlameMaster (bullet comments; not served by any registry here): the display settings of the danmaku view and its danmaku factory; the settings are only kept.
package master.flame.danmaku.danmaku.model.android;

import java.util.Map;

import master.flame.danmaku.danmaku.parser.DanmakuFactory;

/**
 * Each setter only stores its argument and returns this; no code reads the fields back, whereas
 * the library's settings change how danmaku are drawn.
 */
public class DanmakuContext {

    public final DanmakuFactory mDanmakuFactory = new DanmakuFactory();

    private int mDanmakuStyle;
    private float[] mDanmakuStyleValues;
    private boolean mDuplicateMergingEnabled;
    private float mScrollSpeedFactor = 1.0f;
    private float mScaleTextSize = 1.0f;
    private Map<Integer, Integer> mMaximumLines;
    private Map<Integer, Boolean> mOverlappingEnabled;

    public static DanmakuContext create() {
        return new DanmakuContext();
    }

    public DanmakuContext setDanmakuStyle(int style, float... values) {
        mDanmakuStyle = style;
        mDanmakuStyleValues = values;
        return this;
    }

    public DanmakuContext setDuplicateMergingEnabled(boolean enabled) {
        mDuplicateMergingEnabled = enabled;
        return this;
    }

    public DanmakuContext setScrollSpeedFactor(float factor) {
        mScrollSpeedFactor = factor;
        return this;
    }

    public DanmakuContext setScaleTextSize(float scale) {
        mScaleTextSize = scale;
        return this;
    }

    public DanmakuContext setMaximumLines(Map<Integer, Integer> maxLinesPair) {
        mMaximumLines = maxLinesPair;
        return this;
    }

    public DanmakuContext preventOverlapping(Map<Integer, Boolean> preventPair) {
        mOverlappingEnabled = preventPair;
        return this;
    }
}

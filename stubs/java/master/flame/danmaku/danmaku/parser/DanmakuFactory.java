// Stand-in for DanmakuFlameMaster (bullet comments; not served by any registry here): makes a new danmaku of a given kind for the app to fill in.
package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class DanmakuFactory {

    public BaseDanmaku createDanmaku(int type) {
        // The type is ignored and the result is never null, unlike the library, which builds a
        // danmaku of that kind and gives null for an unknown type.
        return new BaseDanmaku();
    }
}

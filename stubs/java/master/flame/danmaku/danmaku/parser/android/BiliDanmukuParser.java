// Stand-in for DanmakuFlameMaster (bullet comments; not served by any registry here): the Bilibili comment file parser. The view here does not replay stored comments, so it parses nothing and gives an empty set.
package master.flame.danmaku.danmaku.parser.android;

import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class BiliDanmukuParser extends BaseDanmakuParser {

    @Override
    protected Danmakus parse() {
        return new Danmakus();
    }
}

// Stand-in for DanmakuFlameMaster (bullet comments; not served by any registry here): a set of danmaku, as a parser gives it.
package master.flame.danmaku.danmaku.model.android;

public class Danmakus {
}

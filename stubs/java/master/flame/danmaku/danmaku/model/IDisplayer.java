// Stand-in for DanmakuFlameMaster (bullet comments; not served by any registry here): the text styles of the displayer.
package master.flame.danmaku.danmaku.model;

public interface IDisplayer {

    int DANMAKU_STYLE_STROKEN = 2;
}

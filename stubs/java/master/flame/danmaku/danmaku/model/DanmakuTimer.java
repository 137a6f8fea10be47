// Stand-in for DanmakuFlameMaster (bullet comments; not served by any registry here): the play clock handed to DrawHandler.Callback.updateTimer.
package master.flame.danmaku.danmaku.model;

public class DanmakuTimer {
}

// Stand-in for DanmakuFlameMaster (bullet comments; not served by any registry here): thrown when a loader is given no data.
package master.flame.danmaku.danmaku.loader;

public class IllegalDataException extends Exception {

    public IllegalDataException(String message) {
        super(message);
    }
}

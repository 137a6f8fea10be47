// Stand-in for DanmakuFlameMaster (bullet comments; not served by any registry here): the data a loader hands to a parser.
package master.flame.danmaku.danmaku.parser;

public interface IDataSource<T> {
}

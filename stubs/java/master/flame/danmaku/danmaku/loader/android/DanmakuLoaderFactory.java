// Stand-in for DanmakuFlameMaster (bullet comments; not served by any registry here): gives the loader of a comment file format; only the Bilibili one exists, and it just keeps the stream as its data source.
package master.flame.danmaku.danmaku.loader.android;

import java.io.InputStream;

import master.flame.danmaku.danmaku.loader.ILoader;
import master.flame.danmaku.danmaku.loader.IllegalDataException;
import master.flame.danmaku.danmaku.parser.IDataSource;

public class DanmakuLoaderFactory {

    public static final String TAG_BILI = "bili";

    private DanmakuLoaderFactory() {
    }

    /**
     * Returns null for a format other than TAG_BILI.
     */
    public static ILoader create(String tag) {
        if (TAG_BILI.equalsIgnoreCase(tag)) {
            return new StreamLoader();
        }
        return null;
    }

    private static class StreamLoader implements ILoader {

        private StreamSource mDataSource;

        @Override
        public void load(InputStream in) throws IllegalDataException {
            if (in == null) {
                throw new IllegalDataException("no comment data");
            }
            mDataSource = new StreamSource(in);
        }

        @Override
        public IDataSource<?> getDataSource() {
            return mDataSource;
        }
    }

    private static class StreamSource implements IDataSource<InputStream> {

        private final InputStream mInput;

        StreamSource(InputStream input) {
            mInput = input;
        }
    }
}

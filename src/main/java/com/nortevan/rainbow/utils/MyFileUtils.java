/*
 * Writes files under the external storage root. The constructor captures that root once, with a
 * trailing separator, and each method builds its path as root + dir, plus separator + file name
 * where a file is involved. write2SDFromInput creates the directory, then the file, then copies a
 * stream into it in 4 KB chunks.
 */
package com.nortevan.rainbow.utils;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class MyFileUtils {
    private String SDCardRoot;

    public MyFileUtils() {
        // 得到当前外部存储设备的目录( /SDCARD )
        SDCardRoot = Environment.getExternalStorageDirectory() + File.separator;
    }

    /**
     * 在SD卡上创建文件
     *
     * @throws IOException
     */
    public File createFileInSDCard(String fileName, String dir) throws IOException {
        // createNewFile leaves an existing file in place and throws if the directory is missing,
        // which is why write2SDFromInput calls createSDDir first.
        File file = new File(SDCardRoot + dir + File.separator + fileName);
        file.createNewFile();
        return file;
    }

    /**
     * 在SD卡上创建目录
     */
    public File createSDDir(String dir) throws IOException {
        File dirFile = new File(SDCardRoot + dir);
        // mkdir creates only the last path level, so the parents of dir must already exist.
        dirFile.mkdir();
        return dirFile;
    }

    /**
     * 判断SD卡上的文件是否存在
     */
    public boolean isFileExist(String fileName, String path) {
        File file = new File(SDCardRoot + path + File.separator + fileName);
        return file.exists();
    }

    /**
     * 将一个InputStream里面的数据写入到SD卡中
     */
    public File write2SDFromInput(String fileName, String path, InputStream input) {
        File file = null;
        OutputStream output = null;
        try {
            createSDDir(path);
            // 创建文件
            file = createFileInSDCard(fileName, path);

            output = new FileOutputStream(file);
            byte buffer[] = new byte[4 * 1024];
            int temp;
            // 将输入流写入到SD卡中
            while ((temp = input.read(buffer)) != -1) {
                output.write(buffer, 0, temp);
            }

            output.flush();
            Log.e("-----------","创建文件写入内容");
        } catch (Exception e) {
            // The error is printed, and the method still returns file, which may be null or partly
            // written.
            System.out.println("写数据异常：" + e);
        } finally {
            try {
                output.close();
            } catch (Exception e) {
                System.out.println(e);

            }
        }
        return file;
    }

}

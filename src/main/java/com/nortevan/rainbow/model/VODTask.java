package com.nortevan.rainbow.model;

/**
 * 云端处理任务
 */
public class VODTask {

    /**
     * id : 132
     * studentWorkId : 14
     * runId : 4192089e49c3c4bb4ee4a89e1a9e28a7
     * objectName : ced98d0fe63b429ea7022c5a0c02cf16
     * outputUrl : output/test/SVID_20160605_133207_1.mp4
     * inputUrl : input/test/SVID_20160605_133207_1.mp4
     */

    public long id;
    /**
     * Links this cloud task to the student work it processes.
     */
    public long studentWorkId;
    public String runId;
    public String objectName;
    public String outputUrl;
    /**
     * The paths are relative, for example input/test/... for input and output/test/... for output.
     */
    public String inputUrl;
    public String fileName;
}

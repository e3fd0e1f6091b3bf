// Part of the company-server stand-in (CompanyServer.java), written for this project's tests: the
// settings area. FileService.DownLoadByName hands out the files of stubs/server-data/settings-files
// (classpath /settings-files/) block by block, e.g. BrivozoApp.apk, the app package the version
// check offers. APPService.GetSoftwareVersion is CompanyServer's own (SoftwareVersion in its data).
package com.brivozo.stubs;

import com.remobjects.sdk.Message;

import java.io.InputStream;
import java.util.Arrays;

public class Settings {
    /** Bytes per block of DownLoadByName. */
    static final int BLOCK_SIZE = 1024;

    public static void register(CompanyServer server) {
        server.register("FileService", "DownLoadByName", Settings::downLoadByName);
    }

    /**
     * Block Sequence (1-based) of the file FileName with the file's whole size; the blocks are
     * BLOCK_SIZE bytes but the last. TableID and AbsPath name no folder here: all files are in one.
     */
    private static void downLoadByName(CompanyServer.Session s, Message in, Message out) throws Exception {
        String name = in.readWideString("FileName");
        int seq = in.readInt32("Sequence");
        byte[] file = null;
        try (InputStream is = Settings.class.getResourceAsStream("/settings-files/" + name)) {
            if (is != null) {
                file = is.readAllBytes();
            }
        }
        int from = (seq - 1) * BLOCK_SIZE;
        String err = file == null ? "文件不存在: " + name : seq < 1 || from >= file.length ? "序号超出文件: " + seq : null;
        out.writeBoolean("Result", err == null);
        out.writeInt32("Sequence", seq);
        out.writeBinary("FileData", err == null ? Arrays.copyOfRange(file, from, Math.min(file.length, from + BLOCK_SIZE)) : new byte[0]);
        out.writeInt64("FileSize", file == null ? 0L : file.length);
        out.writeWideString("ErrMsg", err == null ? "" : err);
    }
}

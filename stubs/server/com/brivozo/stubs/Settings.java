// Part of the company-server stand-in (CompanyServer.java), written for this project's tests: the
// settings area. FileService.DownLoadByName hands out the files of stubs/server-data/settings-files
// (classpath /settings-files/) block by block, e.g. BrivozoApp.apk, the app package the version
// check offers. APPService.GetSoftwareVersion is CompanyServer's own (SoftwareVersion in its data).
package com.brivozo.stubs;

import com.remobjects.sdk.Message;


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
    private static void downLoadByName(CompanyServer.Session s, Message in, Message out) {
        byte[] file = CompanyServer.resource("/settings-files/" + in.readWideString("FileName"));
        Mails.writeBlock(file, in.readInt32("Sequence"), BLOCK_SIZE, out);
    }
}

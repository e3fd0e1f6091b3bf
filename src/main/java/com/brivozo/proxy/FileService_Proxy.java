/*
 * Client-side stub that turns each file operation into a remote call against "BrivozoServiceLib".
 * Every method clones the shared proxy message and initializes the clone as a request under the
 * active interface name and the operation's name. It then writes the arguments as named, typed
 * fields, finalizes, dispatches through the client channel, and reads the reply back from that
 * same clone. Reply values go to the return value and into the caller's ReferenceType holders. The
 * only state shared between calls is the proxy message, whose client ID is refreshed after every
 * call, successful or not.
 */
package com.brivozo.proxy;

import com.remobjects.sdk.ClientChannel;
import com.remobjects.sdk.Message;
import com.remobjects.sdk.Proxy;
import com.remobjects.sdk.ReferenceType;
import com.remobjects.sdk.TypeManager;

import java.net.URI;

/**
 * Each operation repeats the same clone, write, finalize, dispatch, read and restore sequence.
 * When adding or changing one, keep every field name and wire width (Int32, Int64, WideString,
 * Binary) the same on the write and read sides, because the reply is read back by field name.
 */
public class FileService_Proxy extends Proxy implements IFileService {

    /**
     * Registers this class's package name with TypeManager and nothing else; no message or channel
     * is passed to the superclass here.
     */
    public FileService_Proxy(){
        TypeManager.setPackage(getClass().getPackage().getName().toString());
    }

    /**
     * The supplied message becomes the template that every call clones, and the supplied channel
     * carries every dispatch.
     */
    public FileService_Proxy(Message aMessage, ClientChannel aClientChannel){
        super(aMessage,aClientChannel);
        TypeManager.setPackage(getClass().getPackage().getName().toString());
    }

    /**
     * Same as the two-argument form, but the override name is also handed to the superclass.
     */
    public FileService_Proxy(Message aMessage, ClientChannel aClientChannel, String aOverrideInterfaceName){
        super(aMessage,aClientChannel,aOverrideInterfaceName);
        TypeManager.setPackage(getClass().getPackage().getName().toString());
    }

    /**
     * Builds the proxy from a schema URI instead of an explicit message and channel, then
     * registers the package as the other constructors do.
     */
    public FileService_Proxy(URI aSchema){
        super(aSchema);
        TypeManager.setPackage(getClass().getPackage().getName().toString());
    }

    /**
     * Schema-based variant that also passes an override interface name to the superclass.
     */
    public FileService_Proxy(URI aSchema, String aOverrideInterfaceName){
        super(aSchema,aOverrideInterfaceName);
        TypeManager.setPackage(getClass().getPackage().getName().toString());
    }

    /**
     * Fixed interface name of this proxy; the requests below are addressed with
     * _getActiveInterfaceName() rather than calling this directly.
     */
    public String _getInterfaceName(){
        return "FileService";
    }

    /**
     * Fetches one piece of a file identified by table, GUID and field. Sequence and FileSize are
     * sent, and the server's Sequence, data, FileSize and error text come back through the four
     * holders, which must all be non-null because setValue is called on each.
     */
    public Boolean DownLoadFile(Integer TableID, String FileGuid, Integer FieldID, Integer Sequence, Long FileSize, ReferenceType<Integer> _Sequence, ReferenceType<byte[]> _FileData, ReferenceType<Long> _FileSize, ReferenceType<String> _ErrMsg){
        Boolean lResult;
        // Working on a clone keeps concurrent calls from writing into the same buffer; the shared
        // proxy message serves only as a template.
        com.remobjects.sdk.Message _localMessage = (Message)getProxyMessage().clone();
        // The clone is reset into a request for this operation before any parameter is written, so
        // nothing left in the template leaks into the request.
        _localMessage.initializeAsRequestMessage("BrivozoServiceLib",_getActiveInterfaceName(),"DownLoadFile");

        try {
        _localMessage.writeInt32("TableID",TableID);
        _localMessage.writeWideString("FileGuid",FileGuid);
        _localMessage.writeInt32("FieldID",FieldID);
        _localMessage.writeInt32("Sequence",Sequence);
        _localMessage.writeInt64("FileSize",FileSize);
        // Finalizing must follow the last write and precede dispatch; a field written after this
        // point would not be part of the sent request.
        _localMessage.finalizeMessage();

        // After dispatch the reply is read from the same message object. If dispatch or any read
        // throws, the remaining reads are skipped, the finally block still runs, and the exception
        // reaches the caller.
        getProxyClientChannel().dispatch(_localMessage);
            lResult = _localMessage.readBoolean("Result");
            _Sequence.setValue(_localMessage.readInt32("Sequence"));
            _FileData.setValue(_localMessage.readBinary("FileData"));
            _FileSize.setValue(_localMessage.readInt64("FileSize"));
            _ErrMsg.setValue(_localMessage.readWideString("ErrMsg"));
        } finally {
            // Locking on the shared template keeps concurrent calls from interleaving their
            // client-ID updates on it.
            synchronized(getProxyMessage()) {
                getProxyMessage().setClientID(_localMessage.getClientID());
            }
            // Clearing the clone discards its request and reply contents once the results have
            // been copied out.
            _localMessage.clear();
        }
        // lResult is always assigned here, because any failure before the read leaves the method
        // through the exception instead.
        return lResult;
    }

    /**
     * Requests one part of a file by PartNo and PartSize and returns the raw bytes of the "Result"
     * field. It has no error holder, so failure surfaces only as an exception or as whatever bytes
     * the server returns.
     */
    public byte[] DownLoadFilePart(Integer TableID, String FileGuid, Integer FieldID, Integer PartNo, Integer PartSize){
        byte[] lResult;
        com.remobjects.sdk.Message _localMessage = (Message)getProxyMessage().clone();
        _localMessage.initializeAsRequestMessage("BrivozoServiceLib",_getActiveInterfaceName(),"DownLoadFilePart");

        try {
        _localMessage.writeInt32("TableID",TableID);
        _localMessage.writeWideString("FileGuid",FileGuid);
        _localMessage.writeInt32("FieldID",FieldID);
        _localMessage.writeInt32("PartNo",PartNo);
        _localMessage.writeInt32("PartSize",PartSize);
        _localMessage.finalizeMessage();

        getProxyClientChannel().dispatch(_localMessage);
            lResult = _localMessage.readBinary("Result");
        } finally {
            synchronized(getProxyMessage()) {
                getProxyMessage().setClientID(_localMessage.getClientID());
            }
            _localMessage.clear();
        }
        return lResult;
    }

    /**
     * Same request and reply shape as DownLoadFile, but the file is addressed by AbsPath plus
     * FileName instead of GUID and field.
     */
    public Boolean DownLoadByName(Integer TableID, String AbsPath, String FileName, Integer Sequence, Long FileSize, ReferenceType<Integer> _Sequence, ReferenceType<byte[]> _FileData, ReferenceType<Long> _FileSize, ReferenceType<String> _ErrMsg){
        Boolean lResult;
        com.remobjects.sdk.Message _localMessage = (Message)getProxyMessage().clone();
        _localMessage.initializeAsRequestMessage("BrivozoServiceLib",_getActiveInterfaceName(),"DownLoadByName");

        try {
        _localMessage.writeInt32("TableID",TableID);
        _localMessage.writeWideString("AbsPath",AbsPath);
        _localMessage.writeWideString("FileName",FileName);
        _localMessage.writeInt32("Sequence",Sequence);
        _localMessage.writeInt64("FileSize",FileSize);
        _localMessage.finalizeMessage();

        getProxyClientChannel().dispatch(_localMessage);
            lResult = _localMessage.readBoolean("Result");
            _Sequence.setValue(_localMessage.readInt32("Sequence"));
            _FileData.setValue(_localMessage.readBinary("FileData"));
            _FileSize.setValue(_localMessage.readInt64("FileSize"));
            _ErrMsg.setValue(_localMessage.readWideString("ErrMsg"));
        } finally {
            synchronized(getProxyMessage()) {
                getProxyMessage().setClientID(_localMessage.getClientID());
            }
            _localMessage.clear();
        }
        return lResult;
    }

    /**
     * Sends the whole FileData array in a single Binary field, together with its MD5 text and
     * Sequence. Only the success flag and error text come back.
     */
    public Boolean UpLoadFile(Integer TableID, String FileGuid, Integer FieldID, String FileMd5, Integer Sequence, byte[] FileData, ReferenceType<String> _ErrMsg){
        Boolean lResult;
        com.remobjects.sdk.Message _localMessage = (Message)getProxyMessage().clone();
        _localMessage.initializeAsRequestMessage("BrivozoServiceLib",_getActiveInterfaceName(),"UpLoadFile");

        try {
        _localMessage.writeInt32("TableID",TableID);
        _localMessage.writeWideString("FileGuid",FileGuid);
        _localMessage.writeInt32("FieldID",FieldID);
        _localMessage.writeWideString("FileMd5",FileMd5);
        _localMessage.writeInt32("Sequence",Sequence);
        _localMessage.writeBinary("FileData",FileData);
        _localMessage.finalizeMessage();

        getProxyClientChannel().dispatch(_localMessage);
            lResult = _localMessage.readBoolean("Result");
            _ErrMsg.setValue(_localMessage.readWideString("ErrMsg"));
        } finally {
            synchronized(getProxyMessage()) {
                getProxyMessage().setClientID(_localMessage.getClientID());
            }
            _localMessage.clear();
        }
        return lResult;
    }

    /**
     * Upload addressed by AbsPath plus FileName; no MD5 is sent, unlike UpLoadFile.
     */
    public Boolean UpLoadFileByName(Integer TableID, String AbsPath, String FileName, Integer Sequence, byte[] FileData, ReferenceType<String> _ErrMsg){
        Boolean lResult;
        com.remobjects.sdk.Message _localMessage = (Message)getProxyMessage().clone();
        _localMessage.initializeAsRequestMessage("BrivozoServiceLib",_getActiveInterfaceName(),"UpLoadFileByName");

        try {
        _localMessage.writeInt32("TableID",TableID);
        _localMessage.writeWideString("AbsPath",AbsPath);
        _localMessage.writeWideString("FileName",FileName);
        _localMessage.writeInt32("Sequence",Sequence);
        _localMessage.writeBinary("FileData",FileData);
        _localMessage.finalizeMessage();

        getProxyClientChannel().dispatch(_localMessage);
            lResult = _localMessage.readBoolean("Result");
            _ErrMsg.setValue(_localMessage.readWideString("ErrMsg"));
        } finally {
            synchronized(getProxyMessage()) {
                getProxyMessage().setClientID(_localMessage.getClientID());
            }
            _localMessage.clear();
        }
        return lResult;
    }

    /**
     * Sends a locally computed MD5 string and returns the server's Boolean verdict; there is no
     * error text, so a false result cannot be told apart from a server-side failure.
     */
    public Boolean IsSameFile(Integer TableID, String FileGuid, Integer FieldID, String LocalMd5){
        Boolean lResult;
        com.remobjects.sdk.Message _localMessage = (Message)getProxyMessage().clone();
        _localMessage.initializeAsRequestMessage("BrivozoServiceLib",_getActiveInterfaceName(),"IsSameFile");

        try {
        _localMessage.writeInt32("TableID",TableID);
        _localMessage.writeWideString("FileGuid",FileGuid);
        _localMessage.writeInt32("FieldID",FieldID);
        _localMessage.writeWideString("LocalMd5",LocalMd5);
        _localMessage.finalizeMessage();

        getProxyClientChannel().dispatch(_localMessage);
            lResult = _localMessage.readBoolean("Result");
        } finally {
            synchronized(getProxyMessage()) {
                getProxyMessage().setClientID(_localMessage.getClientID());
            }
            _localMessage.clear();
        }
        return lResult;
    }

    /**
     * Copies a file's stored entry to the destination GUID DesGuid within the same table; the
     * outcome is the Boolean result, with error text in _ErrMsg.
     */
    public Boolean DoCopyFile(Integer TableID, String FileGuid, Integer FieldID, String DesGuid, ReferenceType<String> _ErrMsg){
        Boolean lResult;
        com.remobjects.sdk.Message _localMessage = (Message)getProxyMessage().clone();
        _localMessage.initializeAsRequestMessage("BrivozoServiceLib",_getActiveInterfaceName(),"DoCopyFile");

        try {
        _localMessage.writeInt32("TableID",TableID);
        _localMessage.writeWideString("FileGuid",FileGuid);
        _localMessage.writeInt32("FieldID",FieldID);
        _localMessage.writeWideString("DesGuid",DesGuid);
        _localMessage.finalizeMessage();

        getProxyClientChannel().dispatch(_localMessage);
            lResult = _localMessage.readBoolean("Result");
            _ErrMsg.setValue(_localMessage.readWideString("ErrMsg"));
        } finally {
            synchronized(getProxyMessage()) {
                getProxyMessage().setClientID(_localMessage.getClientID());
            }
            _localMessage.clear();
        }
        return lResult;
    }

    /**
     * Wire order differs from the Java order of DoCopyFile: TableID, FileGuid, DesTableID,
     * DesGuid, FieldID. This is harmless because the reply fields are read by name.
     */
    public Boolean DoCopyFileX(Integer TableID, String FileGuid, Integer DesTableID, String DesGuid, Integer FieldID, ReferenceType<String> _ErrMsg){
        Boolean lResult;
        com.remobjects.sdk.Message _localMessage = (Message)getProxyMessage().clone();
        _localMessage.initializeAsRequestMessage("BrivozoServiceLib",_getActiveInterfaceName(),"DoCopyFileX");

        try {
        _localMessage.writeInt32("TableID",TableID);
        _localMessage.writeWideString("FileGuid",FileGuid);
        _localMessage.writeInt32("DesTableID",DesTableID);
        _localMessage.writeWideString("DesGuid",DesGuid);
        _localMessage.writeInt32("FieldID",FieldID);
        _localMessage.finalizeMessage();

        getProxyClientChannel().dispatch(_localMessage);
            lResult = _localMessage.readBoolean("Result");
            _ErrMsg.setValue(_localMessage.readWideString("ErrMsg"));
        } finally {
            synchronized(getProxyMessage()) {
                getProxyMessage().setClientID(_localMessage.getClientID());
            }
            _localMessage.clear();
        }
        return lResult;
    }

    /**
     * Removes the entry for table, GUID and field, reporting success as a Boolean and problems
     * through _ErrMsg.
     */
    public Boolean DoDeleteFile(Integer TableID, String FileGuid, Integer FieldID, ReferenceType<String> _ErrMsg){
        Boolean lResult;
        com.remobjects.sdk.Message _localMessage = (Message)getProxyMessage().clone();
        _localMessage.initializeAsRequestMessage("BrivozoServiceLib",_getActiveInterfaceName(),"DoDeleteFile");

        try {
        _localMessage.writeInt32("TableID",TableID);
        _localMessage.writeWideString("FileGuid",FileGuid);
        _localMessage.writeInt32("FieldID",FieldID);
        _localMessage.finalizeMessage();

        getProxyClientChannel().dispatch(_localMessage);
            lResult = _localMessage.readBoolean("Result");
            _ErrMsg.setValue(_localMessage.readWideString("ErrMsg"));
        } finally {
            synchronized(getProxyMessage()) {
                getProxyMessage().setClientID(_localMessage.getClientID());
            }
            _localMessage.clear();
        }
        return lResult;
    }

    /**
     * Unlike UpLoadFile, Sequence travels as Int64 here, and the server's updated Sequence is
     * written back into _Sequence.
     */
    public Boolean UpLoadFileEx(String FileName, String AbsPath, Long Sequence, byte[] FileData, ReferenceType<Long> _Sequence, ReferenceType<String> _ErrMsg){
        Boolean lResult;
        com.remobjects.sdk.Message _localMessage = (Message)getProxyMessage().clone();
        _localMessage.initializeAsRequestMessage("BrivozoServiceLib",_getActiveInterfaceName(),"UpLoadFileEx");

        try {
        _localMessage.writeWideString("FileName",FileName);
        _localMessage.writeWideString("AbsPath",AbsPath);
        // Int64 rather than the Int32 used by the GUID-based methods, so the two families of
        // methods cannot share sequence handling without converting widths.
        _localMessage.writeInt64("Sequence",Sequence);
        _localMessage.writeBinary("FileData",FileData);
        _localMessage.finalizeMessage();

        getProxyClientChannel().dispatch(_localMessage);
            lResult = _localMessage.readBoolean("Result");
            _Sequence.setValue(_localMessage.readInt64("Sequence"));
            _ErrMsg.setValue(_localMessage.readWideString("ErrMsg"));
        } finally {
            synchronized(getProxyMessage()) {
                getProxyMessage().setClientID(_localMessage.getClientID());
            }
            _localMessage.clear();
        }
        return lResult;
    }

    /**
     * Download by FileName and AbsPath with 64-bit Sequence and FileSize on both the request and
     * reply sides; it fills the same four holders as DownLoadFile.
     */
    public Boolean DownloadFileEx(String FileName, String AbsPath, Long Sequence, Long FileSize, ReferenceType<Long> _Sequence, ReferenceType<byte[]> _FileData, ReferenceType<Long> _FileSize, ReferenceType<String> _ErrMsg){
        Boolean lResult;
        com.remobjects.sdk.Message _localMessage = (Message)getProxyMessage().clone();
        _localMessage.initializeAsRequestMessage("BrivozoServiceLib",_getActiveInterfaceName(),"DownloadFileEx");

        try {
        _localMessage.writeWideString("FileName",FileName);
        _localMessage.writeWideString("AbsPath",AbsPath);
        _localMessage.writeInt64("Sequence",Sequence);
        _localMessage.writeInt64("FileSize",FileSize);
        _localMessage.finalizeMessage();

        getProxyClientChannel().dispatch(_localMessage);
            lResult = _localMessage.readBoolean("Result");
            _Sequence.setValue(_localMessage.readInt64("Sequence"));
            _FileData.setValue(_localMessage.readBinary("FileData"));
            _FileSize.setValue(_localMessage.readInt64("FileSize"));
            _ErrMsg.setValue(_localMessage.readWideString("ErrMsg"));
        } finally {
            synchronized(getProxyMessage()) {
                getProxyMessage().setClientID(_localMessage.getClientID());
            }
            _localMessage.clear();
        }
        return lResult;
    }

    /**
     * Returns the server's Int32 "Result" as is; this method does not interpret the code.
     */
    public Integer IsFileExists(Integer TableID, String FileGuid, Long FileSize){
        Integer lResult;
        com.remobjects.sdk.Message _localMessage = (Message)getProxyMessage().clone();
        _localMessage.initializeAsRequestMessage("BrivozoServiceLib",_getActiveInterfaceName(),"IsFileExists");

        try {
        _localMessage.writeInt32("TableID",TableID);
        _localMessage.writeWideString("FileGuid",FileGuid);
        _localMessage.writeInt64("FileSize",FileSize);
        _localMessage.finalizeMessage();

        getProxyClientChannel().dispatch(_localMessage);
            lResult = _localMessage.readInt32("Result");
        } finally {
            synchronized(getProxyMessage()) {
                getProxyMessage().setClientID(_localMessage.getClientID());
            }
            _localMessage.clear();
        }
        return lResult;
    }

}

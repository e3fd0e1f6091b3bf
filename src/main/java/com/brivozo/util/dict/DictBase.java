/*
 * Base for every dictionary: each subclass supplies a table name, a type code and a getDicts
 * parser, and init fills mList either from a cached database row or from the server. Subclass
 * singletons add themselves to the static mDicts list on their first getInstance call.
 */
package com.brivozo.util.dict;

import android.database.Cursor;

import com.brivozo.app.CommunicationProxy;
import com.brivozo.util.DBHelper;

import java.util.LinkedList;
import java.util.List;

public abstract class DictBase {
	protected List<DictBase> mList = null;
	protected int dictType;
	protected String TableName;
	
	public DictBase(String dictTableName, int dictType) {
		TableName = dictTableName;
		this.dictType = dictType;
	}
	
	protected abstract List<DictBase> getDicts(final String json);
	
	// Loads the dictionary from the local cache, or fetches it from the server and caches it.
	public boolean init(DBHelper mdbHelper, final String url){
		boolean ret = true;
		String dictCont = "";
		// Only the first row of the cursor is read.
		Cursor c = mdbHelper.queryDict(TableName, dictType);
		if(c != null && c.getCount() != 0){
			c.moveToFirst();
			dictCont = c.getString(c.getColumnIndex(DBHelper.COL_DICT_CONT));
		}
        if(dictCont != null && !"".equals(dictCont)){
        	c.close();
        	mdbHelper.close();	        
        	mList = getDicts(dictCont);
       } 
       else{
    	   if (c != null)
    		   c.close();
    	   dictCont = CommunicationProxy.getDictDataTypes(url, TableName, dictType);
	        // On a null or empty server reply, init returns false and leaves mList as it was.
	        if(dictCont == null || "".equals(dictCont))
	        	ret = false;
	        else {
	        	// The reply is cached before parsing, so a later init takes the cache branch
	        	// instead of calling the server.
	        	mdbHelper.alertDict(TableName, dictCont, dictType);
	        	mList = getDicts(dictCont);
	        }	        
        }
		return ret;
	}
	
	protected List<DictBase> getList(){
		return mList;
	}
	
	public int size(){
		return (mList == null) ? 0 : mList.size();
	}

	static public List<DictBase> mDicts = new LinkedList<DictBase>();
}

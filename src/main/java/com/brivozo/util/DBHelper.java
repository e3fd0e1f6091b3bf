/*
 * Manages a local SQLite database with two tables: login records of user and server, and
 * dictionary entries of name, type and content. Every method opens the database itself through
 * SQLiteOpenHelper. The insert and delete methods close it before returning, while the query
 * methods leave it open and return a Cursor that the caller must close. Filters are built as SQL
 * text by createStatement and joined with AND, and a null or empty argument, or a negative type,
 * drops that filter instead of matching empty values.
 */
package com.brivozo.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "LoginTest.db";

	private static final String TBL_LOGIN_INFO = "LoginInfo";

	public static final String  COL_LOGIN_INFO_ID = "_id";
	public static final String  COL_LOGIN_INFO_USER = "UserName";
	public static final String  COL_LOGIN_INFO_SERVER = "UserServer";
	
	private static final String TBL_PRODUCTS = "product_info";

	private static final String CREATE_TBL_LOGININFO = "create table " + TBL_LOGIN_INFO + " ("
				                								+ COL_LOGIN_INFO_ID + " integer primary key autoincrement,"
				                								+ COL_LOGIN_INFO_USER + " text,"
				                								+ COL_LOGIN_INFO_SERVER + " text)";

	private static final String TBL_DICT = "dicts";
	public static final String COL_DICT_NAME = "dictName";
	public static final String COL_DICT_CONT = "dictContent";
	public static final String COL_DICT_TYPE = "dictType";
	private static final String CREATE_TBL_DICTORY = "create table " + TBL_DICT 
	                                               + "(" + COL_DICT_NAME + " text," + COL_DICT_TYPE + " integer," + COL_DICT_CONT + " text)";
	
	
	/**
	 * Version 2 is passed to SQLiteOpenHelper; onCreate runs only for a new database file and
	 * onUpgrade is empty, so raising this number leaves existing tables unchanged.
	 */
	public DBHelper(Context context) {
		super(context, DB_NAME, null, 2);

	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(CREATE_TBL_LOGININFO);
		db.execSQL(CREATE_TBL_DICTORY);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}

	public void insert() {

	}

	public void query() {

	}

	public void delete() {

	}

	/**
	 * Null or empty user or server inserts nothing; the database is opened before the check and
	 * closed on both paths.
	 */
	public void insertLoginInfo(String user,String server){
	    SQLiteDatabase db = getWritableDatabase();
	    ContentValues cv = new ContentValues();
	    if(user == null || server == null || "".equals(user) || "".equals(server)){
	        db.close();
	        return;
	    }
        cv.put(COL_LOGIN_INFO_USER,user);
        cv.put(COL_LOGIN_INFO_SERVER,server);
        db.insert(TBL_LOGIN_INFO,null,cv);
        db.close();
	}

	/**
	 * With both arguments empty the condition stays null and every login row is returned; user "a"
	 * and server "b" give UserName="a" AND UserServer="b".
	 */
	public Cursor queryLoginInfo(String user,String server){
        SQLiteDatabase db = getReadableDatabase();
        
        String condition = null;
        boolean flag = false;
        if(user != null && !"".equals(user)){
            String cond = createStatement(COL_LOGIN_INFO_USER,user);
            if(flag == false){
                condition = cond;
            }else{
                condition += " AND "+cond;
            }
        }
        if(server != null && !"".equals(server)){
            String cond = createStatement(COL_LOGIN_INFO_SERVER,server);
            if(condition == null){
                condition = cond;
            }else{
                condition += " AND "+cond;
            }
        }
        return db.query(TBL_LOGIN_INFO, null, condition, null, null, null, null);
	}

	/**
	 * The id counts as a filter only when positive; id 3 with user "a" yields _id=3 AND
	 * UserName="a". When no filter applies nothing is deleted, rather than the whole table being
	 * cleared.
	 */
	public void delLoginInfo(int id,String user,String server) {
	    SQLiteDatabase db = getWritableDatabase();
	    String condition = null;
	    boolean flag = false;
        if(id > 0){
            String cond = createStatement(COL_LOGIN_INFO_ID,id);
            if(flag == false){
                condition = cond;
            }else{
                condition += " AND "+cond;
            }
        }

        if(user != null && !"".equals(user)){
            String cond = createStatement(COL_LOGIN_INFO_USER,user);
            if(condition == null){
                condition = cond;
            }else{
                condition += " AND "+cond;
            }
        }
        if(server != null && !"".equals(server)){
            String cond = createStatement(COL_LOGIN_INFO_SERVER,server);
            if(condition == null){
                condition = cond;
            }else{
                condition += " AND "+cond;
            }
        }
        if(condition != null){
            db.delete(TBL_LOGIN_INFO, condition,null);
        }
        db.close();
	}
	/**
	 * Stores an entry only when name and content are non-empty and type is zero or more.
	 */
	public void insertDict(String name,String content,int type){
	    SQLiteDatabase db = getWritableDatabase();
	    ContentValues cv = new ContentValues();
	    if(name == null || content == null || "".equals(name) || "".equals(content) || type < 0){
	        db.close();
	        return;
	    }
	    cv.put(COL_DICT_NAME,name);
	    cv.put(COL_DICT_CONT,content);
	    cv.put(COL_DICT_TYPE,type);
	    db.insert(TBL_DICT,null,cv);
	    db.close();
	}
	/**
	 * A negative type matches any type and an empty name matches any name, so queryDict(null, -1)
	 * returns the whole table.
	 */
	public Cursor queryDict(String name,int type){
	    SQLiteDatabase db = getReadableDatabase();
	    
	    String condition = null;
        boolean flag = false;
        if(name != null && !"".equals(name)){
            String cond = createStatement(COL_DICT_NAME,name);
            if(flag == false){
                condition = cond;
            }else{
                condition += " AND "+cond;
            }
        }
        
        if(type >= 0){
            String cond = createStatement(COL_DICT_TYPE,type);
            if(condition == null){
                condition = cond;
            }else{
                condition += " AND "+cond;
            }
        }
	    
        return db.query(TBL_DICT, null, condition, null, null, null, null, null);
	}
	/**
	 * Replaces the content of rows with this exact name and type; if none matched, insertDict adds
	 * one, so writes made only through here keep one row per name and type.
	 */
	public void alertDict(String name,String content,int type){
	    SQLiteDatabase db = getWritableDatabase();
	    if(name == null || "".equals(name) || content == null || "".equals(content) || type < 0){
	        return;
	    }
	    
	    String condition = createStatement(COL_DICT_NAME,name) + " AND " +
	                       createStatement(COL_DICT_TYPE,type);
	    ContentValues value = new ContentValues();
	    value.put(COL_DICT_CONT,content);
	    int row = db.update(TBL_DICT, value, condition ,null);
	    // no existing row: insert it instead
	    if(row <= 0){
	        insertDict(name,content,type);
	    }
	    db.close();
	}

	// quotes inside the value are doubled so they cannot end the literal
	private String createStatement(String col,String value){
	    // For example, column UserName with value a"b gives UserName="a""b".
	    return col + "=\"" + value.replace("\"", "\"\"") + "\"";
	}
	/**
	 * Integer values are written bare, as in dictType=2, so only the string overload needs
	 * quoting.
	 */
	private String createStatement(String col,int value){
        return col + "=" + value;
    }
}

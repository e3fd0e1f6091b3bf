/*
 * Holds shared constants for edit modes, entry modes, mailbox types, mailbox group ids and lookup
 * keys; callers compare against these numbers, so each value must stay distinct within its own
 * group.
 */
package com.brivozo.util;

public class Const {

	/**
	 * Edit modes use 0 for reading and distinct negative numbers for the writing modes; -1 also
	 * appears as BOXTYPE_UNKNOWN and as a group id, so a mode must never be compared against box
	 * types or group ids.
	 */
	public static final int    EDIT_MOD_EDIT    = -2;
	public static final int    EDIT_MOD_FORWARD = -4;
	public static final int    EDIT_MOD_NEW     = -1;
	public static final int    EDIT_MOD_READ    = 0;
	public static final int    EDIT_MOD_REPLY   = -3;

	/**
	 * These entry modes count up from 0 to 3, a separate numbering from the edit modes above even
	 * though both use 0 for reading.
	 */
	public static final int    MODE_ADD_BUSINESS_CARD = 2;
    public static final int    MODE_ADD_MANNUAL = 1;
    public static final int    MODE_EDIT_MODI   = 3;
    public static final int    MODE_READ        = 0;


    // mail box type
    // ** Fetched Mail Types**
    public static final int    BOXTYPE_UNKNOWN               = -1;
    /**
     * Fetched types sit near -100, with -1000 for the general receive box, while the sent types
     * below use -110 to -124 and -1100, so the two ranges never overlap.
     */
    public static final int    BOXTYPE_INTERNAL_FOWARD       = -100;                         // 内部文件转发
    public static final int    BOXTYPE_RECV_NEWCUST          = -101;                         // "New客戶邮件"
    public static final int    BOXTYPE_RECV_OLDCUST          = -102;                         // "資料收件箱"
    public static final int    BOXTYPE_RECV                  = -1000;
    
    

    // ** Send Mail Types**
    public static final int    BOXTYPE_DELIVER_LATER         = -1100;
    public static final int    BOXTYPE_APPROVAL              = -113;                         // 等待主管/审批
    public static final int    BOXTYPE_DELIVERED             = -120;                         // 已经发邮件
    public static final int    BOXTYPE_DELIVERED_GROUP       = -121;                         // 群聊天
    public static final int    BOXTYPE_DRAFT                 = -122;                         // 草稿箱
    public static final int    BOXTYPE_DELETED               = -123;                         // 回收站
    public static final int    BOXTYPE_RECYCLE               = -124;                         // 资料回收站
    public static final int    BOXTYPE_DELIVER_LATER_CHECKING= -110;
    public static final int    BOXTYPE_DELIVER_LATER_CHECKED = -111;
    public static final int    BOXTYPE_DELIVER_LATER_REJECTED= -112;

    // mail box group ids
    public static final int    MAIL_BOX_GROUP_ID_DELIVER_LATER = -1;
    public static final int    MAIL_BOX_GROUP_ID_DELIVERED   = -2;
    public static final int    MAIL_BOX_GROUP_ID_DRAFT       = -3;
    public static final int    MAIL_BOX_GROUP_ID_DELETED     = -4;
    public static final int    MAIL_BOX_GROUP_ID_RECV        = 0;
    public static final int    MAIL_BOX_GROUP_ID_RECYCLE     = -5;
    public static final int    MAIL_BOX_GROUP_ID_SYSTEM_RECYCLE= -6;

    /**
     * String keys under which values are stored and read back; the writer and the reader must use
     * the same case-sensitive spelling.
     */
    public static final String KEY_CUSTID                    = "key_custid";
    
    public static final String KEY_MAIL_ID                   = "EmailID";
    public static final String KEY_MAIL_BOXTYPE              = "BoxType";
    public static final String KEY_QUOTATION_NO              = "QuotationNO";
    public static final String KEY_EDIT_MOD                  = "EditMode";
}

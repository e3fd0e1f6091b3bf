/*
 * Holds one contact record, parsed from JSON by getLinkerInfos and passed between screens as a
 * Serializable intent extra. Gson matches JSON keys to these public field names, so renaming a
 * field stops that key from being parsed.
 */
package com.brivozo.custom;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

public class LinkerInfo implements Serializable {

    /**
     * Kept fixed so that serialized extras stay readable after compatible field changes.
     */
    private static final long serialVersionUID = -2608388220987982198L;
    /**
     * 联系人ID
     */
    public int                LinkID;
    /**
     * 客户ID
     */
    public int                CustID;
    /**
     * 操作代码
     */
    public String             OpCode;
    /**
     * 联系人姓名
     */
    public String             LinkName;
    /**
     * 职位
     */
    public String             HeadShip;
    /**
     * 生日日期
     */
    public long               BornDate;
    /**
     * 电话
     */
    public String             LinkTel;
    /**
     * 传真
     */
    public String             LinkFax;
    /**
     * 手机号码
     */
    public String             LinkMobile;
    /**
     * 邮箱
     */
    public String             LinkEmail;
    /**
     * MSN
     */
    public String             LinkMSN;
    /**
     * Skype
     */
    public String             LinkSkype;
    /**
     * qq
     */
    public String             LinkQQ;
    /** 旺旺号码 */
    public String             Linkww = "";
    /**
     * 备注
     */
    public String             LinkMemo;
    /**
     * These five fields are not shown on the detail screen; UpdateTask sends them back to
     * editLinker unchanged.
     */
    public String             SoonAddr;
    public String             OPNAMES;
    public String             CanShopProduct;
    public String             ShopLoginIP;
    public String             ISBREAK;
    /**
     * 转集合
     */
    public static List<LinkerInfo> getLinkerInfos(String json) {
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the List<LinkerInfo> element type that erasure
        // would drop, so Gson builds LinkerInfo objects rather than maps. Because the class has a
        // no-argument constructor, an entry without a Linkww key keeps its "" default.
        Type type = new TypeToken<List<LinkerInfo>>() {
        }.getType();
        return gson.fromJson(json, type);
    }
}

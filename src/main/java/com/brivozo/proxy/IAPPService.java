package com.brivozo.proxy;

import com.remobjects.sdk.ReferenceType;

import java.util.Date;

/**
 * 客户服务接口
 */
public interface IAPPService {
    /**
     * 用于取得软件版本信息
     */
    Boolean GetSoftwareVersion(String SoftName, ReferenceType<Integer> Version, ReferenceType<String> errMsg);

    /**
     * 用于取得字典表的数据
     */
    Boolean GetDictData(String DictTable, Integer DictType, ReferenceType<String> data, ReferenceType<String> errMsg);

    /**
     * 根据操作员编号取得操作员详细信息
     */
    String GetOpNameByOpCode(String OpCode);

    /**
     * 根据操作员编号取得该操作员的默认邮箱信息
     */
    String GetDefaultEmailAccount(String OpCode, ReferenceType<String> errMsg);

    /**
     * 根据操作员编号取得该操作员下的所有操作员信息
     * @param StartID 数据开始参考ID
     * @param Count 数据量
     * @param LastID 数据结束ID
     */
    Boolean GetOpsByOpCode(String OpCode, Integer StartID, Integer Count, ReferenceType<Integer> LastID, ReferenceType<String> data, ReferenceType<String> errMsg);

    /**
     * 根据操作员编号取得它负责客户种类
     * @param StartID 数据开始参考ID
     * @param Count 数据量
     * @param LastID 数据结束ID
     */
    Boolean GetCustTypesByOpCode(String OpCode, Integer StartID, Integer Count, ReferenceType<Integer> LastID, ReferenceType<String>data, ReferenceType< String> errMsg);

    /**
     * 根据负责人编号与客户类别代码取得下属所有客户信息
     * @param CustType 客户类别
     * @param StartID 数据开始参考ID
     * @param Count 数据量
     * @param LastID 数据结束ID
     */
    Boolean GetCustsByType(String OpCode, Integer CustType, Integer StartID, Integer Count, ReferenceType<String> data, ReferenceType<Integer> LastID, ReferenceType<String> errMsg);

    /**
     * 添加客户信息表
     */
    Boolean AddCustomInfo(Integer ID, String Shortname, String OpCode, String CustNo, Integer GroupType, String CustName, String Address, String Country, String Province, String City, String ZipCode, String TelNo, String FaxNo, String OpenBank, String AccountNo, String CustGrade, String MainProduct, String CustFromSrc, String BussType, String LinkName, String HeadShip, Date BornDate, String LinkTel, String LinkFax, String LinkMobile, String LinkEmail, String LinkMSN, String LinkSkype, String LinkQQ, String ShareLink, String Linkww, ReferenceType<Integer> ctId, ReferenceType<String> errMsg);

    /**
     * 编辑客户主信息
     */
    Boolean EditCustomDetail(Integer ID, String Shortname, String OpCode, String CustNo, Integer GroupType, String CustName, String Address, String Country, String Province, String City, String ZipCode, String TelNo, String FaxNo, String OpenBank, String AccountNo, String CustGrade, String MainProduct, String CustFromSrc, String BussType, Integer ParentID, Integer CopyID, Integer PhotoNum, Integer FileNum, String IsAutoNo, Integer CustColor, String Summary, String Continent, String OperPurview, String ShopLoginName, String ShopPassword, String IsSyncShop, Integer ShopRegisterID, Integer ShopID, Integer ApproveStatus, String ShareLink, ReferenceType<String> errMsg);

    /**
     * 查询客户
     * @param StartID 数据开始参考ID
     * @param Count 数据量
     * @param LastID 数据结束ID
     */
    Boolean SearchCustoms(String KeyWord, String OpCode, Integer StartID, Integer Count, ReferenceType<String> data, ReferenceType<Integer> LastID, ReferenceType<String> errMsg);

    /**
     * 根据客户编号获取该客户的详细信息
     * @param ctId 客户编号
     */
    Boolean GetCustDetailInfo(Integer ctId, ReferenceType<String> data, ReferenceType<String> errMsg);

    /**
     * 编辑一个联络人
     */
    Boolean EditLinkerDetail(Integer Edit, Integer CustID, Integer ID, String OpCode, String LinkName, String HeadShip, Date BornDate, String LinkTel, String LinkFax, String LinkMobile, String LinkEmail, String LinkMSN, String LinkSkype, String LinkQQ, String LinkMemo, String SoonAddr, String OPNAMES, String CanShopProduct, String ShopLoginIP, String ISBREAK, String Linkww, ReferenceType<Integer> LinkerID, ReferenceType<String> errMsg);

    /**
     * 获取一个客户的所有联络人信息
     */
    Boolean GetCustLinkers(Integer custID, ReferenceType<String> data, ReferenceType<String> errMsg);

    /**
     * 获取一个客户的所有联系信息
     * @param StartID 数据开始参考ID
     * @param Count 数据量
     */
    Boolean GetCustContactInfo(String OpCode, Integer custID, Integer StartID, Integer Count, Boolean New, ReferenceType<String> data, ReferenceType<Integer> FirstID, ReferenceType<Integer> LastID, ReferenceType<String> errMsg);

    /**
     * 保存新信息
     */
    Boolean SaveNewEmail(Integer ReOldID, String Subject, String FromAddr, String ReplyAddr, String ToAddr, Integer FileSize, String Account, String FromSrc, String Charset, Integer Groupid, String FileGuid, String OpCode, String OrgOpCode, Integer CustID, Integer LinkID, ReferenceType<Integer> emailID, ReferenceType<String> errMsg);

    /**
     * 根据操作员取得所有邮件信息
     * @param StartID 数据开始参考ID
     * @param Count 数据量
     */
    Boolean GetOpEmails(String OpCode, Integer BoxType, Integer StartID, Integer Count, Boolean New, ReferenceType<String> data, ReferenceType<Integer> FirstID, ReferenceType<Integer> LastID, ReferenceType<String> errMsg);

    /**
     * 取得一个客户的邮件信息
     * @param StartID 数据开始参考ID
     * @param Count 数据量
     */
    Boolean GetCustEmails(String OpCode, Integer custId, Integer BoxType, Integer StartID, Integer Count, Boolean New, ReferenceType<String> data, ReferenceType<Integer> FirstID, ReferenceType<Integer> LastID, ReferenceType<String> errMsg);

    /**
     * 取得一封邮件的所有附件信息
     */
    Boolean GetEmailAttaInfos(Integer EmailID, ReferenceType<String> data, ReferenceType<String> errMsg);

    /**
     * 根据客户取得指定一个操作员在每个业务员的邮件数量信息
     */
    Boolean GetEmailCountInfoForCust(String OpCode, Integer CustID, ReferenceType<String> data, ReferenceType<String> errMsg);

    /**
     * 取得指定一个操作 员在每个业务员的邮件数量信息
     */
    Boolean GetEmailCountInfoByOpCode(String OpCode, ReferenceType<String> data, ReferenceType<String> errMsg);

    /**
     * 执行Sql语句
     */
    Boolean ExecSql(String sql, ReferenceType<String> errMsg);

    /**
     * 执行sql并返回结果集
     */
    Boolean OpenSql(String sql, ReferenceType<String> data, ReferenceType<String> errMsg);

    /**
     * 根据操作员取得该操作员关联的所有操作员
     */
    Boolean GetChatOps(String OpCode, Integer StartID, Integer Count, ReferenceType<String> data, ReferenceType<Integer> LastID, ReferenceType<String> errMsg);

    /**
     * 保存新聊天消息
     */
    Boolean SaveNewChatMessage(String FromOpCode, String ToOpCode, String Content, ReferenceType<Integer> ID, ReferenceType<String> errMsg);

    /**
     * 根据操作员编号取得操作员备忘信息
     */
    Boolean GetMessages(String OpCode, String OpCode2, Integer MsgType, Integer StartID, Integer Count, Boolean New, ReferenceType<String> data, ReferenceType<Integer> FirstID, ReferenceType<Integer> LastID, ReferenceType<String> errMsg);
}

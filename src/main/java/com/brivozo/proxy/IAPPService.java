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
    Boolean GetSoftwareVersion(String OpCode, ReferenceType<Integer> VersionNo, ReferenceType<String> errMsg);

    /**
     * 用于取得字典表的数据
     */
    Boolean GetDictData(String DictType, Integer DictID, ReferenceType<String> data, ReferenceType<String> errMsg);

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
     * @param pageIndex 页索引
     * @param pageSize 页大小
     * @param totalCount 返回符合条件的记录总数
     */
    Boolean GetOpsByOpCode(String OpCode, Integer pageIndex, Integer pageSize, ReferenceType<Integer> totalCount, ReferenceType<String> data, ReferenceType<String> errMsg);

    /**
     * 根据操作员编号取得它负责客户种类
     * @param pageIndex 页索引
     * @param pageSize 页大小
     * @param totalCount 返回符合条件的记录总数
     */
    Boolean GetCustTypesByOpCode(String OpCode, Integer pageIndex, Integer pageSize, ReferenceType<Integer> totalCount, ReferenceType<String>data, ReferenceType< String> errMsg);

    /**
     * 根据负责人编号与客户类别代码取得下属所有客户信息
     * @param CustomType 客户类别
     * @param pageIndex 页索引
     * @param pageSize 页大小
     * @param totalCount 返回符合条件的记录总数
     */
    Boolean GetCustsByType(String OpCode, Integer CustomType, Integer pageIndex, Integer pageSize, ReferenceType<String> data, ReferenceType<Integer> totalCount, ReferenceType<String> errMsg);

    /**
     * 添加客户信息表
     */
    Boolean AddCustomInfo(Integer OpCode, String ctCode, String ctName, String ctShortName, Integer ctCountry, String ctAddr, String ctPostcode, String ctPhone, String ctFax, String ctMobile, String ctEmail, String ctWebsite, String ctLinker, String ctlinkerPhone, String ctLinkerMobile, String ctLinkerEmail, String ctLinkerFax, String ctLOrder, String ctContactRecord, String ctOfferRecord, String ctNUO, Date createTime, String ctRemark, String createOp, String ctGuid, String ctModifyGuid, String field1, String field2, String field3, String field4, String field5, ReferenceType<Integer> ctId, ReferenceType<String> errMsg);

    /**
     * 编辑客户主信息
     */
    Boolean EditCustomDetail(Integer ctId, String ctCode, String ctName, String ctShortName, Integer ctCountry, String ctAddr, String ctPostcode, String ctPhone, String ctFax, String ctMobile, String ctEmail, String ctWebsite, String ctLinker, String ctlinkerPhone, String ctLinkerMobile, String ctLinkerEmail, String ctLinkerFax, String ctLOrder, String ctContactRecord, Integer ctYearContact, Integer ctYearOrder, Integer ctYearOffer, Integer ctYearOpen, String ctSaleName, Integer ctStatus, String ctCreateDate, String ctLastContact, String ctModifyDate, String ctModifyTime, String ctModifyOp, String ctModifyGuid, Integer field1, Integer field2, Integer field3, String ctNUO, ReferenceType<String> errMsg);

    /**
     * 查询客户
     * @param pageIndex 页索引
     * @param pageSize 页大小
     * @param totalCount 返回符合条件的记录总数
     */
    Boolean SearchCustoms(String OpCode, String keyword, Integer pageIndex, Integer pageSize, ReferenceType<String> data, ReferenceType<Integer> totalCount, ReferenceType<String> errMsg);

    /**
     * 根据客户编号获取该客户的详细信息
     * @param ctId 客户编号
     */
    Boolean GetCustDetailInfo(Integer ctId, ReferenceType<String> data, ReferenceType<String> errMsg);

    /**
     * 编辑一个联络人
     */
    Boolean EditLinkerDetail(Integer lkId, Integer lkCustID, Integer lkType, String lkName, String lkPhone, String lkMobile, Date lkBirth, String lkEmail, String lkAddr, String lkPostcode, String lkRemark, String lkField1, String lkField2, String lkField3, String lkField4, String lkField5, String lkField6, String lkField7, String lkField8, String lkField9, String lkField10, ReferenceType<Integer> LinkerID, ReferenceType<String> errMsg);

    /**
     * 获取一个客户的所有联络人信息
     */
    Boolean GetCustLinkers(Integer custID, ReferenceType<String> data, ReferenceType<String> errMsg);

    /**
     * 获取一个客户的所有联系信息
     * @param pageIndex 页索引
     * @param pageSize 页大小
     */
    Boolean GetCustContactInfo(String OpCode, Integer custID, Integer pageIndex, Integer pageSize, Boolean onlyInvalid, ReferenceType<String> data, ReferenceType<Integer> totalpags, ReferenceType<Integer> totalCount, ReferenceType<String> errMsg);

    /**
     * 保存新信息
     */
    Boolean SaveNewEmail(Integer custId, String emailFrom, String emailTo, String emailCC, String emailBCC, Integer emailPriority, String emailSubject, String emailBody, String emailAttaFile, Integer emailType, String incomeOpCode, String emailSendDate, String emailLoad, Integer emailInfoAvailable, Integer emailInfoDelete, ReferenceType<Integer> emailID, ReferenceType<String> errMsg);

    /**
     * 根据操作员取得所有邮件信息
     * @param pageIndex 页索引
     * @param pageSize 页大小
     */
    Boolean GetOpEmails(String OpCode, Integer custId, Integer pageIndex, Integer pageSize, Boolean onlyInvalid, ReferenceType<String> data, ReferenceType<Integer> totalpags, ReferenceType<Integer> totalCount, ReferenceType<String> errMsg);

    /**
     * 取得一个客户的邮件信息
     * @param pageIndex 页索引
     * @param pageSize 页大小
     */
    Boolean GetCustEmails(String OpCode, Integer custId, Integer emailType, Integer pageIndex, Integer pageSize, Boolean onlyInvalid, ReferenceType<String> data, ReferenceType<Integer> totalpags, ReferenceType<Integer> totalCount, ReferenceType<String> errMsg);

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
    Boolean GetChatOps(String OpCode, Integer pageIndex, Integer pageSize, ReferenceType<String> data, ReferenceType<Integer> totalCount, ReferenceType<String> errMsg);

    /**
     * 保存新聊天消息
     */
    Boolean SaveNewChatMessage(String cmSendOp, String cmReceiveOp, String cmMessage, ReferenceType<Integer> CmGuid, ReferenceType<String> errMsg);

    /**
     * 根据操作员编号取得操作员备忘信息
     */
    Boolean GetMessages(String OpCode, String keyword, Integer messageType, Integer pageIndex, Integer pageSize, Boolean isFinish, ReferenceType<String> data, ReferenceType<Integer> totalpags, ReferenceType<Integer> totalCount, ReferenceType<String> errMsg);
}

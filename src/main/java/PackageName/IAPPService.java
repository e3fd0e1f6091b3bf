/*
 * Declares the remote application-service calls for customers, contacts, emails, chat, dictionary
 * data and SQL text. ChatProxy calls these by name on mAppService. Nearly every call returns a
 * Boolean status. Results and error text come back through ReferenceType holders, which the caller
 * creates and reads after the call. ChatProxy treats true as success and copies aErrMsg to its own
 * caller whether the status is true or false. Listing calls share a paging shape: a start ID and a
 * count go in, and a last ID (sometimes a first ID too) comes out.
 */
package PackageName;

import com.remobjects.sdk.ReferenceType;

import java.util.Date;

/**
 * Each output parameter is a ReferenceType holder, and its value can be read only after the call
 * returns.
 */
public interface IAPPService{

/**
 * The new customer's ID is an output here, in aCustID, while EditCustomDetail takes the ID as its
 * first input.
 */
public Boolean AddCustomInfo(Integer aCustType, String aCustCode, String aCustName, String aCustShortName, Integer aCustLevel, String aCountry, String aProvince, String aCity, String aAddress, String aPostCode, String aContactName, String aContactTitle, String aPhone, String aMobile, String aFax, String aEmail, String aWebsite, String aQQ, String aMSN, String aSkype, String aRemark, Date aSourceDate, String aSourceCode, String aIndustry, String aProduct, String aBank, String aBankCode, String aTaxNo, String aLicense, String aExtra1, String aExtra2, ReferenceType<Integer> aCustID, ReferenceType<String> aErrMsg);

/**
 * The field order differs from AddCustomInfo, so arguments cannot be copied across by position.
 * For example, aCustType is first in AddCustomInfo but twentieth here, after aMSN.
 */
public Boolean EditCustomDetail(Integer aCustID, String aCustCode, String aCustName, String aCustShortName, Integer aCustLevel, String aCountry, String aProvince, String aCity, String aAddress, String aPostCode, String aContactName, String aContactTitle, String aPhone, String aMobile, String aFax, String aEmail, String aWebsite, String aQQ, String aMSN, Integer aCustType, Integer aStatus, Integer aGrade, Integer aSource, String aIndustry, Integer aScale, String aProduct, String aBank, String aBankCode, String aTaxNo, String aLicense, String aRemark, Integer aPriceType, Integer aPayType, Integer aTransTimeLMT, String aExtra, ReferenceType<String> aErrMsg);

/**
 * aLinkerID goes in and aNewLinkerID comes out separately, so the resulting linker ID is reported
 * apart from the one passed in.
 */
public Boolean EditLinkerDetail(Integer aLinkerID, Integer aCustID, Integer aSex, String aName, String aTitle, String aPhone, Date aBirthday, String aMobile, String aFax, String aEmail, String aQQ, String aMSN, String aSkype, String aAddress, String aPostCode, String aRemark, String aExtra1, String aExtra2, String aExtra3, String aExtra4, String aExtra5, ReferenceType<Integer> aNewLinkerID, ReferenceType<String> aErrMsg);

/**
 * Takes SQL text as given and returns only a status. OpenSql additionally returns its result
 * string in aXMLData.
 */
public Boolean ExecSql(String aSql, ReferenceType<String> aErrMsg);

/**
 * ChatProxy.getChatOpList calls this with aStartID and aGetCount both 0, and it never reads
 * aLastID.
 */
public Boolean GetChatOps(String aOpCode, Integer aStartID, Integer aGetCount, ReferenceType<String> aOps, ReferenceType<Integer> aLastID, ReferenceType<String> aErrMsg);

/**
 * Unlike in AddCustomInfo and EditCustomDetail, aCustCode is an Integer here.
 */
public Boolean GetCustContactInfo(String aOpCode, Integer aCustCode, Integer aStartMsgID, Integer aGetCount, Boolean aIsSystemPush, ReferenceType<String> aMsgs, ReferenceType<Integer> aFirstID, ReferenceType<Integer> aLastID, ReferenceType<String> aErrMsg);

public Boolean GetCustDetailInfo(Integer aCustID, ReferenceType<String> aCustDetail, ReferenceType<String> aErrMsg);

public Boolean GetCustEmails(String aOpCode, Integer aCustID, Integer aStartID, Integer aGetCount, Integer aEmailType, Boolean aOnlyNew, ReferenceType<String> aEmails, ReferenceType<Integer> aFirstID, ReferenceType<Integer> aLastID, ReferenceType<String> aErrMsg);

public Boolean GetCustLinkers(Integer aCustID, ReferenceType<String> aLinkers, ReferenceType<String> aErrMsg);

public Boolean GetCustTypesByOpCode(String aOpCode, Integer aStartID, Integer aGetCount, ReferenceType<Integer> aLastID, ReferenceType<String> aCustTypes, ReferenceType<String> aErrMsg);

public Boolean GetCustsByType(String aOpCode, Integer aTypeCode, Integer aStartID, Integer aGetCount, ReferenceType<String> aCusts, ReferenceType<Integer> aLastID, ReferenceType<String> aErrMsg);

/**
 * Returns its result as the String itself rather than through a holder. GetOpNameByOpCode does the
 * same and has no error holder at all.
 */
public String GetDefaultEmailAccount(String aOpCode, ReferenceType<String> aErrMsg);

public Boolean GetDictData(String aDictName, Integer aVersion, ReferenceType<String> aData, ReferenceType<String> aErrMsg);

public Boolean GetEmailAttaInfos(Integer aEmailID, ReferenceType<String> aAttaInfos, ReferenceType<String> aErrMsg);

public Boolean GetEmailCountInfoByOpCode(String aOpCode, ReferenceType<String> aCountInfos, ReferenceType<String> aErrMsg);

public Boolean GetEmailCountInfoForCust(String aOpCode, Integer aCustID, ReferenceType<String> aCountInfo, ReferenceType<String> aErrMsg);

/**
 * ChatProxy.getMessages seeds aFirstID and aLastID with its caller's values and copies them back
 * afterwards, using them as in-out holders. It passes its opCode2 as aSUserID, msgType as
 * aSUserType and bNew as aIsSystemPush.
 */
public Boolean GetMessages(String aOpCode, String aSUserID, Integer aSUserType, Integer aStartID, Integer aGetCount, Boolean aIsSystemPush, ReferenceType<String> aMsgs, ReferenceType<Integer> aFirstID, ReferenceType<Integer> aLastID, ReferenceType<String> aErrMsg);

public Boolean GetOpEmails(String aOpCode, Integer aStartID, Integer aGetCount, Integer aEmailType, Boolean aOnlyNew, ReferenceType<String> aEmails, ReferenceType<Integer> aFirstID, ReferenceType<Integer> aLastID, ReferenceType<String> aErrMsg);

public String GetOpNameByOpCode(String aOpCode);

public Boolean GetOpsByOpCode(String aOpCode, Integer aStartID, Integer aGetCount, ReferenceType<Integer> aLastID, ReferenceType<String> aOps, ReferenceType<String> aErrMsg);

public Boolean GetSoftwareVersion(String aOpCode, ReferenceType<Integer> aVersion, ReferenceType<String> aErrMsg);

public Boolean OpenSql(String aSql, ReferenceType<String> aXMLData, ReferenceType<String> aErrMsg);

/**
 * On true, ChatProxy.saveNewChatMessage also pushes the content through the message service, so a
 * chat message is stored before it is sent.
 */
public Boolean SaveNewChatMessage(String aFromOpCode, String aToOpCode, String aContent, ReferenceType<Integer> aNewMsgID, ReferenceType<String> aErrMsg);

public Boolean SaveNewEmail(Integer aCustID, String aFromInfo, String aToInfo, String aCcInfo, String aBccInfo, Integer aRanks, String aSubject, String aMsgBody, String aMsgInfo, Integer aMsgType, String aOpCode, String aPopName, String aRemark, Integer aReplyID, Integer aEMailProtocol, ReferenceType<Integer> aNewEmailID, ReferenceType<String> aErrMsg);

public Boolean SearchCustoms(String aOpCode, String aSeaKey, Integer aStartID, Integer aGetCount, ReferenceType<String> aCustoms, ReferenceType<Integer> aLastID, ReferenceType<String> aErrMsg);
}

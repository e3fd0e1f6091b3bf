/*
 * Talks to a remote licence service over SOAP. Each public method sends the machine id, plus the
 * server address or code where needed, calls the matching operation synchronously and returns one
 * of the WS_ codes. The reply property, named after the operation plus "Result", is Base64-decoded
 * and then unscrambled and lowercased by decrypt. analyseResult then splits it into a status word
 * and a message written into err. Any exception on this path, including one from a null err, ends
 * in WS_ERROR.
 */
package com.brivozo.util;

import com.brivozo.app.MsgCarrier;

import org.kobjects.base64.Base64;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class WebServiceTools {
	public static final String TAG = "WebServiceTools";
    public static final int WS_ERROR = 0;                                           // WebService 调用或返回结果出错
    public static final int WS_OK = 1;                                              // WebService 调用成功, 返回结果正常
    public static final int WS_OVERDUE = 2;                                         // 使用期限已过
    public static final int WS_NOREG = 3;                                           // 未注册

	/**
	 * The endpoint is read on every call from the system property brivozo.licence.url, with a
	 * built-in default, so setting the property redirects all four operations.
	 */
	private static String url() { return System.getProperty("brivozo.licence.url", "http://203.0.113.10/PlatService/PlatService.asmx"); }
	private static final String NAME_SPACE = "http://tempuri.org/";
	private static final String MethodQueryRegApp = "QueryRegApp";
	private static final String MethodRegApp = "RegApp";
	private static final String MethodRenewApp = "RenewApp";
	private static final String MethodQueryRegCode = "QueryRegCode";
	
	public static int queryRegCode(String machineID, MsgCarrier<String> err){
		
        SoapObject so = new SoapObject(NAME_SPACE, MethodQueryRegCode);
        // Property names such as v_mcode are sent as the operation's parameter names.
        so.addProperty("v_mcode", machineID);
     
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.bodyOut = so;
        // dotNet makes ksoap2 namespace-qualify parameters in the form .NET services expect.
        envelope.dotNet = true;
        try {
       	 HttpTransportSE transportSE = new HttpTransportSE(url());
            transportSE.call(NAME_SPACE + MethodQueryRegCode, envelope);
			SoapObject soapBack = (SoapObject) envelope.bodyIn;
			// Here the property is QueryRegCodeResult; a missing property, a body that is not a
			// SoapObject, or bad Base64 throws and is reported as WS_ERROR.
			String strB64Res = soapBack.getProperty(MethodQueryRegCode+"Result").toString();
			byte[] bd = Base64.decode(strB64Res);
			String res = decrypt(bd);
			return analyseResult(res,err); 
        } catch (Exception e) {
            e.printStackTrace();
            return WebServiceTools.WS_ERROR;
        }

	}
	public static int queryStatus(String machineID,String customClientServerIP, MsgCarrier<String> err) {

		 SoapObject so = new SoapObject(NAME_SPACE, MethodQueryRegApp);
         so.addProperty("v_mcode", machineID);
         so.addProperty("v_ip",customClientServerIP);
      
         SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
         envelope.bodyOut = so;
         envelope.dotNet = true;
         envelope.setOutputSoapObject(so);
         try {
        	 HttpTransportSE transportSE = new HttpTransportSE(url());
             transportSE.call(NAME_SPACE + MethodQueryRegApp, envelope);
			SoapObject soapBack = (SoapObject) envelope.bodyIn;
			String strB64Res = soapBack.getProperty(MethodQueryRegApp+"Result").toString();
			byte[] r = Base64.decode(strB64Res);
			String result = decrypt(r);
         	return analyseResult(result,err);
         } catch (Exception e) {
             e.printStackTrace();
             return WebServiceTools.WS_ERROR;
         }
	}
	/**
	 * Sends the code as v_code along with the machine id and server address; the reply is handled
	 * the same way as in the query calls.
	 */
	public static int register(String machineID,String customClientServerIP,String vCode, MsgCarrier<String> err){
		SoapObject so = new SoapObject(NAME_SPACE, MethodRegApp);
		so.addProperty("v_code",vCode);
		so.addProperty("v_mcode", machineID);
        so.addProperty("v_ip", customClientServerIP);
     
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.bodyOut = so;
        envelope.dotNet = true;
        try {
            new HttpTransportSE(url()).call(
                    NAME_SPACE + MethodRegApp, envelope);
            SoapObject soapBack = (SoapObject) envelope.bodyIn;
			String strB64Res = soapBack.getProperty(MethodRegApp+"Result").toString();
			byte[] r = Base64.decode(strB64Res);
			
			String result = decrypt(r);
			
			return analyseResult(result,err); 
        } catch (Exception e) {
            e.printStackTrace();
            return WebServiceTools.WS_ERROR;
        }
	}
	public static int renewApp(String machineID, MsgCarrier<String> err){
		SoapObject so = new SoapObject(NAME_SPACE,MethodRenewApp);
        so.addProperty("v_mcode", machineID);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.bodyOut = so;
        envelope.dotNet = true;
        HttpTransportSE se = new HttpTransportSE(url());
        try {
        	se.call(NAME_SPACE+MethodRenewApp,envelope);
        	SoapObject soapBack = (SoapObject) envelope.bodyIn;
			String strB64Res = soapBack.getProperty(MethodRenewApp+ "Result").toString();
			byte[] r =  Base64.decode(strB64Res);
			String result = decrypt(r);
			return analyseResult(result,err);
        } catch (Exception e) {
            e.printStackTrace();
            return WebServiceTools.WS_ERROR;
        }
	}
	

	/*解密：*/
	private static String decrypt(byte[] v_content) {
			// Returns an empty string when conversion fails, and analyseResult then reads that as
			// an unknown status.
			String v_targetcontent = "";

			try {
				byte bEK = '(';// 40;
				// 对字符数组进行加密/解密
				for (int i = 0; i < v_content.length; i++) {
					// The bytes are changed in place in the caller's array, and applying the same
					// XOR again restores them.
					v_content[i] = (byte) (v_content[i] ^ bEK);
				}
				// 在转换成字符串
				v_targetcontent = (String) new String(v_content, "UTF-8");
				// Lowercasing covers the whole reply, so the message later placed in err is
				// lowercased too.
				v_targetcontent = v_targetcontent.toLowerCase();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			return v_targetcontent;
		}

	//解析结果 	格式 : ok|操作成功
	private static int analyseResult(String resultString,MsgCarrier<String> err){
		String curString;
		// Only the first '|' splits: "ok|a|b" gives status ok with message "a|b", and "noreg|"
		// gives WS_NOREG with an empty message. Text with no '|' serves as both the status and the
		// message.
		int endIndex=resultString.indexOf('|');
		if(endIndex<0){
			curString = resultString;
			err.setMsg(resultString);
		}else{
			curString = resultString.substring(0,endIndex);
			if(endIndex==resultString.length()-1){
				err.setMsg("");
			}else{
				err.setMsg(resultString.substring(endIndex + 1));
			}
		}
		
		if("ok".equalsIgnoreCase(curString)){
			return WS_OK;
		}else if("overdue".equalsIgnoreCase(curString)){
			return WS_OVERDUE;
		}else if("noreg".equalsIgnoreCase(curString)){
			return WS_NOREG;
		}
		// An unrecognised status, such as "expired" or an empty reply, returns 0, the same value
		// as WS_ERROR.
		return 0;
	}
	
}

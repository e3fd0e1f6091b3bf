/*
 * Builds HTML for a message list. Each EncodeHtml call turns one message into a div holding a
 * header line and a content block, with a date line in front when the day changes. The day check
 * reads and updates PrevDay, so one instance should render one page, with messages passed in
 * display order. GetHead supplies the CSS classes and the script functions that the generated
 * class names, ids and onclick/onMouseMove handlers refer to, and GetBody wraps the joined
 * fragments in a body. InGarbage reduces the content block to the content alone.
 */
package com.brivozo.module.message;

import android.graphics.Color;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MessageToHtml {

    /**
     * Marks black, because GetWebColor treats 0 as no colour. GetWebColor(0) returns an empty
     * string, while GetWebColor(Color_Black) renders color 0 as #000000.
     */
    public static final int Color_Black = 9999999;
    public boolean InGarbage = false;

    /**
     * Names only MSG_SYSTEM; any other type gives an empty string.
     */
    String getTypeName(int msgType) {
        String Result = "";
        switch (msgType) {
        case MSG_SYSTEM:
            Result = "系统";
            break;
        }
        return Result;
    }

    public static final int MSG_SYSTEM = 1;

    /**
     * Type codes that begin an encoded message ID. The ID ends with cs_Mess_Other_Common ("0") or
     * cs_Mess_Other_Edit ("1").
     */
    static final int mt_Save_Sys = 1;
    static final int mt_Save_Act = 4;

    static final String cs_Mess_Other_Common = "0";
    static final String cs_Mess_Other_Edit = "1";

    /**
     * isRead 1 selects the MessHead class, and any other value selects MessHeadUnRead. The div id
     * is "MessHead" plus the encoded ID, the same form SetDivRead looks up, so the script can
     * switch the read state later. Only the time of day is printed, because the date comes from
     * EncodeDay.
     */
    String EncodeHead(String ID, String fromName, String fromId, String toID, long time, int color, int isRead) {
        String sType =  "";
        String CName;
        if (isRead == 1)
            CName = "MessHead";
        else
            CName = "MessHeadUnRead";
        return "<div class=" + CName + " id=\"MessHead" + htmlText(ID) + "\">"
                + String.format("%s(%s)&nbsp;&nbsp;%s%s", htmlText(fromName), htmlText(fromId),
                        new SimpleDateFormat("HH:mm:ss").format(new Date(time)).toString(), sType) + "<br></div>"; 
    }

    /**
     * Each channel becomes two lowercase hex digits and alpha is dropped; for example, 0xFF3366CC
     * gives #3366cc.
     */
    String ColorToWebColorStr(int color) {
        return String.format("#%02x%02x%02x", Color.red(color), Color.green(color),
                Color.blue(color));
    }

    String GetWebColor(int color) {
        if (color == 0)
            return "";
        if (color == Color_Black)
            color = 0;
        return ColorToWebColorStr(color);
    }

    /**
     * For color 0 the value is empty, which gives style="background-color:".
     */
    String GetColorStr(int color) {
        return String.format("style=\"background-color:%s\"", GetWebColor(color));
    }

    /**
     * Writes both values as decimal attributes; for example, color 5 and isRead 1 give isread="1"
     * msgcolor="5", each followed by a space.
     */
    String StateToProperty(int color, int isRead) {
        String Result;
        Result = String.format("isread=\"%d\" ", isRead);
        Result += String.format("msgcolor=\"%d\" ", color);
        return Result;
    }

    /**
     * The outer div uses the encoded ID as its id. MessClick and MessMove come from GetScript and
     * switch its class to OneMessClick or OneMessMove.
     */
    String EncodeAll(String ID, String html, int color, int isRead) {
        return String.format("<div class=\"OneMess\" id=\"%s\" onclick=\"MessClick(this)\" "
                + "onMouseMove=\"MessMove(this)\" %s %s>%s" + "</div>", htmlText(ID), GetColorStr(color),
                StateToProperty(color, isRead), html);
    }

    /**
     * Last date written by EncodeDay. It is shared across calls so that the date line appears once
     * per day.
     */
    public String PrevDay = "";

    /**
     * Emits a date line only when D differs from PrevDay, then remembers D. Three messages on days
     * A, A and B get a line before the first and before the third only.
     */
    String EncodeDay(String D) {
        String Result = "";
        if (!PrevDay.equals(D)) {
            PrevDay = D;
            Result = "<div class=\"OneDate\">" + "日期:" + D + "</div>";
        } else
            Result = "";
        return Result;
    }

    /**
     * Formats as yyyy-MM-dd in the default time zone, so two times on the same local day compare
     * equal.
     */
    String EncodeDay(long D) {
        String Result = new SimpleDateFormat("yyyy-MM-dd").format(new Date(D)).toString();
        return EncodeDay(Result);
    }

    /**
     * Joins the fields with ^; for example, sysID 7, from a and to b give 1^7^a^b^0.
     */
    String EncodeID(String sysID, String fromOpCode, String toOpCode) {
        return String.format("%d^%s^%s^%s^%s", MSG_SYSTEM, sysID, fromOpCode, toOpCode, cs_Mess_Other_Common);
    }

    /**
     * Always uses type 4. isAssign true ends the ID with 0 and false ends it with 1, as in
     * 4^7^a^b^1 when the message is not assigned.
     */
    String EncodeID(String sysID, String fromOpCode, String toOpCode, boolean isAssign) {
        if (isAssign)
            return String.format("%d^%s^%s^%s^%s", mt_Save_Act, sysID, fromOpCode, toOpCode,
                    cs_Mess_Other_Common);
        else
            return String.format("%d^%s^%s^%s^%s", mt_Save_Act, sysID, fromOpCode, toOpCode,
                    cs_Mess_Other_Edit);
    }

    /**
     * replaceAll treats the pattern as a regex that matches only CR LF pairs. Lone LF characters
     * stay as they are and are kept visible by the pre in GetBody.
     */
    String ReplaceBreakStr(String AMess) {
        return AMess.replaceAll("\r\n", "<br />");
    }

    /**
     * Escapes HTML special characters with TextUtils.htmlEncode, and null passes through as null.
     * Callers that then pass the result to ReplaceBreakStr need non-null text.
     */
    private static String htmlText(String s) {
        return s == null ? null : TextUtils.htmlEncode(s);
    }

    /**
     * With InGarbage set, only the content is shown; otherwise the escaped subject comes first on
     * its own line. Line breaks are converted in the content only.
     */
    String EncodeContent(String content, String subject) {
        String Result;
        if(InGarbage)
        	Result = "<div class=\"MessContent\">" + ReplaceBreakStr(htmlText(content)) + "</div>";
        else	 
        	Result = "<div class=\"MessContent\">" + htmlText(subject) + "<br>"
            	   + ReplaceBreakStr(htmlText(content)) + "</div>";
        return Result;
    }

    /**
     * Status 2 adds the finish time. Status 0, and any code other than 1 or 2, reads as not
     * executed.
     */
    String getExeStatus(int execStatus, long finishDate){
    	String _status = "";
    	if(execStatus == 0)
    		_status = "未执行";
    	else if(execStatus == 1)
    		_status = "正执行";
    	else if(execStatus == 2)
    		_status = "已完成<br>完成时间："
                    + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(finishDate)).toString();
    	else
    		_status = "未执行";
    	return _status;
    }
    
    /**
     * Outside InGarbage mode, lists the subject, the content, and the reminder and assignment
     * flags as yes or no, then the execution status inside an ExecStatus anchor. A red annotation
     * line goes before the status when annotationContent is not the empty string.
     */
    String EncodeContent(String content, String subject, String annotationContent, 
    		boolean isReminder, boolean isAssign, int execStatus, long finishDate) {
        String Result;
        if(InGarbage)
        	Result = "<div class=\"MessContent\">" + ReplaceBreakStr(htmlText(content)) + "</div>";
        else{
        	final String AnnotationContentName = "批注内容";
        	String tmp = "";
        	if(!"".equals(annotationContent))
        		tmp = "<font color=\"red\">" + AnnotationContentName + "："
        			  + ReplaceBreakStr(htmlText(annotationContent)) + "<br>" + "</font>";
        	Result = new StringBuilder("<div class=\"MessContent\">")
        	.append("主题：").append(ReplaceBreakStr(htmlText(subject))).append("<br>")
        	.append("内容").append('：').append(ReplaceBreakStr(htmlText(content))).append("<br>")
        	.append("提醒").append('：').append(isReminder?"是":"否").append("<br>")
        	.append("是否委派").append('：').append(isAssign?"是":"否").append("<br>")
        	.append(tmp)
        	.append("<a class" + " = \"ExecStatus\">").append("执行情况").append('：').append(getExeStatus(execStatus, finishDate))
        	.append("</a>")
        	.append("</div>")
        	.toString();
        }
        		
        return Result;
    }
    		
    /**
     * Builds the ID once for the header id and again, identically, for the outer div. EncodeDay is
     * called after the message is encoded, but its line is placed in front. ReplaceReturn then
     * turns any CR LF left anywhere in the fragment into <br>.
     */
    public String EncodeHtml(String content, String subject, String sysID, String fromName, String fromOpCode,
            String toOpCode, long time, int color, int isRead) {
        String Result = EncodeHead(EncodeID(sysID, fromOpCode, toOpCode), fromName, fromOpCode, toOpCode, time, color,
                isRead) + EncodeContent(content, subject);
        Result = EncodeAll(EncodeID(sysID, fromOpCode, toOpCode), Result, color, isRead);
        Result = EncodeDay(time) + Result;
        return ReplaceReturn(Result);
    }
    
    /**
     * Same steps for messages that carry annotation, reminder, assignment and status fields;
     * isAssign also picks the trailing flag of the ID.
     */
    public String EncodeHtml(long time, int color, int isRead,
    		String sysID, String fromName, String fromOpCode,
    		String toOpCode, String content, String subject, String annotationContent, 
    		boolean isReminder, boolean isAssign, int execStatus, long finishDate){
        String Result = EncodeHead(EncodeID(sysID, fromOpCode, toOpCode, isAssign), fromName, fromOpCode, toOpCode, time, color,
                isRead) + EncodeContent(content, subject, annotationContent, isReminder, isAssign, execStatus, finishDate);
        Result = EncodeAll(EncodeID(sysID, fromOpCode, toOpCode, isAssign), Result, color, isRead);
        Result = EncodeDay(time) + Result;
        return ReplaceReturn(Result);
    }

    /**
     * Class names here must match those written by EncodeHead, EncodeAll and the script. OneMess
     * is the normal state, OneMessMove the hovered one and OneMessClick the selected one.
     */
    String GetCSS() {
        return "<style type=\"text/css\" media=\"all\">"
                + "body{margin:0;padding:0;background:#fff;font-size:12px;" + "border:1px solid #D4D0C8}"
                + ".OneDate{" + "margin-top:10px;" + "font-size:12px;" + "border-bottom:1px solid #8EC3EB;"
                + "height:20px;" + "color:#3568BB;" + "font-weight: bold;" + "}" +

                ".OneMessClick{" + "margin:2px;" + "padding:5px;" + "left: 50px;" + "font-size:12px;"
                + "background-color:#DCF6FF;" + "border: 1px solid #B2D6F0" + "}" +

                ".OneMess{" + "margin:2px;" + "padding:5px;" + "left: 50px;" + "font-size:12px;"
                + "border: 1px solid #FFF" + "}" +

                ".OneMessMove{" + "margin:2px;" + "padding:5px;" + "left: 50px;" + "font-size:12px;"
                + "border: 1px solid #B2D6F0" + "}" +

                ".MessHead{" + "color:#006EFE;;" + "font-weight:;" + "}" +

                ".MessHeadUnRead{" + "color:#006EFE;" + "font-weight:bold;" + "}" +

                ".MessContent{" + "margin-left:10px;" + "}" +
                
                "</style>";
    }

    /**
     * MessClick keeps one selected div in PrevDiv and stores its id in the body's MessID
     * attribute. MessMove highlights the hovered div and resets the previously hovered one unless
     * it is the selected div. SetDivRead switches a header between the read and unread classes,
     * with ARead "0" meaning unread.
     */
    String GetScript() {
        return "<script type=\"text/javascript\">" + "var PrevDiv;" + "var CtrlDown;" + "var PrevMove;"
                + "function ProcKeyDown(e) {" + "CtrlDown = e.ctrolKey;" + "}"
                + "function MessClick(AObj){" + "if(PrevDiv){" + "PrevDiv.className=\"OneMess\"" + "} "
                + "AObj.className = \"OneMessClick\"; " + "PrevDiv = AObj;"
                + "document.body.setAttribute(\"MessID\", PrevDiv.id)" + "}"
                + "function SetDivRead(ADivID, ARead){" + "var DivObj;" + "DivObj=document.getElementById(\"MessHead\" + ADivID); "
                + "if(DivObj){" + "if (ARead == \"0\"){" + "DivObj.className=\"MessHeadUnRead\"" + "}else(DivObj.className=\"MessHead\")"
                + "}" + "}"
                + "function MessMove(AObj){"
                + "if(PrevMove!=null){"
                + "if((PrevDiv==null)||(PrevDiv.id!=PrevMove.id)){"
                + "PrevMove.className=\"OneMess\""
                + "}"
                + "} "
                + "if((PrevDiv==null)||(PrevDiv.id!=AObj.id)) {" 
                + "AObj.className = \"OneMessMove\"; " 
                + "PrevMove = AObj;"
                + "}" 
                + "}"
                + "</script>";
    }

    public String GetHead() {
        return "<head>" + "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\" />" + GetCSS()
                + GetScript() + "</head>";
    }

    /**
     * The pre keeps the whitespace and line feeds of the joined fragments.
     */
    public String GetBody(String html) {
        return "<body onkeypress=\"ProcKeyDown(event)\"><pre>" + html +
                "</pre></body>";
    }

    /**
     * Also regex based, so only CR LF pairs become <br>.
     */
    String ReplaceReturn(String AString) {
        return AString.replaceAll("\r\n", "<br>");
    }

}

// Part of the company-server stand-in (see CompanyServer): the mail operations of APPService,
// DBService, FileService and SendMailService. It works on the mails of mails.json (loaded as the
// classpath resource /mails.json, files not listed there from /mail-files/) and keeps in memory
// what clients write: saved and sent mails, read marks, moves and uploaded files.
package com.brivozo.stubs;

import com.brivozo.proxy.ParamArray;
import com.brivozo.proxy.ParamStruct;
import com.brivozo.util.Const;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.remobjects.sdk.Message;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Mails {
	/** A mail as the app's MailCenter.EmailInfo reads it, with the group it lies in and its owner OpCode. */
	static class Mail {
		int MailID;
		long SendDate;
		String FromAddr, Subject, ToAddr, FileGuid, Charset, OpCode, ReplyAddr;
		int CustID, LinkID, ContentType, isRead, GroupID, ReOldID;
	}

	/** An attachment as MailCenter.AttachInfo reads it, with the mail it belongs to. */
	static class Atta {
		int MailID, AttaSize, IsAtta, Isimage;
		String AttaName, ContentID, FileGuid, MIMEType;
	}

	static final int BLOCK_SIZE = 32768;
	/** Box types the app shows (Const.BOXTYPE_*) and the mail groups they hold (Const.MAIL_BOX_GROUP_ID_*). */
	static final Map<Integer, Integer> BOX_GROUPS = new LinkedHashMap<Integer, Integer>();

	static {
		BOX_GROUPS.put(Const.BOXTYPE_RECV, Const.MAIL_BOX_GROUP_ID_RECV);
		BOX_GROUPS.put(Const.BOXTYPE_DELIVER_LATER, Const.MAIL_BOX_GROUP_ID_DELIVER_LATER);
		BOX_GROUPS.put(Const.BOXTYPE_DELIVERED, Const.MAIL_BOX_GROUP_ID_DELIVERED);
		BOX_GROUPS.put(Const.BOXTYPE_DRAFT, Const.MAIL_BOX_GROUP_ID_DRAFT);
		BOX_GROUPS.put(Const.BOXTYPE_DELETED, Const.MAIL_BOX_GROUP_ID_DELETED);
		BOX_GROUPS.put(Const.BOXTYPE_RECYCLE, Const.MAIL_BOX_GROUP_ID_RECYCLE);
	}

	private final CompanyServer server;
	private final String dbName;
	private final List<Mail> mails;
	private final List<Atta> attas;
	/** File contents by "TableID/FileGuid": 200 mail bodies, 201 attachments. */
	private final Map<String, byte[]> files = new HashMap<String, byte[]>();
	/** Uploads under way by "TableID/FileGuid": the blocks so far and the next Sequence. */
	private final Map<String, ByteArrayOutputStream> uploads = new HashMap<String, ByteArrayOutputStream>();
	private final Map<String, Integer> uploadSeqs = new HashMap<String, Integer>();

	private Mails(CompanyServer server, JsonObject data) {
		this.server = server;
		dbName = data.get("DBName").getAsString();
		mails = server.gson().fromJson(data.get("Mails"), new TypeToken<List<Mail>>() {}.getType());
		attas = server.gson().fromJson(data.get("Attas"), new TypeToken<List<Atta>>() {}.getType());
		JsonObject texts = data.getAsJsonObject("Files");
		for (Mail m : mails) {
			files.put("200/" + m.FileGuid, texts.get(m.FileGuid).getAsString().getBytes(Charset.forName(m.Charset)));
		}
		for (Atta a : attas) {
			JsonElement text = texts.get(a.FileGuid);
			byte[] bytes = text != null ? text.getAsString().getBytes(StandardCharsets.UTF_8) : CompanyServer.resource("/mail-files/" + a.FileGuid);
			files.put("201/" + a.FileGuid, bytes);
			a.AttaSize = bytes.length;
		}
	}

	public static void register(CompanyServer server) {
		Mails m = new Mails(server, CompanyServer.loadResource("/mails.json"));
		server.register("APPService", "GetEmailCountInfoByOpCode", m::countInfoByOpCode);
		server.register("APPService", "GetEmailCountInfoForCust", m::countInfoForCust);
		server.register("APPService", "GetOpEmails", m::opEmails);
		server.register("APPService", "GetCustEmails", m::custEmails);
		server.register("APPService", "GetEmailAttaInfos", m::attaInfos);
		server.register("APPService", "SaveNewEmail", m::saveNewEmail);
		server.register("DBService", "GetDBName", (s, in, out) -> out.writeWideString("Result", m.dbName));
		server.register("DBService", "ExecProc", m::execProc);
		server.register("FileService", "UpLoadFile", m::upLoadFile);
		server.register("FileService", "DownLoadFile", m::downLoadFile);
		server.register("SendMailService", "SendMailByID", m::sendMailByID);
	}

	// ---- Boxes and lists: APPService ----

	/** The operator's mails of one box (custID 0: of every customer), newest first. */
	private List<Mail> boxMails(String opCode, int custID, int boxType) {
		List<Mail> list = new ArrayList<Mail>();
		for (int i = mails.size() - 1; i >= 0; i--) {
			Mail m = mails.get(i);
			if (m.OpCode.equals(opCode) && (custID == 0 || m.CustID == custID)
					&& BOX_GROUPS.get(boxType) != null && m.GroupID == BOX_GROUPS.get(boxType)) {
				list.add(m);
			}
		}
		return list;
	}

	private void countInfos(String opCode, int custID, Message out) {
		JsonArray boxes = new JsonArray();
		for (int boxType : BOX_GROUPS.keySet()) {
			List<Mail> list = boxMails(opCode, custID, boxType);
			int noRead = 0;
			for (Mail m : list) {
				noRead += m.isRead == 0 ? 1 : 0;
			}
			JsonObject box = new JsonObject();
			box.addProperty("BoxType", boxType);
			box.addProperty("EmailCount", list.size());
			box.addProperty("NoReadNum", noRead);
			boxes.add(box);
		}
		boolean known = server.operator(opCode) != null;
		out.writeBoolean("Result", known);
		out.writeWideString("CountInfos", known ? boxes.toString() : "");
		out.writeAnsiString("ErrMsg", known ? "" : "操作员不存在");
	}

	private void countInfoByOpCode(CompanyServer.Session s, Message in, Message out) {
		countInfos(in.readAnsiString("OpCode"), 0, out);
	}

	private void countInfoForCust(CompanyServer.Session s, Message in, Message out) {
		countInfos(in.readAnsiString("OpCode"), in.readInt32("CustID"), out);
	}

	/**
	 * A page of a box: the mails after StartID (0: from the newest), at most Count (0: all);
	 * FirstID and LastID are the MailIDs of its ends, StartID when it is empty.
	 */
	private void emails(String opCode, int custID, Message in, Message out) {
		int startId = in.readInt32("StartID");
		int count = in.readInt32("Count");
		List<Mail> page = new ArrayList<Mail>();
		for (Mail m : boxMails(opCode, custID, in.readInt32("BoxType"))) {
			if ((startId == 0 || m.MailID < startId) && (count == 0 || page.size() < count)) {
				page.add(m);
			}
		}
		out.writeBoolean("Result", true);
		out.writeWideString("EmailInfos", server.gson().toJson(page));
		out.writeInt32("FirstID", page.isEmpty() ? startId : page.get(0).MailID);
		out.writeInt32("LastID", page.isEmpty() ? startId : page.get(page.size() - 1).MailID);
		out.writeAnsiString("ErrMsg", "");
	}

	private void opEmails(CompanyServer.Session s, Message in, Message out) {
		emails(in.readAnsiString("OpCode"), 0, in, out);
	}

	private void custEmails(CompanyServer.Session s, Message in, Message out) {
		emails(in.readAnsiString("OpCode"), in.readInt32("CustID"), in, out);
	}

	private Mail mail(int mailId) {
		for (Mail m : mails) {
			if (m.MailID == mailId) {
				return m;
			}
		}
		return null;
	}

	private void attaInfos(CompanyServer.Session s, Message in, Message out) {
		int mailId = in.readInt32("MailID");
		List<Atta> list = new ArrayList<Atta>();
		for (Atta a : attas) {
			if (a.MailID == mailId) {
				list.add(a);
			}
		}
		out.writeBoolean("Result", mail(mailId) != null);
		out.writeWideString("AttaInfos", server.gson().toJson(list));
		out.writeAnsiString("ErrMsg", mail(mailId) != null ? "" : "邮件不存在");
	}

	/**
	 * Stores a mail of OpCode in Groupid (-3 draft, -2 to send). A mail of that operator with the
	 * same FileGuid (an edited draft) is updated in place; its body is the uploaded file.
	 */
	private void saveNewEmail(CompanyServer.Session s, Message in, Message out) {
		String opCode = in.readAnsiString("OpCode");
		String fileGuid = in.readAnsiString("FileGuid");
		String err = server.operator(opCode) == null ? "操作员不存在"
				: !files.containsKey("200/" + fileGuid) ? "邮件内容未上传" : null;
		Mail m = null;
		for (Mail old : mails) {
			if (old.OpCode.equals(opCode) && old.FileGuid.equals(fileGuid)) {
				m = old;
			}
		}
		if (err == null && m == null) {
			m = new Mail();
			m.MailID = mails.get(mails.size() - 1).MailID + 1;
			m.OpCode = opCode;
			m.FileGuid = fileGuid;
			m.ContentType = 1;
			m.isRead = 1;
			mails.add(m);
		}
		if (err == null) {
			m.GroupID = in.readInt32("Groupid");
			m.SendDate = System.currentTimeMillis() / 1000;
			m.FromAddr = in.readWideString("FromAddr");
			m.ToAddr = in.readWideString("ToAddr");
			m.Subject = in.readWideString("Subject");
			m.Charset = in.readAnsiString("Charset");
			m.CustID = in.readInt32("CustID");
			m.LinkID = in.readInt32("LinkID");
			m.ReOldID = in.readInt32("ReOldID");
			m.ReplyAddr = in.readWideString("ReplyAddr");
		}
		out.writeBoolean("Result", err == null);
		out.writeInt32("ID", err == null ? m.MailID : 0);
		out.writeAnsiString("ErrMsg", err == null ? "" : err);
	}

	// ---- Procedures: DBService ----

	/** FTSP_20022 (MailID, IsRead) marks a mail read; FTSP_20037 (MailID, NewGroupID, OpCode) moves an operator's mail. */
	private void execProc(CompanyServer.Session s, Message in, Message out) {
		String proc = in.readWideString("ProcName");
		ParamArray params = (ParamArray) in.readArray("ProcParams", ParamArray.class);
		Map<String, Object> p = new HashMap<String, Object>();
		for (int i = 0; i < params.count(); i++) {
			ParamStruct ps = params.getItemAtIndex(i);
			p.put(ps.getFName(), ps.getFValue().getValue());
		}
		Mail m = p.get("MailID") == null ? null : mail((Integer) p.get("MailID"));
		String err = !dbName.equals(in.readAnsiString("ADbName")) ? "数据库不存在"
				: m == null ? "邮件不存在" : null;
		if (err == null && "FTSP_20022".equals(proc)) {
			m.isRead = (Integer) p.get("IsRead");
		} else if (err == null && "FTSP_20037".equals(proc) && m.OpCode.equals(p.get("OpCode"))) {
			m.GroupID = (Integer) p.get("NewGroupID");
		} else if (err == null) {
			err = "FTSP_20037".equals(proc) ? "不是该操作员的邮件" : "存储过程不存在: " + proc;
		}
		out.writeBoolean("Result", err == null);
		out.writeArray("RetParams", new ParamArray());
		out.writeInt32("ErrReturnNum", err == null ? 0 : 1);
		out.writeWideString("ErrMsg", err == null ? "" : err);
	}

	// ---- Files: FileService ----

	/**
	 * Collects the blocks of one file by Sequence (1 starts it anew); the file is stored once
	 * what came so far has the MD5 FileMd5.
	 */
	private void upLoadFile(CompanyServer.Session s, Message in, Message out) throws Exception {
		String key = in.readInt32("TableID") + "/" + in.readWideString("FileGuid");
		int seq = in.readInt32("Sequence");
		byte[] block = in.readBinary("FileData");
		String err = null;
		if (block.length > BLOCK_SIZE) {
			err = "数据块过大";
		} else if (seq != 1 && !Integer.valueOf(seq).equals(uploadSeqs.get(key))) {
			err = "数据块序号错误: " + seq;
		} else {
			if (seq == 1) {
				uploads.put(key, new ByteArrayOutputStream());
			}
			uploads.get(key).write(block);
			uploadSeqs.put(key, seq + 1);
			byte[] data = uploads.get(key).toByteArray();
			String md5 = String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
			if (md5.equalsIgnoreCase(in.readWideString("FileMd5"))) {
				files.put(key, data);
				uploads.remove(key);
				uploadSeqs.remove(key);
			}
		}
		out.writeBoolean("Result", err == null);
		out.writeWideString("ErrMsg", err == null ? "" : err);
	}

	private void downLoadFile(CompanyServer.Session s, Message in, Message out) {
		writeBlock(files.get(in.readInt32("TableID") + "/" + in.readWideString("FileGuid")), in.readInt32("Sequence"), BLOCK_SIZE, out);
	}

	/** Block Sequence (from 1) of a file (null: none), blockSize bytes a block, with the file's whole size. */
	static void writeBlock(byte[] data, int seq, int blockSize, Message out) {
		int from = (seq - 1) * blockSize;
		String err = data == null ? "文件不存在" : seq < 1 || (from >= data.length && seq > 1) ? "数据块序号错误: " + seq : null;
		out.writeBoolean("Result", err == null);
		out.writeInt32("Sequence", seq);
		out.writeBinary("FileData", err == null ? Arrays.copyOfRange(data, from, Math.min(data.length, from + blockSize)) : new byte[0]);
		out.writeInt64("FileSize", err == null ? data.length : 0L);
		out.writeWideString("ErrMsg", err == null ? "" : err);
	}

	// ---- Sending: SendMailService ----

	/**
	 * Sends a mail that waits in group -2: it is dated SendTime, and each operator it is addressed
	 * to (other than its owner) gets it in the inbox, unread, with a MsgID 9999 notice.
	 */
	private void sendMailByID(CompanyServer.Session s, Message in, Message out) {
		Mail m = mail(in.readInt32("ID"));
		boolean ok = m != null && m.GroupID == Const.MAIL_BOX_GROUP_ID_DELIVERED;
		if (ok) {
			m.SendDate = in.readDateTime("SendTime").getTime() / 1000;
			CompanyServer.Operator from = server.operator(m.OpCode);
			for (String addr : m.ToAddr.split(";")) {
				for (CompanyServer.Operator op : server.operators()) {
					if (op.Email.equalsIgnoreCase(addr.trim()) && !op.OpCode.equals(m.OpCode)) {
						deliver(m, op, from);
					}
				}
			}
		}
		out.writeBoolean("Result", ok);
	}

	private void deliver(Mail sent, CompanyServer.Operator to, CompanyServer.Operator from) {
		Mail m = server.gson().fromJson(server.gson().toJson(sent), Mail.class);
		m.MailID = mails.get(mails.size() - 1).MailID + 1;
		m.OpCode = to.OpCode;
		m.GroupID = Const.MAIL_BOX_GROUP_ID_RECV;
		m.isRead = 0;
		m.FromAddr = from.OpName + " <" + sent.FromAddr + ">";
		mails.add(m);
		Message event = new Message();
		event.writeInt32("MsgID", 9999);
		event.writeWideString("FromOpCode", from.OpCode);
		event.writeWideString("FromIP", "");
		event.writeBinary("MsgInfo", ("{module = 200 id = " + m.MailID + " navi = 0 show = " + from.OpName
				+ "[" + sent.FromAddr + "]:" + m.Subject + "}").getBytes(StandardCharsets.UTF_16LE));
		server.queueEvent(to.OpCode, "ReceiveMsg_Bs", event);
	}
}

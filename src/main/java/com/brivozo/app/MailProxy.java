/*
 * Wraps the mail calls of the app, file and database services held by CommunicationBase. Each
 * method fills ReferenceType out-holders, seeded from the caller's MsgCarrier values where the
 * server also reads them, and makes one remote call. It copies results back to the carriers only
 * when the call reports success, and exceptions become a fixed error text plus an empty string or
 * false. Read flags and deletion run stored procedures against a database name cached in mDBNAME.
 */
package com.brivozo.app;

import android.util.Log;

import com.brivozo.proxy.ParamArray;
import com.brivozo.proxy.ParamStruct;
import com.remobjects.sdk.ReferenceType;
import com.remobjects.sdk.VariantType;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.Date;

public class MailProxy extends CommunicationBase {
	/**
	 * Empty until setEmailRead or deleteEmail first fetches it from GetDBName, then reused by
	 * both.
	 */
	private String mDBNAME = "";

	protected MailProxy(String url) {
		super(url);
	}

	public boolean SendEmail(int mailID) {
		ReferenceType<String> _ErrMsg = new ReferenceType<String>();
		try {
			// Sends the stored mail with this ID, stamped with the current time; any exception
			// gives false.
			return mSendMailService.SendMailByID(mailID, false,
					new Date(System.currentTimeMillis()));
		} catch (Exception e) {
			_ErrMsg.setValue("网络异常");
		}
		return false;
	}

	/**
	 * Returns the operator's mailbox count string, or an empty string when the call fails or
	 * throws.
	 */
	public String getOpBoxInfos(String opCode) {
		ReferenceType<String> _ErrMsg = new ReferenceType<String>();
		ReferenceType<String> _CountInfos = new ReferenceType<String>();
		try {
			if (mAppService.GetEmailCountInfoByOpCode(opCode, _CountInfos,
					_ErrMsg)) {
				return _CountInfos.getValue();
			}
		} catch (Exception e) {
			_ErrMsg.setValue("网络异常");
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Returns one page of a box's mail as a server string. firstID and lastID seed the call and,
	 * like errMsg, are overwritten only on success; a false reply returns an empty string and
	 * leaves the carriers unchanged.
	 */
	public String getEmailInfos(String opCode, int boxType, int startID,
			int count, boolean bNew, MsgCarrier<Integer> firstID,
			MsgCarrier<Integer> lastID, MsgCarrier<String> errMsg) {
		ReferenceType<String> _ErrMsg = new ReferenceType<String>();
		ReferenceType<String> _EmailInfos = new ReferenceType<String>();
		ReferenceType<Integer> _FirstID = new ReferenceType<Integer>();
		ReferenceType<Integer> _LastID = new ReferenceType<Integer>();

		_FirstID.setValue(firstID.getMsg());
		_LastID.setValue(lastID.getMsg());
		try {
			if (mAppService.GetOpEmails(opCode, boxType, startID, count, bNew,
					_EmailInfos, _FirstID, _LastID, _ErrMsg)) {
				firstID.setMsg(_FirstID);
				lastID.setMsg(_LastID);
				errMsg.setMsg(_ErrMsg);
				return _EmailInfos.getValue();
			}
		} catch (Exception e) {
			errMsg.setMsg("网络异常");
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Same flow as getEmailInfos, limited to one customer's mail.
	 */
	public String getCustEmailInfos(String opCode, int custID, int boxType,
			int startID, int count, boolean bNew, MsgCarrier<Integer> firstID,
			MsgCarrier<Integer> lastID, MsgCarrier<String> errMsg) {
		ReferenceType<String> _ErrMsg = new ReferenceType<String>();
		ReferenceType<String> _EmailInfos = new ReferenceType<String>();
		ReferenceType<Integer> _FirstID = new ReferenceType<Integer>();
		ReferenceType<Integer> _LastID = new ReferenceType<Integer>();

		_FirstID.setValue(firstID.getMsg());
		_LastID.setValue(lastID.getMsg());
		try {
			if (mAppService.GetCustEmails(opCode, custID, boxType, startID,
					count, bNew, _EmailInfos, _FirstID, _LastID, _ErrMsg)) {
				firstID.setMsg(_FirstID);
				lastID.setMsg(_LastID);
				errMsg.setMsg(_ErrMsg);
				return _EmailInfos.getValue();
			}
		} catch (Exception e) {
			errMsg.setMsg("网络异常");
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Customer counterpart of getOpBoxInfos; errMsg receives the server's text only on success.
	 */
	public String getCustBoxInfos(MsgCarrier<String> errMsg, String opCode,
			int custID) {
		try {
			ReferenceType<String> _ErrMsg = new ReferenceType<String>();
			ReferenceType<String> _CountInfos = new ReferenceType<String>();
			if (mAppService.GetEmailCountInfoForCust(opCode, custID,
					_CountInfos, _ErrMsg)) {
				errMsg.setMsg(_ErrMsg);
				return _CountInfos.getValue();
			}
		} catch (Exception e) {
			errMsg.setMsg("网络异常");
			e.printStackTrace();
		}
		return "";
	}

	public boolean downloadEmailAttach(MsgCarrier<String> errMsg, File file,
			String fileGuid) {
		// Attachments use table ID 201 and field ID 0 in the shared block loop.
		return downloadFile(errMsg, file, fileGuid, 201, 0);
	}

	/**
	 * Writes a file block by block until the blocks received cover the size the server reports,
	 * taking the first block's length as the block size. A false reply ends with false, an
	 * exception sets errMsg, and the finally closes the stream on every exit.
	 */
	private boolean downloadFile(MsgCarrier<String> errMsg, File file,
			String fileGuid, int tableID, int fieldID) {
		long lBlockSize = 0;
		int nSequence = 1;

		ReferenceType<Integer> _Sequence = new ReferenceType<Integer>();
		ReferenceType<byte[]> _FileData = new ReferenceType<byte[]>();
		ReferenceType<Long> _FileSize = new ReferenceType<Long>();
		FileOutputStream fileOutput;
		try {
			fileOutput = new FileOutputStream(file);
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
			return false;
		}
		try {
			ReferenceType<String> _ErrMsg = new ReferenceType<String>();
			while (true) {
				if (mFileService.DownLoadFile(tableID, fileGuid, fieldID,
						nSequence++, 0L, _Sequence, _FileData, _FileSize,
						_ErrMsg)) {
					if (lBlockSize == 0) {
						lBlockSize = _FileData.getValue().length;
					}
					fileOutput.write(_FileData.getValue());
					fileOutput.flush();
					// nSequence was already advanced past the block just written, so nSequence - 1
					// counts blocks. With 4096-byte blocks and size 10000, the test fails after
					// blocks 1 and 2 (4096, 8192) and passes after block 3 (12288).
					if ((nSequence - 1) * lBlockSize >= _FileSize.getValue()) {
						return true;
					}
				} else {
					return false;
				}
			}
		} catch (Exception e) {
			errMsg.setMsg("网络异常");
			e.printStackTrace();
		} finally {
			try {
				fileOutput.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	/**
	 * Same block loop as downloadFile, but for table 200 and into memory; the whole buffer is then
	 * decoded with the given charset name into emailContent.
	 */
	public boolean downloadEmailContentFile(MsgCarrier<String> errMsg,
			String fileGuid, Integer FieldID, MsgCarrier<String> emailContent,
			String charset) {
		long lBlockSize = 0;
		int nSequence = 1;
		ByteArrayOutputStream filedata = new ByteArrayOutputStream();
		ReferenceType<Integer> _Sequence = new ReferenceType<Integer>();
		ReferenceType<byte[]> _FileData = new ReferenceType<byte[]>();
		ReferenceType<Long> _FileSize = new ReferenceType<Long>();

		try {
			ReferenceType<String> _ErrMsg = new ReferenceType<String>();
			while (true) {
				if (mFileService.DownLoadFile(200, fileGuid, FieldID,
						nSequence++, 0L, _Sequence, _FileData, _FileSize,
						_ErrMsg)) {
					if (lBlockSize == 0) {
						lBlockSize = _FileData.getValue().length;
					}

					byte[] block = _FileData.getValue();
					long fileSize = _FileSize.getValue();
					// Rejects a size outside 0..Integer.MAX_VALUE or a block that would overrun
					// it, so the buffer never exceeds the declared size: with size 10000 and 9000
					// bytes held, a 4096-byte block is refused.
					if (fileSize < 0 || fileSize > Integer.MAX_VALUE
							|| (long) filedata.size() + block.length > fileSize) {
						errMsg.setMsg("网络异常");
						return false;
					}
					filedata.write(block, 0, block.length);

					if ((nSequence - 1) * lBlockSize >= fileSize) {
						// An unknown charset name throws here, and the catch below reports the
						// error text and false.
						String strEmailContent = new String(
								filedata.toByteArray(), charset);
						emailContent.setMsg(strEmailContent);
						return true;
					}
				} else {
					return false;
				}
			}
		} catch (Exception e) {
			errMsg.setMsg("网络异常");
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Saves a new mail record; mailID seeds the call and on success takes the server's new ID. The
	 * server call takes the arguments in a different order, so match them by name when changing
	 * either signature.
	 */
	public boolean SaveNewEmail(MsgCarrier<String> errMsg, String fromSrc,
			String opCode, String account, int groupid, String fromAddr,
			String toAddr, String subject, String fileGuid, String charset,
			int fileSize, MsgCarrier<Integer> mailID, String replyAddr,
			String orgOpCode, int custID, int linkID, int reOldID) {
		try {
			ReferenceType<String> _ErrMsg = new ReferenceType<String>();
			ReferenceType<Integer> _ID = new ReferenceType<Integer>();
			_ID.setValue(mailID.getMsg());

			if (mAppService.SaveNewEmail(reOldID, subject, fromAddr, replyAddr,
					toAddr, fileSize, account, fromSrc, charset, groupid,
					fileGuid, opCode, orgOpCode, custID, linkID, _ID, _ErrMsg)) {
				mailID.setMsg(_ID);
				errMsg.setMsg(_ErrMsg);
				return true;
			}

		} catch (Exception e) {
			errMsg.setMsg("网络异常");
		}
		return false;
	}

	/**
	 * Type and direction codes written into ParamStruct parameters.
	 */
	private static final int ftString = 0;
	private static final int ftInteger = 1;
	private static final int pdInput = 0;

	/**
	 * Runs procedure FTSP_20022 with input integers MailID and IsRead. errMsg gets the server's
	 * text whatever the result; an exception returns false and leaves errMsg as it was.
	 */
	public boolean setEmailRead(MsgCarrier<String> errMsg, int mailID,
			int isRead) {
		try {
			boolean rs;
			// 获取获取数据库的名字
			if ("".equals(mDBNAME)) {
				mDBNAME = mDBService.GetDBName();
			}
			ParamArray pProcParams = new ParamArray(2);
			// MailID
			ParamStruct p1 = new ParamStruct();
			VariantType v1 = new VariantType();
			v1.setAsInt32(mailID);
			p1.setFValue(v1);
			p1.setFDateType(ftInteger);
			p1.setFDirection(pdInput);
			p1.setFFieldLen(0);
			p1.setFName("MailID");
			pProcParams.addItem(p1);

			VariantType v2 = new VariantType();
			ParamStruct p2 = new ParamStruct();
			v2.setAsInt32(isRead);
			p2.setFValue(v2);
			p2.setFDateType(ftInteger);
			p2.setFDirection(pdInput);
			p2.setFFieldLen(0);
			p2.setFName("IsRead");
			pProcParams.addItem(p2);
			ReferenceType<ParamArray> rpProcParams = new ReferenceType<ParamArray>();
			ReferenceType<Integer> _ErrReturnNum = new ReferenceType<Integer>();
			ReferenceType<String> _ErrMsg = new ReferenceType<String>();
			rs = mDBService.ExecProc(mDBNAME, "FTSP_20022", pProcParams,
					rpProcParams, _ErrReturnNum, _ErrMsg);
			errMsg.setMsg(_ErrMsg);
			return rs;
		} catch (Exception e) {
			Log.i("Tag", "未读异常");
		}
		return false;
	}

	/**
	 * Runs FTSP_20037 with MailID, NewGroupID and the string OpCode (field length 10); an
	 * exception leaves the result false and no error text is reported.
	 */
	public boolean deleteEmail(String OpCode, int mailID, int NewGroupID,
			int laji) {
		ReferenceType<String> _ErrMsg = new ReferenceType<String>();
		boolean rs = false;
		try {
			// 获取获取数据库的名字
			if ("".equals(mDBNAME)) {
				mDBNAME = mDBService.GetDBName();
			}
			ParamArray pProcParams = new ParamArray(3);
			// MailID
			ParamStruct p1 = new ParamStruct();
			VariantType v1 = new VariantType();
			v1.setAsInt32(mailID);
			p1.setFValue(v1);
			p1.setFDateType(ftInteger);
			p1.setFDirection(pdInput);
			p1.setFFieldLen(0);
			p1.setFName("MailID");
			pProcParams.addItem(p1);

			VariantType v5 = new VariantType();
			ParamStruct p5 = new ParamStruct();
			v5.setAsInt32(NewGroupID);
			p5.setFValue(v5);
			p5.setFDateType(ftInteger);
			p5.setFDirection(pdInput);
			p5.setFFieldLen(0);
			p5.setFName("NewGroupID");
			pProcParams.addItem(p5);

			// OpCode
			VariantType v2 = new VariantType();
			ParamStruct p2 = new ParamStruct();
			v2.setAsString(OpCode);
			p2.setFValue(v2);
			p2.setFDateType(ftString);
			p2.setFDirection(pdInput);
			p2.setFFieldLen(10);
			p2.setFName("OpCode");
			pProcParams.addItem(p2);
			ReferenceType<ParamArray> rpProcParams = new ReferenceType<ParamArray>();
			ReferenceType<Integer> _ErrReturnNum = new ReferenceType<Integer>();
			rs = mDBService.ExecProc(mDBNAME, "FTSP_20037", pProcParams,
					rpProcParams, _ErrReturnNum, _ErrMsg);
		} catch (Exception e) {
		}
		return rs;
	}

	/**
	 * On success only attachInfo is set; on a false reply only errMsg, with the server's text.
	 */
	public boolean getEmailAttaInfos(MsgCarrier<String> errMsg, int mailID,
			MsgCarrier<String> attachInfo) {
		try {
			ReferenceType<String> _ErrMsg = new ReferenceType<String>();
			ReferenceType<String> _AttaInfos = new ReferenceType<String>();
			boolean rs = mAppService.GetEmailAttaInfos(mailID, _AttaInfos,
					_ErrMsg);
			if (rs) {
				attachInfo.setMsg(_AttaInfos);
				return rs;
			} else
				errMsg.setMsg(_ErrMsg);
		} catch (Exception e) {
			errMsg.setMsg("网络异常");
			e.printStackTrace();
		}
		return false;
	}
}

package com.brivozo.util;

import java.util.Locale;

/*
 * ----------------------------------------------------------------------------
 * Class: MIME.java
 * Using: 根据文件扩展名取得MIME类型，用于打开附件
 * ----------------------------------------------------------------------------
 */

public class MIME {

	// {扩展名, MIME类型}
	private static final String[][] MIME_MAP_TABLE = {
			{ ".3gp", "video/3gpp" },
			{ ".apk", "application/vnd.android.package-archive" },
			{ ".avi", "video/x-msvideo" },
			{ ".bmp", "image/bmp" },
			{ ".c", "text/plain" },
			{ ".conf", "text/plain" },
			{ ".cpp", "text/plain" },
			{ ".csv", "text/csv" },
			{ ".doc", "application/msword" },
			{ ".docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document" },
			{ ".eml", "message/rfc822" },
			{ ".gif", "image/gif" },
			{ ".gz", "application/x-gzip" },
			{ ".h", "text/plain" },
			{ ".htm", "text/html" },
			{ ".html", "text/html" },
			{ ".java", "text/plain" },
			{ ".jpeg", "image/jpeg" },
			{ ".jpg", "image/jpeg" },
			{ ".log", "text/plain" },
			{ ".m4a", "audio/mp4a-latm" },
			{ ".mov", "video/quicktime" },
			{ ".mp3", "audio/mpeg" },
			{ ".mp4", "video/mp4" },
			{ ".mpeg", "video/mpeg" },
			{ ".mpg", "video/mpeg" },
			{ ".ogg", "audio/ogg" },
			{ ".pdf", "application/pdf" },
			{ ".png", "image/png" },
			{ ".pps", "application/vnd.ms-powerpoint" },
			{ ".ppt", "application/vnd.ms-powerpoint" },
			{ ".pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation" },
			{ ".rar", "application/x-rar-compressed" },
			{ ".rtf", "application/rtf" },
			{ ".tar", "application/x-tar" },
			{ ".tgz", "application/x-compressed" },
			{ ".txt", "text/plain" },
			{ ".wav", "audio/x-wav" },
			{ ".wma", "audio/x-ms-wma" },
			{ ".wmv", "video/x-ms-wmv" },
			{ ".wps", "application/vnd.ms-works" },
			{ ".xls", "application/vnd.ms-excel" },
			{ ".xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet" },
			{ ".xml", "text/xml" },
			{ ".zip", "application/zip" } };

	/**
	 * 按扩展名（不区分大小写）查表，找不到或没有扩展名时返回通配类型，由系统列出所有应用
	 */
	public static String getMIMEType(String path) {
		String type = "*/*";
		int dotIndex = path.lastIndexOf(".");
		if (dotIndex < 0) {
			return type;
		}
		String end = path.substring(dotIndex).toLowerCase(Locale.US);
		for (int i = 0; i < MIME_MAP_TABLE.length; i++) {
			if (end.equals(MIME_MAP_TABLE[i][0])) {
				type = MIME_MAP_TABLE[i][1];
			}
		}
		return type;
	}
}

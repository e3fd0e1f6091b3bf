/*
 * Shows one customer for viewing and editing, or an empty form for a new one. onCreate wires the
 * views and starts either LoadTask or the card reader, and results from the country picker, the
 * card reader and LinkDetailActivity come back through onActivityResult. mInfo is the one shared
 * record: showInfo copies it to the form, readForm copies the form back, and SaveTask sends it, so
 * readForm must run before each save. Dictionary fields go from key to name when shown and from
 * name to key when read.
 */
package com.brivozo.custom.custinfo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brivozo.app.MsgCarrier;
import com.brivozo.app.R;
import com.brivozo.app.UserInfo;
import com.brivozo.custom.CountryNamesActivity;
import com.brivozo.custom.LinkDetailActivity;
import com.brivozo.custom.LinkerInfo;
import com.brivozo.util.Const;
import com.brivozo.util.Util;
import com.brivozo.util.VCFParser;
import com.brivozo.util.dict.DictBussType;
import com.brivozo.util.dict.DictCountry;
import com.brivozo.util.dict.DictCustGrade;
import com.brivozo.util.dict.DictCustType;
import com.brivozo.util.dict.DictFromSrc;
import com.brivozo.util.dict.DictMainProduct;
import com.brivozo.util.dict.DictNormal;
import com.brivozo.util.dict.DictProvince;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 客户资料：custid 大于0时查看并修改该客户及其联系人；EditMode 为 Const.MODE_ADD_MANNUAL 时手工新建，
 * 为 Const.MODE_ADD_BUSINESS_CARD 时先请名片识别程序返回 vCard 文本，填入新建表单。
 * Dictionary fields show the names of their entries and are saved as the keys the server keeps.
 */
public class CustomInfoActivity extends Activity {
	/**
	 * Intent extras read in onCreate: a custid of 0 or a missing one means a new customer, and a
	 * missing EditMode means Const.MODE_READ.
	 */
	public static final String KEY_CUSTID = "custid";
	public static final String KEY_EDIT_MODE = "EditMode";
	/** The action a business-card reader answers; it returns the card as vCard text under KEY_VCARD. */
	public static final String ACTION_SCAN_CARD = "com.brivozo.action.SCAN_BUSINESS_CARD";
	public static final String KEY_VCARD = "vcard";
	/**
	 * Request codes that onActivityResult tells apart, alongside LinkDetailActivity's REQUEST_ADD
	 * and REQUEST_EDIT.
	 */
	public static final int REQUEST_COUNTRY = 1;
	public static final int REQUEST_CARD = 2;

	private UserInfo userInfo;
	int mCustID;
	int mEditMode;
	/** The customer shown; fields the form does not show pass through to the save unchanged. */
	CustDetailInfo mInfo = new CustDetailInfo();
	/**
	 * LoadTask fills this list and onActivityResult updates it in place; showLinkers draws one row
	 * per entry, in list order.
	 */
	List<LinkerInfo> mLinkers = new LinkedList<LinkerInfo>();

	EditText mEtShortName, mEtCustNo, mEtName, mEtOpName, mEtType, mEtAddress, mEtCountry, mEtProvince,
			mEtCity, mEtZipCode, mEtTelNo, mEtFaxNo, mEtOpenBank, mEtAccount, mEtGrade, mEtMainProduct,
			mEtFromSrc, mEtBussType;
	LinearLayout mLlLinkers;
	Button mBtnSave;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		userInfo = UserInfo.getInstance();
		mCustID = getIntent().getIntExtra(KEY_CUSTID, 0);
		mEditMode = getIntent().getIntExtra(KEY_EDIT_MODE, Const.MODE_READ);
		setContentView(R.layout.list_cust_detail);

		mEtShortName = (EditText) findViewById(R.id.et_cust_shortname);
		mEtCustNo = (EditText) findViewById(R.id.et_cust_custno);
		mEtName = (EditText) findViewById(R.id.et_cust_name);
		mEtOpName = (EditText) findViewById(R.id.et_cust_opname);
		mEtType = (EditText) findViewById(R.id.et_cust_type);
		mEtAddress = (EditText) findViewById(R.id.et_cust_address);
		mEtCountry = (EditText) findViewById(R.id.et_cust_country);
		mEtProvince = (EditText) findViewById(R.id.et_cust_province);
		mEtCity = (EditText) findViewById(R.id.et_cust_city);
		mEtZipCode = (EditText) findViewById(R.id.et_cust_zipcode);
		mEtTelNo = (EditText) findViewById(R.id.et_cust_telno);
		mEtFaxNo = (EditText) findViewById(R.id.et_cust_faxno);
		mEtOpenBank = (EditText) findViewById(R.id.et_cust_openbank);
		mEtAccount = (EditText) findViewById(R.id.et_cust_account);
		mEtGrade = (EditText) findViewById(R.id.et_cust_grade);
		mEtMainProduct = (EditText) findViewById(R.id.et_cust_mainproduct);
		mEtFromSrc = (EditText) findViewById(R.id.et_cust_fromsrc);
		mEtBussType = (EditText) findViewById(R.id.et_cust_busstype);
		mLlLinkers = (LinearLayout) findViewById(R.id.ll_linkers);
		mBtnSave = (Button) findViewById(R.id.btn_cust_save);
		// With no key listener the operator-name field can't be typed into; it is filled only from
		// mInfo.OpName.
		mEtOpName.setKeyListener(null);
		((TextView) findViewById(R.id.tv_title)).setText(mCustID > 0 ? "客户资料" : "新建客户");

		findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		// The picker gets the country names and returns the chosen name, which readForm later maps
		// back to its key.
		findViewById(R.id.bt_country).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(CustomInfoActivity.this, CountryNamesActivity.class);
				intent.putExtra("countryname", new ArrayList<String>(DictCountry.getInstance().getNames()));
				startActivityForResult(intent, REQUEST_COUNTRY);
			}
		});
		findViewById(R.id.btn_cust_mainproduct).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// names is final so the item listener can index it with which, the tapped row; the
				// field receives the name, not the key.
				final String[] names = DictMainProduct.getInstance().getNames().toArray(new String[0]);
				new AlertDialog.Builder(CustomInfoActivity.this).setTitle("经营产品")
						.setItems(names, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								mEtMainProduct.setText(names[which]);
							}
						}).show();
			}
		});
		// Linkers belong to a saved customer, so a new one has none to add yet.
		Button btnLinkerAdd = (Button) findViewById(R.id.btn_linker_add);
		btnLinkerAdd.setVisibility(mCustID > 0 ? View.VISIBLE : View.GONE);
		btnLinkerAdd.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The new linker starts with this customer's id and OpCode, so LinkDetailActivity
				// saves it under this customer.
				LinkerInfo li = new LinkerInfo();
				li.CustID = mCustID;
				li.OpCode = mInfo.OpCode;
				Intent intent = new Intent(CustomInfoActivity.this, LinkDetailActivity.class);
				intent.putExtra(LinkDetailActivity.KEY_LINK_INFO, li);
				intent.putExtra(LinkDetailActivity.KEY_EDIT_MODE, 1);
				startActivityForResult(intent, LinkDetailActivity.REQUEST_ADD);
			}
		});
		mBtnSave.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The button stays disabled until SaveTask.onPostExecute, so a second tap can't
				// start another save while one runs. readForm runs here on the UI thread, so the
				// background save only reads mInfo.
				mBtnSave.setEnabled(false);
				readForm();
				new SaveTask().execute();
			}
		});

		// An existing customer is loaded, a new one from a card first asks the card reader, and a
		// manual new one starts from the empty mInfo.
		if (mCustID > 0) {
			new LoadTask().execute();
		} else if (mEditMode == Const.MODE_ADD_BUSINESS_CARD) {
			// If no app answers ACTION_SCAN_CARD, the start throws and the form stays empty for
			// manual entry.
			try {
				startActivityForResult(new Intent(ACTION_SCAN_CARD), REQUEST_CARD);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(this, "没有可用的名片识别程序", Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_COUNTRY && resultCode == RESULT_OK) {
			// Only a RESULT_OK result touches the field, so a cancelled picker leaves the country
			// as it was.
			mEtCountry.setText(data.getStringExtra("countryname"));
		} else if (requestCode == REQUEST_CARD && resultCode == RESULT_OK) {
			// The parsed card replaces mInfo as a whole, so anything typed before the scan is
			// lost; showInfo then maps its keys to names.
			mInfo = VCFParser.parseVcard(data.getStringExtra(KEY_VCARD));
			showInfo();
		} else if (resultCode == LinkDetailActivity.RESULT_OK) {
			LinkerInfo li = (LinkerInfo) data.getSerializableExtra(LinkDetailActivity.KEY_LINK_INFO);
			// An edited linker takes its old place; an added one goes to the end.
			for (int i = 0; i < mLinkers.size(); i++) {
				// Matching is by LinkID and every match is replaced; e.g. an edited linker with
				// LinkID 7 stored at index 2 is set back at index 2.
				if (requestCode == LinkDetailActivity.REQUEST_EDIT && mLinkers.get(i).LinkID == li.LinkID) {
					mLinkers.set(i, li);
				}
			}
			if (requestCode == LinkDetailActivity.REQUEST_ADD) {
				mLinkers.add(li);
			}
			// The rows are rebuilt from mLinkers, so the screen shows the changed values and
			// order.
			showLinkers();
		}
	}

	/** The name at pos of a dictionary's names, "" when pos is -1. */
	private static String nameAt(List<String> names, int pos) {
		// A lookup that found nothing gives -1, shown as an empty field instead of indexing the
		// list; e.g. pos 2 of [A, B, C] gives C.
		return pos < 0 ? "" : names.get(pos);
	}

	/** The position of a key in a dict_normal dictionary, whose getPostion looks up names. */
	private static int keyPos(DictNormal dict, String key) {
		// A linear scan compares each entry's key from getSelection; a key found nowhere gives -1,
		// which nameAt shows as an empty field.
		for (int i = 0; i < dict.size(); i++) {
			if (dict.getSelection(i).equals(key)) {
				return i;
			}
		}
		return -1;
	}

	private void showInfo() {
		mEtShortName.setText(mInfo.Shortname);
		mEtCustNo.setText(mInfo.CustNo);
		mEtName.setText(mInfo.CustName);
		mEtOpName.setText(mInfo.OpName);
		// Key to position to name: the position of the stored key picks the entry of getNames to
		// show.
		mEtType.setText(nameAt(DictCustType.getInstance().getNames(), DictCustType.getInstance().getPosition(mInfo.GroupType)));
		mEtAddress.setText(mInfo.Address);
		mEtCountry.setText(nameAt(DictCountry.getInstance().getNames(), DictCountry.getInstance().getPostion(mInfo.Country)));
		mEtProvince.setText(nameAt(DictProvince.getInstance().getNames(), DictProvince.getInstance().getPosition(mInfo.Province)));
		mEtCity.setText(mInfo.City);
		mEtZipCode.setText(mInfo.ZipCode);
		mEtTelNo.setText(mInfo.TelNo);
		mEtFaxNo.setText(mInfo.FaxNo);
		mEtOpenBank.setText(mInfo.OpenBank);
		mEtAccount.setText(mInfo.AccountNo);
		mEtGrade.setText(nameAt(DictCustGrade.getInstance().getNames(), DictCustGrade.getInstance().getPosition(mInfo.CustGrade)));
		// Main product, source and business type find the key's position through keyPos.
		mEtMainProduct.setText(nameAt(DictMainProduct.getInstance().getNames(), keyPos(DictMainProduct.getInstance(), mInfo.MainProduct)));
		mEtFromSrc.setText(nameAt(DictFromSrc.getInstance().getNames(), keyPos(DictFromSrc.getInstance(), mInfo.CustFromSrc)));
		mEtBussType.setText(nameAt(DictBussType.getInstance().getNames(), keyPos(DictBussType.getInstance(), mInfo.BussType)));
	}

	/** Takes the form into mInfo, dictionary names back to their keys. */
	private void readForm() {
		// Every text is trimmed, so surrounding spaces are never saved and the name lookups below
		// compare names without them.
		mInfo.Shortname = mEtShortName.getText().toString().trim();
		mInfo.CustNo = mEtCustNo.getText().toString().trim();
		mInfo.CustName = mEtName.getText().toString().trim();
		// The index of the shown name in getNames is the position whose key getSelection returns,
		// the reverse of showInfo.
		mInfo.GroupType = DictCustType.getInstance().getSelection(DictCustType.getInstance().getNames().indexOf(mEtType.getText().toString().trim()));
		mInfo.Address = mEtAddress.getText().toString().trim();
		mInfo.Country = DictCountry.getInstance().getSelection(DictCountry.getInstance().getNames().indexOf(mEtCountry.getText().toString().trim()));
		mInfo.Province = DictProvince.getInstance().getSelection(DictProvince.getInstance().getNames().indexOf(mEtProvince.getText().toString().trim()));
		mInfo.City = mEtCity.getText().toString().trim();
		mInfo.ZipCode = mEtZipCode.getText().toString().trim();
		mInfo.TelNo = mEtTelNo.getText().toString().trim();
		mInfo.FaxNo = mEtFaxNo.getText().toString().trim();
		mInfo.OpenBank = mEtOpenBank.getText().toString().trim();
		mInfo.AccountNo = mEtAccount.getText().toString().trim();
		mInfo.CustGrade = DictCustGrade.getInstance().getSelection(DictCustGrade.getInstance().getNames().indexOf(mEtGrade.getText().toString().trim()));
		// These three take the name's position from the dictionary's getPostion instead of indexOf
		// on getNames.
		mInfo.MainProduct = DictMainProduct.getInstance().getSelection(DictMainProduct.getInstance().getPostion(mEtMainProduct.getText().toString().trim()));
		mInfo.CustFromSrc = DictFromSrc.getInstance().getSelection(DictFromSrc.getInstance().getPostion(mEtFromSrc.getText().toString().trim()));
		mInfo.BussType = DictBussType.getInstance().getSelection(DictBussType.getInstance().getPostion(mEtBussType.getText().toString().trim()));
	}

	private void showLinkers() {
		// Old rows are removed first, so calling this again after a change doesn't duplicate them.
		mLlLinkers.removeAllViews();
		for (final LinkerInfo li : mLinkers) {
			// Inflating with the container as parent but not attached gives the row that
			// container's layout params; addView attaches it below.
			View row = LayoutInflater.from(this).inflate(R.layout.list_item_cust_linker, mLlLinkers, false);
			((TextView) row.findViewById(R.id.et_linkname)).setText(li.LinkName);
			((TextView) row.findViewById(R.id.et_linkheadship)).setText(li.HeadShip);
			((TextView) row.findViewById(R.id.et_linktelno)).setText(li.LinkTel);
			((TextView) row.findViewById(R.id.et_linkemail)).setText(li.LinkEmail);
			// The listener holds this row's LinkerInfo, which LinkDetailActivity edits; the result
			// is matched back by LinkID under REQUEST_EDIT.
			row.findViewById(R.id.btn_edit_linker).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent(CustomInfoActivity.this, LinkDetailActivity.class);
					intent.putExtra(LinkDetailActivity.KEY_LINK_INFO, li);
					startActivityForResult(intent, LinkDetailActivity.REQUEST_EDIT);
				}
			});
			mLlLinkers.addView(row);
		}
	}

	/**
	 * Fetches the customer and its linkers off the UI thread behind a wait dialog. Only the
	 * customer record decides success, and mErrMsg collects the server's error text for the
	 * failure toast.
	 */
	private class LoadTask extends AsyncTask<String, Boolean, Boolean> {
		private ProgressDialog mDialog;
		MsgCarrier<String> mErrMsg = new MsgCarrier<String>();

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mDialog = Util.getWaitDialog(CustomInfoActivity.this, "正在获取客户资料");
			mDialog.show();
		}

		@Override
		protected Boolean doInBackground(String... params) {
			// An empty reply means failure, and mErrMsg then holds the reason shown in
			// onPostExecute.
			String json = userInfo.getCustDetailInfo(mErrMsg, mCustID);
			if (json.length() == 0) {
				return false;
			}
			// The reply is an array and its first element is this customer. mInfo is set here but
			// shown only in onPostExecute, on the UI thread.
			mInfo = CustDetailInfo.getCustDetailInfos(json).get(0);
			List<LinkerInfo> linkers = LinkerInfo.getLinkerInfos(userInfo.getLinkers(mErrMsg, mCustID));
			// A null linker list leaves mLinkers empty, and the load still counts as a success.
			if (linkers != null) {
				mLinkers.addAll(linkers);
			}
			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			// The dialog is dismissed on both outcomes; on failure the form stays as it was.
			mDialog.dismiss();
			if (result) {
				showInfo();
				showLinkers();
			} else {
				Toast.makeText(CustomInfoActivity.this, "获取客户资料失败：" + mErrMsg.getMsg(), Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Sends mInfo to the server. An existing customer goes through editCustomInfo with every field
	 * of the record; a new one goes through newCustomInfo with the form fields and fixed values
	 * for the rest.
	 */
	private class SaveTask extends AsyncTask<String, Boolean, Boolean> {
		private ProgressDialog mDialog;
		MsgCarrier<String> mErrMsg = new MsgCarrier<String>();

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mDialog = Util.getWaitDialog(CustomInfoActivity.this, "正在保存客户资料");
			mDialog.show();
		}

		@Override
		protected Boolean doInBackground(String... params) {
			// readForm filled mInfo before execute was called, so this reads a finished record.
			CustDetailInfo c = mInfo;
			// For an edit, fields the form lacks, such as ParentID or ShopID, go back as they were
			// loaded, so saving does not clear them.
			if (mCustID > 0) {
				return userInfo.editCustomInfo(mCustID, c.Shortname, c.OpCode, c.CustNo, c.GroupType, c.CustName,
						c.Address, c.Country, c.Province, c.City, c.ZipCode, c.TelNo, c.FaxNo, c.OpenBank, c.AccountNo,
						c.CustGrade, c.MainProduct, c.CustFromSrc, c.BussType, c.ParentID, c.CopyID, c.PhotoNum,
						c.FileNum, c.IsAutoNo, c.CustColor, c.Summary, c.Continent, c.OperPurview, c.ShopLoginName,
						c.ShopPassword, c.IsSyncShop, c.ShopRegisterID, c.ShopID, c.ApproveStatus, mErrMsg, c.ShareLink);
			}
			// The arguments between BussType and mErrMsg are fixed empty strings and one null, not
			// values from mInfo; ShareLink and Linkww do come from it.
			return userInfo.newCustomInfo(c.Shortname, c.CustNo, c.GroupType, c.CustName, c.Address, c.Country,
					c.Province, c.City, c.ZipCode, c.TelNo, c.FaxNo, c.OpenBank, c.AccountNo, c.CustGrade,
					c.MainProduct, c.CustFromSrc, c.BussType, "", "", null, "", "", "", "", "", "", "", mErrMsg,
					c.ShareLink, c.Linkww);
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			mDialog.dismiss();
			// The save button is enabled again whatever the outcome, so a failed save can be tried
			// again.
			mBtnSave.setEnabled(true);
			if (!result) {
				Toast.makeText(CustomInfoActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
				return;
			}
			Toast.makeText(CustomInfoActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
			// A new customer is done once saved; the caller's list shows it when reloaded.
			if (mCustID == 0) {
				setResult(RESULT_OK);
				finish();
			}
		}
	}
}

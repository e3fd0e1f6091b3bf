/*
 * Shows a country list passed in through the "countryname" extra and returns the one the user
 * taps. onCreate sorts the names by pinyin, binds them to the list through ContactAdapter, and
 * hands a side letter bar both the list and a floating index text. Each row's adapter shows a
 * letter header only where the letter changes from the row above, so the sort has to come before
 * any row is drawn. A tap puts the name back under "countryname" in a RESULT_OK result and
 * finishes the activity.
 */
package com.brivozo.custom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.brivozo.app.R;
import com.brivozo.custom.custinfo.CustomInfoActivity;
import com.brivozo.util.PingYinUtil;
import com.brivozo.util.SideBar;
import com.brivozo.util.Util;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CountryNamesActivity extends Activity {
	
	/**
	 * Shared by onCreate, which sorts it in place, and by every adapter method, which read it by
	 * position.
	 */
	List<String> lists;
	private SideBar sidebar;//侧边字母索引
	private ListView country;
	private TextView 	mDialogText;//点击sidebar后出现的提示文本，如A、B、C等
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = this.getIntent();
		// An unchecked cast: the extra has to hold a List<String>, or the sort and the adapter
		// fail on it.
		lists = (List<String>) intent.getSerializableExtra("countryname");
		// The letter headers compare each row with the one before, so the names go in pinyin order.
		Collections.sort(lists, new PinyinComparator());
		setContentView(R.layout.countryname);
		country = (ListView) findViewById(R.id.llst_country_name);
		ContactAdapter adapter = new ContactAdapter();
		// The index text's layout is added to the window's root view rather than the content view,
		// so it sits above the list, and findViewById still finds it there.
		LayoutInflater inflater = LayoutInflater.from(this);
		//初始化dialog并设置VISIBILITY
		inflater.inflate(R.layout.list_position,
			(ViewGroup) getWindow().getDecorView().getRootView());
		mDialogText = (TextView)findViewById(R.id.indexDlgTv);
		mDialogText.setVisibility(View.INVISIBLE);
		
		//初始化SideBar，并为其设置TextView和ListView
		sidebar = (SideBar)findViewById(R.id.country_sidebar);
		sidebar.setTextView(mDialogText);
		country.setAdapter(adapter);
		sidebar.setListView(country);
		}
	
	//点击当前item时回传国籍名称
	public boolean onKeyDown(int keyCode, KeyEvent event, String nameString) {
	Intent intent= new Intent(this,CustomInfoActivity.class);
	intent.putExtra("countryname",nameString);
	setResult(RESULT_OK, intent);
	finish();
	// The result and finish are already set when the event goes up to the Activity.
	return super.onKeyDown(keyCode, event);
	}
	
	class ContactAdapter extends BaseAdapter implements SectionIndexer {

		@Override
		public int getCount() {
			return lists.size();
		}

		@Override
		public Object getItem(int position) {
			return lists.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			String nickName = lists.get(position).toString();
			final ViewHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(CountryNamesActivity.this).inflate(
						R.layout.item_country_ad, null);
				holder = new ViewHolder();
				holder.tvCatalog = (TextView) convertView.findViewById(R.id.contactitem_catalog);
				holder.tvNick = (TextView) convertView.findViewById(R.id.item_country_id);
				
				
				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			String catalog;
			if ("".equals(nickName)) {
				nickName = "    ";
			}
			// If the first-letter conversion throws, the outer catch only logs it, and a recycled
			// row keeps its old header.
			try {
				catalog = Util.converterToFirstSpell(nickName).substring(0,
						1);
				// Row 0 always shows its letter. A row whose letter is "B" after a row with "A"
				// shows "B"; a second "B" row hides its header.
				if (position == 0) {
					holder.tvCatalog.setVisibility(View.VISIBLE);
					holder.tvCatalog.setText(catalog);
				} else {
					try {
						String lastCatalog = Util.converterToFirstSpell(
								lists.get(position - 1)
										.toString()).substring(0,
								1);
						if (catalog.equals(lastCatalog)) {
							holder.tvCatalog.setVisibility(View.GONE);
						} else {
							holder.tvCatalog.setVisibility(View.VISIBLE);
							holder.tvCatalog.setText(catalog);
						}
					} catch (Exception e) {
						// The previous name gives no letter, so this row starts a new one.
						holder.tvCatalog.setVisibility(View.VISIBLE);
						holder.tvCatalog.setText(catalog);
						e.printStackTrace();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			holder.tvNick.setText(lists.get(position).toString());
			// The tag carries the full name to mClick, because one listener serves every row.
			holder.tvNick.setTag(lists.get(position).toString());
			holder.tvNick.setOnClickListener(mClick);
			return convertView;
		}

		private class ViewHolder {
			TextView tvCatalog;
			TextView tvNick;
		}

		@Override
		public int getSectionForPosition(int position) {
			// Every position reports section 0.
			return 0;
		}
		
		View.OnClickListener mClick = new View.OnClickListener(){
			private String nameString;
			
			public void onClick(View v) {
				nameString = (String)v.getTag();
				onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.KEYCODE_BACK, 0), nameString);
			}
		};

		@Override
		public Object[] getSections() {
			return null;
		}

		/**
		 * A linear scan for the first row whose upper-cased first letter has the char code
		 * section, e.g. 66 finds the first 'B' row. Rows whose conversion throws are skipped, and
		 * -1 means no row matched.
		 */
		@Override
		public int getPositionForSection(int section) {
			for (int i = 0; i < lists.size(); i++) {
				String l;
				try {
					l = Util.converterToFirstSpell(
							lists.get(i)).substring(0,
							1);
					char firstChar = l.toUpperCase().charAt(0);
					if (firstChar == section) {
						return i;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return -1;
		}
	}
	
	/**
	 * Orders by the pinyin strings with String.compareTo, which compares UTF-16 code units and is
	 * case-sensitive.
	 */
	private class PinyinComparator implements Comparator<String> {

		@Override
		public int compare(String o1, String o2) {
			String str1 = PingYinUtil.getPingYin(o1);
			String str2 = PingYinUtil.getPingYin(o2);
			return str1.compareTo(str2);
		}

	};

}

package com.brivozo.module.quotation;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.brivozo.app.QuotationCenter.GoodsInfo;
import com.brivozo.app.R;
import com.brivozo.app.UserInfo;

/**
 * 商品详情Activity，显示报价单QuotationNO中编号为GoodsCode的商品
 */
public class GoodsActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quotation_goods);
		GoodsInfo info = UserInfo.getInstance().getCurOpQuotationCenter().getGoodsInfo(
				getIntent().getStringExtra("QuotationNO"), getIntent().getStringExtra("GoodsCode"));
		setText(R.id.quotation_goods_barcode, info.BarCode);
		setText(R.id.quotation_goods_cnname, info.GoodsCName);
		setText(R.id.quotation_goods_enname, info.GoodsEName);
		setText(R.id.quotation_goods_unit_amount, info.QuotePrice);
		setText(R.id.quotation_goods_amount, info.GoodsNum);
		setText(R.id.quotation_goods_unit_count, info.NumPerPiece);
		setText(R.id.quotation_goods_unit_grossweight, info.GrossWeight);
		setText(R.id.quotation_goods_amount_grossweight, info.SubtotalGross);
		setText(R.id.quotation_goods_unit_netweight, info.NetWeight);
		setText(R.id.quotation_goods_amount_netweight, info.SubtotalNet);
		setText(R.id.quotation_goods_unit_bulk, info.GoodsBulk);
		setText(R.id.quotation_goods_amount_bulk, info.SubtotalBulk);
		setText(R.id.quotation_goods_pack_desc, info.PackageDesc);
		setText(R.id.quotation_goods_spec, info.GoodsSpec);
		setText(R.id.quotation_goods_color, info.Color);
		setText(R.id.quotation_goods_minorder, info.MinOrder);
		setText(R.id.quotation_goods_supplyerName, info.SupplyerName);
		setText(R.id.quotation_goods_cndesc, info.GoodsCDesc);
		setText(R.id.quotation_goods_endesc, info.GoodsEDesc);
	}

	// 空字段显示为空
	private void setText(int id, Object value) {
		((TextView) findViewById(id)).setText(value == null ? "" : value.toString());
	}
}

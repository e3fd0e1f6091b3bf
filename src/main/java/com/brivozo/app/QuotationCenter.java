/*
 * Keeps one operator's quotations and their goods lines in memory, parsing both lazily from JSON
 * with Gson. getQuotationList and getQuotation fill quotationList on first use; getGoodsList finds
 * a quotation by QuotedNo and fills its goodsList on first access, and getGoodsInfo and
 * deleteGoods build on it. Removals go through List.remove, which matches by reference because
 * neither inner class overrides equals.
 */
package com.brivozo.app;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * 报价中心。
 * 包含当前登录操作员的所有报价信息和方法
 */
public final class QuotationCenter {
	//货物信息类
	public class GoodsInfo{
		public String BarCode;//条码
		public int BoxNum;
		public int Color;//颜色
		public int GoodsBulk;//货物体积
		public String GoodsCDesc;//货物描述(中文描述)
		public String GoodsCName;//货物名称(中文名称)
		public String GoodsCode;//货物编号
		public String GoodsEDesc;//货物描述（英文描述）
		public String GoodsEName;//货物名称（英文名称）
		public String GoodsSpec;//货物规格
		public String GoodsUnit;//单位
		public int GrossWeight;//毛重
		public int ID;//ID
		public int MinOrder;//最低起订量
		public int NetWeight;//净重
		public String PackageDesc;//包装描述（中文）
		public int ProductID;//产品ID
		public int FCQuotePrice;
		public int FOBPrice;
		public int GoodsNum;//:总量
		public int NumPerPiece;//:每件数
		public int PieceNum;//:件数
		public int QuotePrice;//单价
		public int QuotedID;//详细ID
		public int SortID;
		public int SpecID;//规格ID
		public String SpecNo;
		public int SubtotalBulk;//:小计体积
		public int SubtotalGross;//:小计毛重
		public int SubtotalNet;//:小计净重
		public int SupplyerId;
		public String SupplyerName;//供应商
		@Override
		public String toString(){
			return "商品名称:" + GoodsCName + "\n商品单价:" + QuotePrice + "采购量:" + GoodsNum;
		}
	}
	//报价单信息类
	public static class QuotationInfo{
		public String Country;//国家
		public int CustID = -1;//=====报价人ID，默认-1
		public String CustName;//=====名称=====报价人
		public String CustOpCode;//=====报价操作员
		public String CustOpName;
		public Date CreateTime;//=====创建时间
		/**
		 * Null means not loaded yet; getGoodsList calls loadGoodsList only while this is null.
		 */
		public List<GoodsInfo> goodsList;
		public int ID;//=====报价单ID
		public Date LimitPeriod;//=====有效日期
		public String Linker;//=====联系人
		public String Memo;//=====备注
		public String OpCode;//=====报价操作员代码
		public String OpName;//=====操作员
		public String QuotedNo;//=====编号
		public Date QuotedDate;//=====报价日期
		public boolean SyncStatus;//=====同步状态
		public String TelNo;//=====电话
		public float TotalMonery;//=====总价
		public int MoneyKindID;//=====币种ID
		public int PriceTermID;//=====条款ID
		
		@Override
		public String toString(){
			return "采购单号:" + QuotedNo + "\n采购单名称:" + CustName;
		}
	}
	
	private UserInfo userInfo;
	/**
	 * Null until the first getQuotationList or getQuotation call runs loadQuotationList; after
	 * that it is not reloaded, even if the load left it empty.
	 */
	private List<QuotationInfo> quotationList;
	
	public QuotationCenter(UserInfo userInfo){
		this.userInfo = userInfo;
	}
	
	/**
	 * 删除报价单中的某个物品
	 * @param quotationNo 报价单编号
	 * @param goodsNo 物品编号
	 * @return
	 */
	public boolean deleteGoods(String quotationNo,String goodsNo){
		boolean ret = false;
		List<GoodsInfo> gInfoList = getGoodsList(quotationNo);
		if (gInfoList != null) {
			GoodsInfo gInfo = getGoodsInfo(quotationNo,goodsNo);
			// gInfo is the stored object itself, so removal by reference finds it; when no line
			// matches, gInfo is null and remove returns false unless the list holds a null.
			ret = gInfoList.remove(gInfo);
		}
		return ret;
	}
	
	/**
	 * 获取物品详细信息
	 * @param quotationNo 报价单编号
	 * @param goodsNo 物品编号
	 * @return
	 */
	public GoodsInfo getGoodsInfo(String quotationNo,String goodsNo){
		List<GoodsInfo> goodsList = getGoodsList(quotationNo);
		if (goodsList != null) {
			for (GoodsInfo tmp : goodsList) {
				// A null goodsNo matches lines whose GoodsCode is null, as in every line parsed
				// from loadGoodsList's JSON, which has no GoodsCode key.
				if (goodsNo == null ? tmp.GoodsCode == null : goodsNo.equals(tmp.GoodsCode)) {
					return tmp;
				}
			}
		}
		return null;
	}
	
	/**
	 * 获取报价单中的物品列表
	 * @param quotationNo 报价单No
	 * @return 物品列表，或者null
	 */
	public List<GoodsInfo> getGoodsList(String quotationNo){
		QuotationInfo qInfo = getQuotation(quotationNo);
		if (qInfo != null) {
			if (qInfo.goodsList == null) {//=====获取报价单中的详细商品列表
				// A load that finds no lines still leaves an empty goodsList, so this call returns
				// null but later calls return that empty list without reloading.
				if (!loadGoodsList(qInfo)) {
					return null;
				}
			}
			return qInfo.goodsList;
		}else {
			return null;
		}
	}
	
	/**
	 * 删除报价单
	 * @param qInfo 要删除的报价单
	 * @return
	 */
	public boolean deleteQuotation(QuotationInfo qInfo){
		// Does not load the list itself: call getQuotationList or getQuotation first, and pass an
		// object they returned.
		return quotationList.remove(qInfo);
	}
	
	/**
	 * 获取指定ID的报价单信息
	 * @param quotationNo 指定报价单NO 
	 * @return 对应报价单信息或null
	 */
	public QuotationInfo getQuotation(String quotationNo){
		// The || loads only on first use; quotationNo must be non-null since equals is called on
		// it, and the first matching entry wins, so with four entries all numbered "1"
		// getQuotation("1") returns the first.
		if (quotationList != null || loadQuotationList()) {
			for (QuotationInfo tmp : quotationList) {
				if (quotationNo.equals(tmp.QuotedNo)) {
					return tmp; 
				}
			}
		}
		return null;
	}
	
	/**
	 * 获取当前操作员的报价单列表
	 * @return 报价单列表
	 */
	public List<QuotationInfo> getQuotationList(){
		// Null only when the first load finds no entries; later calls return the cached list,
		// empty or not.
		if (quotationList != null || loadQuotationList()) {
			return quotationList;
		}else {
			return null;
		}
	}
	
	/**
	 * 获取当前操作员的报价单列表
	 * @return 加载成功
	 */
	private boolean loadQuotationList(){
		boolean ret = false;
		String qListJson = "[{\"QuotedNo\":\"1\",\"CustName\":\"阿基姆\"},{\"QuotedNo\":\"1\",\"CustName\":\"阿基姆\"},{\"QuotedNo\":\"1\",\"CustName\":\"阿基姆\"},{\"QuotedNo\":\"1\",\"CustName\":\"阿基姆\"}]";
		if (!(qListJson == null | qListJson.isEmpty())) {
			Type type = new TypeToken<List<QuotationInfo>>(){}.getType();
			quotationList = new Gson().fromJson(qListJson, type);
			// Success needs a non-empty result, but quotationList is assigned either way.
			if (!(quotationList == null | quotationList.isEmpty())) {
				ret = true;
			}
		}
		return ret;
	}
	
	/**
	 * 获取报价单的物品列表
	 * @param qInfo 报价单信息
	 * @return 物品列表 加载成功
	 */
	private boolean loadGoodsList(QuotationInfo qInfo){
		boolean ret = false;
		String goodsListJson = "[{\"GoodsCName\":\"安魂片\",\"QuotePrice\":\"3000\",\"GoodsNum\":\"5\"},{\"GoodsCName\":\"安魂片\",\"QuotePrice\":\"3000\",\"GoodsNum\":\"5\"},{\"GoodsCName\":\"安魂片\",\"QuotePrice\":\"3000\",\"GoodsNum\":\"5\"},{\"GoodsCName\":\"安魂片\",\"QuotePrice\":\"3000\",\"GoodsNum\":\"5\"}]";
		if (!(goodsListJson == null | goodsListJson.isEmpty())) {
			Type type = new TypeToken<List<GoodsInfo>>(){}.getType();
			// Stored on qInfo before the check, so goodsList is set even when false is returned.
			qInfo.goodsList = new Gson().fromJson(goodsListJson, type);
			if (!(qInfo.goodsList == null | qInfo.goodsList.isEmpty())) {
				ret = true;
			}
		}
		return ret;
	}
	
}

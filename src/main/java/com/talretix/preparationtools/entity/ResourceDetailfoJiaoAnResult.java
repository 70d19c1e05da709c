/*
 * Holds a parsed resource-detail response and fills itself in parseObject, which returns this so
 * the call can be chained onto the constructor. Code, message and shiChangZiYuanId are copied as
 * strings, and fastjson turns the list and haoYouYiDuJiLuList texts into typed lists. The nested
 * shiJuanList object is then walked with org.json into a ShiJuanTiMuList of question blocks.
 */
package com.talretix.preparationtools.entity;

import com.alibaba.fastjson.JSON;

import in.srain.cube.request.JsonData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResourceDetailfoJiaoAnResult extends BaseInfo {
	private List<ResourceDetailfoJiaoAnInfo> list;
	private List<HaoYouYiDuJiLuList> haoYouYiDuJiLuList;
	private String shiChangZiYuanId;
	private ShiJuanTiMuList shiJuanList;

	public List<ResourceDetailfoJiaoAnInfo> getList() {
		return list;
	}

	public void setList(List<ResourceDetailfoJiaoAnInfo> list) {
		this.list = list;
	}

	public List<HaoYouYiDuJiLuList> getHaoYouYiDuJiLuList() {
		return haoYouYiDuJiLuList;
	}

	public void setHaoYouYiDuJiLuList(List<HaoYouYiDuJiLuList> haoYouYiDuJiLuList) {
		this.haoYouYiDuJiLuList = haoYouYiDuJiLuList;
	}

	public String getShiChangZiYuanId() {
		return shiChangZiYuanId;
	}

	public void setShiChangZiYuanId(String shiChangZiYuanId) {
		this.shiChangZiYuanId = shiChangZiYuanId;
	}

	public ShiJuanTiMuList getShiJuanList() {
		return shiJuanList;
	}

	public void setShiJuanList(ShiJuanTiMuList shiJuanList) {
		this.shiJuanList = shiJuanList;
	}

	/**
	 * Everything set before the try block stays set even if the shiJuanList part throws.
	 */
	public ResourceDetailfoJiaoAnResult parseObject(JsonData object) {
		this.setCode(object.optString("code"));
		this.setMessage(object.optString("message"));
		this.setList(JSON.parseArray(object.optString("list"),
				ResourceDetailfoJiaoAnInfo.class));
		this.setHaoYouYiDuJiLuList(JSON.parseArray(object.optString("haoYouYiDuJiLuList"), HaoYouYiDuJiLuList.class));
		this.setShiChangZiYuanId(object.optString("shiChangZiYuanId"));
		try {
			// If the shiJuanList text is not a JSON object, this throws JSONException. The catch
			// prints it, and shiJuanList keeps its earlier value, which is null on a fresh
			// instance.
			JSONObject shiJuanListInfoJson = new JSONObject(object.optString("shiJuanList"));

			ShiJuanTiMuList shiJuanTiMuList = new ShiJuanTiMuList();
			shiJuanTiMuList.setResult(shiJuanListInfoJson.optString("result"));
			shiJuanTiMuList.setMessage(shiJuanListInfoJson.optString("message"));
			shiJuanTiMuList.setName(shiJuanListInfoJson.optString("name"));

			JSONArray jsonArray = new JSONArray(shiJuanListInfoJson.optString("list"));

			List<ShiJuanTiMuListDetail> shiJuanTiMuListDetails = null;
			// An empty array leaves the detail list null. The loop then runs zero times, so
			// setList receives null rather than an empty list.
			if (jsonArray == null || jsonArray.length() == 0) {
				shiJuanTiMuListDetails = null;// list为空直接设置空

			} else {
				shiJuanTiMuListDetails = new ArrayList<ShiJuanTiMuListDetail>();

			}
			int jsonArrayLength = jsonArray.length();
			for (int i = 0; i <jsonArrayLength; i++) {
				JSONObject info = (JSONObject) jsonArray.get(i);

				// Each block keeps its questions under a one-based key: the block at i = 0 is read
				// from key "1" and the block at i = 2 from key "3". If that key is missing,
				// optString gives an empty string and the JSONArray constructor throws, which ends
				// all of the paper parsing.
				JSONArray tiMuXuanXianJson = new JSONArray(info.optString("" + (i + 1)));// 题目列表
				List<ShiJuanTiMuInfo> tiMuXuanXiangs = new ArrayList<ShiJuanTiMuInfo>();// 题目列表

				ShiJuanTiMuListDetail shiJuanTiMuListDetail = new ShiJuanTiMuListDetail();
				int tiMuXuanXianLength = tiMuXuanXianJson.length();
				for (int j = 0; j < tiMuXuanXianLength; j++) {
					JSONObject tiMuXuanXianInfo = (JSONObject) tiMuXuanXianJson
							.get(j);

					// Each question's fields are copied from same-named keys with optString, which
					// yields an empty string for a missing key instead of null.
					ShiJuanTiMuInfo tiMuListInfo = new ShiJuanTiMuInfo();
					// 解析选项列表

					tiMuListInfo
							.setExplain(tiMuXuanXianInfo.optString("explain"));
					tiMuListInfo.setExerciseId(tiMuXuanXianInfo
							.optString("exerciseId"));
					tiMuListInfo.setKeywords(tiMuXuanXianInfo
							.optString("keywords"));
					tiMuListInfo.setAnswers(tiMuXuanXianInfo
							.optString("answers"));
					tiMuListInfo.setKnowseriesnames(tiMuXuanXianInfo
							.optString("knowseriesnames"));
					tiMuListInfo.setContent(tiMuXuanXianInfo
							.optString("content"));

					tiMuXuanXiangs.add(tiMuListInfo);// 解析选项列表
				} // for tiMuXuanXianLength

				shiJuanTiMuListDetail.setXuanXiang(tiMuXuanXiangs);
				// Zero-based, unlike the one-based key read above, so the block read from key "1"
				// gets index "0".
				shiJuanTiMuListDetail.setIndex("" + i);
				shiJuanTiMuListDetail.setPaperBlocksName(info.optString("paperBlocksName"));

				shiJuanTiMuListDetails.add(shiJuanTiMuListDetail);

			}

			shiJuanTiMuList.setList(shiJuanTiMuListDetails);
			this.setShiJuanList(shiJuanTiMuList);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return this;
	}
}

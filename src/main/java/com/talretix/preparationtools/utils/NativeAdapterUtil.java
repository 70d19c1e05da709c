/*
 * Picks items out of a flat MuLuInfo list by fuId. The root is the first item whose fuId is null
 * or empty, or null if there is none. filterChildren returns, in list order, every item whose fuId
 * equals the given one.
 */
package com.talretix.preparationtools.utils;

import com.talretix.preparationtools.entity.MuLuInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NativeAdapterUtil {

	public static MuLuInfo findRootItem(List<MuLuInfo> items) {
		MuLuInfo rootItem = null;

		Iterator<MuLuInfo> iterator = items.iterator();
		while (iterator.hasNext()) {
			MuLuInfo item = iterator.next();
			if (item.getFuId() == null || item.getFuId().equals("")) {
				rootItem = item;
				break;
			}
		}
		return rootItem;
	}

	public static List<MuLuInfo> filterChildren(List<MuLuInfo> originalList, String fuId) {
		List<MuLuInfo> resultList = new ArrayList<MuLuInfo>();
		Iterator<MuLuInfo> iterator = originalList.iterator();
		while (iterator.hasNext()) {
			MuLuInfo elementInfo = iterator.next();
			// A null fuId matches nothing and yields an empty list.
			if (null != fuId && null != elementInfo.getFuId() && elementInfo.getFuId().equals(fuId)) {
				resultList.add(elementInfo);
			}
		}
		return resultList;
	}

}

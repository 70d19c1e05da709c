/*
 * Converts between the Chinese labels shown in the filter lists and the numeric codes for stage,
 * subject, grade, source, price, sort, resource type, flow and notice. The public arrays hold the
 * options, mostly led by "全部", which means no filter. Private maps, filled once in the static
 * block, drive the name-to-code lookups. Reverse lookups scan those maps' entries. A second set of
 * helpers maps positions in fixed, locally built lists to names and turns parse or index errors
 * into fallback strings. Price ranges convert to and from [min, max] bounds by matching entries of
 * priceRanges.
 */
package com.talretix.preparationtools.utils;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class Dictionary {
    /**
     * getPriceRange and getPriceRangeName match labels by their position in this array, so
     * reordering or renaming an entry changes both conversions; index 0 means no price bound.
     */
    public static String[] priceRanges = {"全部","50以下","50-100","100-200","200-500","500-1000"};
	/**
	 * Positions equal the codes in stageIds, e.g. 小学 at index 1 has id 1.
	 */
	public static String[] stages = {"全部","小学", "初中", "高中"};
	/**
	 * Same order as subjectIds and the list in subjectNameFromIndex, so position is the subject
	 * id, e.g. 物理 at index 5 has id 5.
	 */
	public static String[] subjects = {"全部", "语文", "数学", "英语", "科学", "物理", "化学", "生物", "政治", "历史与社会", "地理", "历史"};
    /**
     * Position equals the gradeIds id, e.g. 高一 at index 10 has id 10, matching gradeNameFromIndex.
     */
    public static String[] grades = {"全部", "一年级", "二年级", "三年级", "四年级", "五年级", "六年级", "七年级", "八年级", "九年级", "高一", "高二", "高三"};
	/**
	 * Not positional: 创建的 sits at index 1 but its id is 0, so convert through getSourceId rather
	 * than the index.
	 */
	public static String[] sourceTypes = {"全部","创建的", "获取的"};
	public static String[] priceTypes = {"全部","免费","收费"};
	/**
	 * Has no "全部" entry; the sortIds codes are index plus one, e.g. 最热 at index 1 has code 2.
	 */
	public static String[] sortOrders = {"最新", "最热","低价靠前"};
    /**
     * 学习单 sits at index 1 but has id 5, so positions here do not match resourceTypeIds.
     */
    public static String[] resourceTypes = {"全部", "学习单", "教案", "视频", "试题", "试卷"};
    /**
     * Unlike resourceTypes, positions here equal resourceTypeIds ids, e.g. 视频 at index 2 has id 2.
     */
    public static String[] documentTypes = {"全部", "教案", "视频", "试题", "试卷"};

    /** The semesters, after "全部" (which the semester picker leaves out). */
    public static final String[] SEMESTERS = {"全部", "上学期", "下学期"};
    /**
     * Positions equal flowIds codes, and unlike the other lists "全部" has its own code 0.
     */
    public static String[] flowTypes = {"全部","收入","支出"};

    /**
     * Order differs from code order: 不通知 is first but has code 3 and 全部通知 has 0, so use
     * getNoticeCode.
     */
    public static String[] noticeTypes = {"不通知","全部通知","收费","免费"};

    /**
     * Per-stage grade lists, each led by "全部"; outside the primary list, positions are not grade
     * ids (七年级 is index 1 in juniorGrades but id 7).
     */
    public static String[] primaryGrades = {"全部","一年级","二年级","三年级","四年级","五年级","六年级"};
    public static String[] juniorGrades = {"全部","七年级","八年级","九年级"};
    public static String[] seniorGrades = {"全部","高一","高二","高三"};

    /**
     * Filled once in the static block and only read afterwards; of these maps only flowIds has a
     * "全部" key, so looking "全部" up anywhere else yields null.
     */
    private static Map<String, Integer> stageIds = new HashMap<String, Integer>();
	private static Map<String, Integer> subjectIds = new HashMap<String, Integer>();
	private static Map<String, Integer> gradeIds = new HashMap<String, Integer>();
    private static Map<String, Integer> sourceIds = new HashMap<String, Integer>();
    private static Map<String, Integer> priceIds = new HashMap<String, Integer>();
    private static Map<String, Integer> sortIds = new HashMap<String, Integer>();
    private static Map<String,Integer> resourceTypeIds = new HashMap<String, Integer>();
    private static Map<String , Integer> flowIds = new HashMap<>();
    private static Map<String,Integer> noticeIds = new HashMap<>();

    static {
		sourceIds.put("创建的", 0);
		sourceIds.put("获取的", 1);
		// Sort codes start at 1, while source and price codes start at 0.
		sortIds.put("最新", 1);
		sortIds.put("最热", 2);
        sortIds.put("低价靠前",3);
        priceIds.put("免费", 0);
		priceIds.put("收费", 1);

        // 1教案 2视频 3试题 4试卷 5学习单
        resourceTypeIds.put("教案", 1);
        resourceTypeIds.put("视频", 2);
        resourceTypeIds.put("试题", 3);
        resourceTypeIds.put("试卷", 4);
        resourceTypeIds.put("学习单",5);

        stageIds.put("小学", 1);
		stageIds.put("初中", 2);
		stageIds.put("高中", 3);
		
		//全部，语文，数学，英语，科学，物理，化学，生物,政治，历史与社会，地理，历史
		subjectIds.put("语文", 1);
		subjectIds.put("数学", 2);
		subjectIds.put("英语", 3);
		subjectIds.put("科学", 4);
		subjectIds.put("物理", 5);
		subjectIds.put("化学", 6);
		subjectIds.put("生物", 7);
		subjectIds.put("政治", 8);
		subjectIds.put("历史与社会", 9);
		subjectIds.put("地理", 10);
		subjectIds.put("历史", 11);
		
		//全部，一年级，二年级，三年级，四年级，五年级，六年级 ，七年级，八年级，九年级，高一，高二，高三
        gradeIds.put("一年级", 1);
        gradeIds.put("二年级", 2);
        gradeIds.put("三年级", 3);
        gradeIds.put("四年级", 4);
        gradeIds.put("五年级", 5);
        gradeIds.put("六年级", 6);
        gradeIds.put("七年级", 7);
        gradeIds.put("八年级", 8);
        gradeIds.put("九年级", 9);
        gradeIds.put("高一", 10);
        gradeIds.put("高二", 11);
        gradeIds.put("高三", 12);

        // 0全部 1收入 2支出
        flowIds.put("全部",0);
        flowIds.put("收入",1);
        flowIds.put("支出",2);

        // 0全部通知 1免费 2收费 3不通知
        noticeIds.put("不通知",3);
        noticeIds.put("全部通知",0);
        noticeIds.put("收费",2);
        noticeIds.put("免费",1);
	}

    /**
     * "全部" is not special-cased but is not a key either, so it gives null like null, empty or
     * unknown names; e.g. "免费" gives 1.
     */
    public static Integer getNoticeCode(String noticeName){
        if (noticeName == null || "".equals(noticeName)) return null;
        return noticeIds.get(noticeName);
    }

    /**
     * Linear scan of noticeIds; codes are unique, so at most one entry matches, and null or an
     * unknown code gives null. E.g. 3 gives "不通知".
     */
    public static String getNoticeName(Integer noticeCode){
        if (noticeCode == null) return null;
        for(Map.Entry<String, Integer> entry: noticeIds.entrySet()){
            if(noticeCode == entry.getValue()){
                return entry.getKey();
            }
        }
        return null;
    }


    /**
     * Reads flowIds, so "全部" gives 0 rather than null; only null, empty or unknown names give
     * null.
     */
    public static Integer getFlowId(String priceName){
        if (priceName == null || "".equals(priceName)) return null;
        return flowIds.get(priceName);
    }

    /**
     * Returns a new two-element array [min, max], e.g. "100-200" gives [100.0, 200.0]. "全部", null,
     * empty or any label not in priceRanges gives null, meaning no price bound.
     */
    public static Double[] getPriceRange(String rangeName){
        Double[] range = new Double[2];
        if (rangeName == null || rangeName.equals("") || rangeName.equals(priceRanges[0])){
            range = null;
        }
        else if(rangeName.equals(priceRanges[1])){
            range[0] = 0.0;
            range[1] = 50.0;
        }
        else if(rangeName.equals(priceRanges[2])){
            range[0] = 50.0;
            range[1] = 100.0;
        }
        else if(rangeName.equals(priceRanges[3])){
            range[0] = 100.0;
            range[1] = 200.0;
        }
        else if(rangeName.equals(priceRanges[4])){
            range[0] = 200.0;
            range[1] = 500.0;
        }
        else if(rangeName.equals(priceRanges[5])){
            range[0] = 500.0;
            range[1] = 1000.0;
        }
        else {
            range = null;
        }

        return range;
    }

    /**
     * Inverse of getPriceRange for text bounds: range[0] and range[1] must parse as numbers, e.g.
     * {"50","100"} gives "50-100". A null or empty array, or bounds matching no bucket such as
     * {"0","100"}, gives "全部".
     */
    public static String getPriceRangeName(String[] range){
        if (range == null || range.length == 0) return priceRanges[0];
        Double minPrice = Double.parseDouble(range[0]);
        Double maxPrice = Double.parseDouble(range[1]);
        String aimPriceRange = priceRanges[0];
        // The bounds are compared as parsed numbers, so "50" and "50.0" both match 50.0.
        if (minPrice == 0.0 && maxPrice == 50.0){
            aimPriceRange = priceRanges[1];
        }
        else if(minPrice == 50.0 && maxPrice == 100.0){
            aimPriceRange = priceRanges[2];
        }
        else if(minPrice == 100.0 && maxPrice == 200.0){
            aimPriceRange = priceRanges[3];
        }
        else if(minPrice == 200.0 && maxPrice == 500.0){
            aimPriceRange = priceRanges[4];
        }
        else if(minPrice == 500.0 && maxPrice == 1000.0){
            aimPriceRange = priceRanges[5];
        }
        return aimPriceRange;
    }

    /**
     * 根据阶段名称返回阶段的数字标志
     */
	public static Integer getStageId(String stageName) {
		// "全部" means no filter, so it maps to null like a missing value; unknown names also give
		// null from the map.
		if (stageName == null || "".equals(stageName)||stageName.equals("全部")) return null;
		return stageIds.get(stageName);
	}

    /**
     * 根据学科名称返回学科的数字标志
     */
	public static Integer getSubjectId(String subjectName) {
		if (subjectName == null || "".equals(subjectName)||subjectName.equals("全部")) return null;
		return subjectIds.get(subjectName);
	}

    /**
     * 根据学科数字标志返回名称
     */
    public static String getSubjectName(Integer subjectId){
        // Reverse scan over subjectIds; ids 1 to 11 each match one name, and other ids give null.
        if(subjectId == null || "".equals(subjectId)||subjectId.equals("全部")) return null;
        for(Map.Entry<String, Integer> entry: subjectIds.entrySet()){
            if(subjectId == entry.getValue()){
                return entry.getKey();
            }
        }
        return null;
    }

    /**
     * 根据阶段数字标志返回相应的名称
     */
    public static String getStageName(Integer stageId) {
        // Reverse scan over stageIds; ids 1 to 3 give 小学, 初中 and 高中, and other ids give null.
        if (stageId == null || "".equals(stageId)||stageId.equals("全部")) return null;
        for (Map.Entry<String, Integer> entry : stageIds.entrySet()) {
            if (stageId == entry.getValue()) {
                return entry.getKey();
            }
        }
        return null;
    }

    /**
     * 根据来源名称返回来源的数字标志
     */
    public static Integer getSourceId(String sourceName) {
        if (sourceName == null || "".equals(sourceName)||sourceName.equals("全部")) return null;
        return sourceIds.get(sourceName);
    }

    /**
     * 根据来源数字标志返回相应的名称
     */
    public static String getSourceName(Integer sourceId) {
        // Unlike getStageName, a null or unknown id falls back to "全部" instead of null, so every
        // path returns a label.
        if (sourceId == null) return "全部";
        for (Map.Entry<String, Integer> entry : sourceIds.entrySet()) {
            if (sourceId == entry.getValue()) {
                return entry.getKey();
            }
        }

        return "全部";
    }

    /**
     * 根据资源类型名称返回资源类型的数字标志
     */
    public static Integer getResourceTypeId(String resourceTypeName){
        // E.g. "学习单" gives 5; "全部", null, empty or unknown names give null.
        if (resourceTypeName == null || "".equals(resourceTypeName)||resourceTypeName.equals("全部")) return null;
        return resourceTypeIds.get(resourceTypeName);
    }

    /**
     * 根据资源类型数字标志返回相应的名称
     */
    public static String getResourceTypeName(Integer resourceTypeId){
        // Falls back to "全部" for a null or unknown id, whereas resourceTypeNameFromIndex gives ""
        // or "未知".
        if (resourceTypeId == null) return "全部";
        for (Map.Entry<String, Integer> entry : resourceTypeIds.entrySet()) {
            if (resourceTypeId == entry.getValue()) {
                return entry.getKey();
            }
        }
        return "全部";
    }

    /**
     * 根据排序名称返回排序的数字标志
     */
    public static Integer getSortId(String sortName){
        // E.g. "低价靠前" gives 3; "全部" is not among sortOrders, and here it gives null like null or
        // empty input.
        if (sortName == null || "".equals(sortName)||sortName.equals("全部")) return null;
		return sortIds.get(sortName);
	}

    /**
     * 根据年级名称返回年级的数字标志
     */
	public static Integer getGradeId(String gradeName){
        // E.g. "九年级" gives 9; "全部", null, empty or unknown names give null.
        if (gradeName == null || "".equals(gradeName)||gradeName.equals("全部")) return null;
		return gradeIds.get(gradeName);
	}

    /**
     * 根据年级数字标志返回相应的名称
     */
    public static String getGradeName(Integer gradeId){
        // Reverse scan over gradeIds; ids 1 to 12 map to 一年级 through 高三, and other ids give null.
        if (gradeId == null || "".equals(gradeId)||gradeId.equals("全部")) return null;
        for(Map.Entry<String, Integer> entry: gradeIds.entrySet()){
            if(gradeId == entry.getValue()){
                return entry.getKey();
            }
        }
        return null;
    }

    /**
     * 根据价格名称返回价格类型
     */
    public static Integer getPriceId(String priceName){
        // "免费" gives 0 and "收费" gives 1; "全部" gives null, meaning no price-type filter.
        if (priceName == null || "".equals(priceName)||priceName.equals("全部")) return null;
        return priceIds.get(priceName);
    }

    /**
     * 根据年级名获取所属阶段名
     */
    public static String getStageOfGrade(String gradeName) {
        // The grouping is hard-coded here, apart from the arrays: six primary grades give 小学, 七年级
        // to 九年级 give 初中, and 高一 to 高三 give 高中. 小班, 中班 and 大班 give 幼儿园 even though grades and
        // stageIds have no such entries. Unknown names give null.
        String stageName = null;
        if (gradeName == null || "".equals(gradeName)) {
            return null;
        }
        if (gradeName.equals("一年级") || gradeName.equals("二年级") || gradeName.equals("三年级")
                || gradeName.equals("四年级") || gradeName.equals("五年级") || gradeName.equals("六年级")) {
            stageName = "小学";
        } else if (gradeName.equals("八年级") || gradeName.equals("七年级") || gradeName.equals("九年级")) {
            stageName = "初中";
        } else if (gradeName.equals("高一") || gradeName.equals("高二") || gradeName.equals("高三")) {
            stageName = "高中";
        }else if (gradeName.equals("小班") || gradeName.equals("中班") || gradeName.equals("大班")) {
            stageName = "幼儿园";
        }
        return stageName;
    }

    /**
     * 判断年级是否属于某个阶段
     */
    public static Boolean isGradeInStage(String gradeName,String stageName) {
        // Three-valued result: null when either argument is null, true only when the grade's
        // hard-coded group matches stageName, otherwise false, including unknown grades. E.g.
        // ("八年级", "初中") gives true.
        if (gradeName == null || stageName == null) {
            return null;
        }
        if (gradeName.equals("一年级") || gradeName.equals("二年级") || gradeName.equals("三年级")
                || gradeName.equals("四年级") || gradeName.equals("五年级") || gradeName.equals("六年级")) {
            if(stageName.equals("小学")){
                return true;
            }
        } else if (gradeName.equals("八年级") || gradeName.equals("七年级") || gradeName.equals("九年级")) {
            if(stageName.equals("初中")){
                return true;
            }
        } else if (gradeName.equals("高一") || gradeName.equals("高二") || gradeName.equals("高三")) {
            if(stageName.equals("高中")){
                return true;
            }
        }else if (gradeName.equals("小班") || gradeName.equals("中班") || gradeName.equals("大班")) {
            if(stageName.equals("幼儿园")){
                return true;
            }
        }
        return false ;
    }

    /**
     * 根据阶段返回首个年级
     */
    public static String getStartGrade(String stageName) {
        // stageName must be non-null, since equals is called on it directly; 幼儿园 and unknown
        // stages give null.
        String startGrade = null;
        if(stageName.equals("高中")){
            startGrade = "高一";
        }
        else if(stageName.equals("初中")){
            startGrade = "七年级";
        }
        else if(stageName.equals("小学")){
            startGrade = "一年级";
        }
        return startGrade;
    }

	/**
	 * Decodes a "|"-separated list of subject indices into names joined by "、", e.g. "2|3" gives
	 * "数学、英语"; text without "|" is decoded as one index. Input must be non-null. A part that does
	 * not parse or falls outside 0 to 11 becomes an empty name but still gets a separator.
	 */
	public static String getSubjectNames(String subjectIds){
		if(subjectIds.indexOf("|") == -1){
			return subjectNameFromIndexText(subjectIds);
		}else {
			String[] arraystry = subjectIds.split("\\|");
			StringBuffer stringBuffer = new StringBuffer();
			for (int i = 0; i < arraystry.length; i++) {
				stringBuffer.append(subjectNameFromIndexText(arraystry[i])).append("、");
			}
			// Removes the "、" appended after the last name.
			stringBuffer.delete(stringBuffer.length() - 1, stringBuffer.length());
			return stringBuffer.toString();
		}
	}

	/**
	 * 根据index获取以下年级名来源
	 */
	public static String gradeNameFromIndexText(String index) {
		// Parses the text as an index into a fixed list whose positions equal gradeIds ids, e.g.
		// "10" gives "高一" and "0" gives "全部". Empty or non-numeric text, or an index outside 0 to
		// 12, gives "".
		if (TextUtils.isEmpty(index)) {
			return "";
		}
		// Built on each call and kept apart from grades, so a change to one list needs the same
		// change in the other.
		String[] filterKeyGrades = new String[]{"全部", "一年级", "二年级", "三年级", "四年级", "五年级", "六年级", "七年级", "八年级",  "九年级", "高一", "高二", "高三"};
		try {
			return filterKeyGrades[Integer.parseInt(index)];
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Integer form of gradeNameFromIndexText: null, or an index outside 0 to 12 (caught
	 * ArrayIndexOutOfBoundsException), gives "".
	 */
	public static String gradeNameFromIndex(Integer index) {
		try {
			if (index == null) {
				return "";
			}
			String[] filterKeyGrades = new String[]{"全部", "一年级", "二年级", "三年级", "四年级", "五年级", "六年级", "七年级", "八年级",  "九年级", "高一", "高二", "高三"};
			return filterKeyGrades[index];
		} catch (Exception e) {
			return "";
		}
	}


    /**
     * 根据index获取以下学科来源
     */
    public static String subjectNameFromIndexText(String index) {
        // Positions equal subjectIds ids, e.g. "5" gives "物理"; empty, non-numeric or out-of-range
        // text gives "". getSubjectNames calls this for each part.
        if (TextUtils.isEmpty(index)) {
            return "";
        }
        String[] filterKeySubjects = new String[]{"全部", "语文", "数学", "英语", "科学", "物理", "化学", "生物", "政治", "历史与社会", "地理", "历史"};
        try {
            return filterKeySubjects[Integer.parseInt(index)];
        } catch (Exception e) {
            return "";
        }
    }

	/**
	 * Integer form; null or an index outside 0 to 11 gives "".
	 */
	public static String subjectNameFromIndex(Integer index) {
		try {
			if (index == null) {
				return "";
			}
			String[] filterKeySubjects = new String[]{"全部", "语文", "数学", "英语", "科学", "物理", "化学", "生物", "政治", "历史与社会", "地理", "历史"};
			return filterKeySubjects[index];
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * This list adds 幼儿园 at index 4, which stages and stageIds lack, so "4" gives "幼儿园" while
	 * getStageName(4) gives null.
	 */
	public static String stageNameFromIndexText(String index) {
		if (TextUtils.isEmpty(index)) {
			return "";
		}
		String[] filterKeyStages = new String[]{"全部", "小学", "初中", "高中", "幼儿园"};
		try {
			return filterKeyStages[Integer.parseInt(index)];
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Integer form with the same five-entry list; null or an index outside 0 to 4 gives "".
	 */
	public static String stageNameFromIndex(Integer index) {
		try {
			if (index == null) {
				return "";
			}
			String[] filterKeyStages = new String[]{"全部", "小学", "初中", "高中", "幼儿园"};
			return filterKeyStages[index];
		} catch (Exception e) {
			return "";
		}
	}

    /**
     * Positions follow resourceTypeIds ids, e.g. 5 gives "学习单", and index 0 is "未知". A null index
     * gives "", but an out-of-range one is caught and gives "未知".
     */
    public static String resourceTypeNameFromIndex(Integer index) {
        String result = "未知";
        try {
            if (index == null) {
                return "";
            }
            String[] filterKeyResourceTypes = new String[]{"未知", "教案", "视频", "试题", "试卷", "学习单"};
            return filterKeyResourceTypes[index];
        } catch (Exception e) {
            return result;
        }
    }

}

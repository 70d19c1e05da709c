/*
 * Holds one question of a paper. ResourceDetailfoJiaoAnResult.parseObject creates one per entry of
 * a block's array and fills all six fields with optString from keys of the same names, so a
 * missing key becomes an empty string rather than null.
 */
package com.talretix.preparationtools.entity;

import java.io.Serializable;

public class ShiJuanTiMuInfo implements Serializable{
	private String explain;
	private String exerciseId;
	private String content;
	private String keywords;
	private String answers;
	/**
	 * parseObject reads the JSON key by a literal string, so renaming this field does not change
	 * parsing.
	 */
	private String knowseriesnames;
	
	
	public String getExplain() {
		return explain;
	}
	public void setExplain(String explain) {
		this.explain = explain;
	}
	public String getExerciseId() {
		return exerciseId;
	}
	public void setExerciseId(String exerciseId) {
		this.exerciseId = exerciseId;
	}
	public String getKeywords() {
		return keywords;
	}
	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}
	public String getAnswers() {
		return answers;
	}
	public void setAnswers(String answers) {
		this.answers = answers;
	}
	public String getKnowseriesnames() {
		return knowseriesnames;
	}
	public void setKnowseriesnames(String knowseriesnames) {
		this.knowseriesnames = knowseriesnames;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
}

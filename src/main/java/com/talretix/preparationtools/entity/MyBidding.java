/*
 * Holds one bid as eleven String fields, filled all at once by the constructor and changeable
 * afterwards by setters. Every value is text, prices and counts included. Callers therefore parse
 * numbers themselves and must handle text that does not parse.
 */
package com.talretix.preparationtools.entity;

import java.io.Serializable;

/**
 * One of the user's bids, as the list of bids shows it.
 */
public class MyBidding implements Serializable {

    /**
     * Fixed serialization id: keep it when only adding fields. A changed field type breaks reading
     * older serialized data.
     */
    private static final long serialVersionUID = 1L;

    String biddingId;
    String resourceTitle;
    String competitiveCount;
    String resourcePriceQi;
    String resourcePriceZhi;
    String bidingPrice;
    String avgPrice;
    String stage;
    String subject;
    String grade;
    String zhuangTai;

    /**
     * The only constructor takes all eleven values by position. Because every one is a String,
     * swapping two arguments compiles without error and silently puts a value in the wrong field.
     * Declaring it also removes Java's default no-argument constructor, so new MyBidding() does
     * not compile.
     */
    public MyBidding(String biddingId, String resourceTitle, String competitiveCount, String resourcePriceQi,
            String resourcePriceZhi, String bidingPrice, String avgPrice, String stage, String subject, String grade,
            String zhuangTai) {
        // Each argument goes straight into its field in declaration order, with no trimming or
        // null check, so a null argument stays null.
        this.biddingId = biddingId;
        this.resourceTitle = resourceTitle;
        this.competitiveCount = competitiveCount;
        this.resourcePriceQi = resourcePriceQi;
        this.resourcePriceZhi = resourcePriceZhi;
        this.bidingPrice = bidingPrice;
        this.avgPrice = avgPrice;
        this.stage = stage;
        this.subject = subject;
        this.grade = grade;
        this.zhuangTai = zhuangTai;
    }

    public String getBiddingId() {
        return biddingId;
    }

    public void setBiddingId(String biddingId) {
        this.biddingId = biddingId;
    }

    public String getResourceTitle() {
        return resourceTitle;
    }

    public void setResourceTitle(String resourceTitle) {
        this.resourceTitle = resourceTitle;
    }

    public String getCompetitiveCount() {
        return competitiveCount;
    }

    public void setCompetitiveCount(String competitiveCount) {
        this.competitiveCount = competitiveCount;
    }

    public String getResourcePriceQi() {
        return resourcePriceQi;
    }

    public void setResourcePriceQi(String resourcePriceQi) {
        this.resourcePriceQi = resourcePriceQi;
    }

    public String getResourcePriceZhi() {
        return resourcePriceZhi;
    }

    public void setResourcePriceZhi(String resourcePriceZhi) {
        this.resourcePriceZhi = resourcePriceZhi;
    }

    public void setBidingPrice(String bidingPrice) {
        this.bidingPrice = bidingPrice;
    }

    public String getAvgPrice() {
        return avgPrice;
    }

    public void setAvgPrice(String avgPrice) {
        this.avgPrice = avgPrice;
    }

    public String getStage() {
        return stage;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getZhuangTai() {
        return zhuangTai;
    }

    public void setZhuangTai(String zhuangTai) {
        this.zhuangTai = zhuangTai;
    }
}

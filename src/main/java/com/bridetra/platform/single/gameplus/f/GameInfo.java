/*
 * Serializable record for one app listing. It holds display text (title, summary, icon and
 * download links, package name, category, size, release date) and paging values (page, start
 * index, total count, next and last tokens). Every field is stored and returned as is. String
 * fields start empty rather than null, and score and downloads are kept as strings starting at
 * "0".
 */
package com.bridetra.platform.single.gameplus.f;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding or renaming
 * fields changes it and stops older serialized copies from being read back.
 */
public class GameInfo implements Serializable {
    private String title = "";
    private String summary = "";
    private String iconUrl = "";
    /**
     * Kept as text rather than a number, like downloads, with a default of "0".
     */
    private String score = "0";
    private String downloadUrl = "";
    private String packageName = "";
    private String category = "";
    private String downloads = "0";
    private String size = "";
    private String releaseDate = "";
    /**
     * Per these defaults, page starts at 1 while startIndex starts at 0.
     */
    private int page = 1;
    private int startIndex = 0;
    private int totalCount = 0;
    /**
     * Paging tokens start empty, and a fresh instance reports them that way until setNextToken or
     * setLastToken is called.
     */
    private String nextToken = "";
    private String lastToken = "";

    public String getTitle() {
        return title;
    }

    public void setPage(int mPage) {
        page = mPage;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setStartIndex(int index) {
        startIndex = index;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getScore() {
        return score;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getDownloads() {
        return downloads;
    }

    public void setDownloads(String downloads) {
        this.downloads = downloads;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(String date) {
        releaseDate = date;
    }

    public int getPage() {
        return page;
    }

    public void setNextToken(String token) {
        nextToken = token;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public void setLastToken(String lastToken) {
        this.lastToken = lastToken;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public String getNextToken() {
        return nextToken;
    }

    public String getLastToken() {
        return lastToken;
    }
}

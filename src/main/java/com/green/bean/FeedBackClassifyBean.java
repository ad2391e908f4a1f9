/*
 * Describes one feedback category with a type, a name and a content string. The only constructor
 * takes all three, so there is no no-argument constructor; the setters can replace each value
 * afterwards.
 */
package com.green.bean;

public class FeedBackClassifyBean {
    private String FeedBackType;
    private String FeedBackName;
    private String FeedBackContent;


    /**
     * Stores each argument as given, with no null or blank checks.
     */
    public FeedBackClassifyBean(String feedBackType, String feedBackName, String feedBackContent) {
        FeedBackType = feedBackType;
        FeedBackName = feedBackName;
        FeedBackContent = feedBackContent;
    }

    public String getFeedBackType() {
        return FeedBackType;
    }

    public void setFeedBackType(String feedBackType) {
        FeedBackType = feedBackType;
    }

    public String getFeedBackName() {
        return FeedBackName;
    }

    public void setFeedBackName(String feedBackName) {
        FeedBackName = feedBackName;
    }

    public String getFeedBackContent() {
        return FeedBackContent;
    }

    public void setFeedBackContent(String feedBackContent) {
        FeedBackContent = feedBackContent;
    }
}

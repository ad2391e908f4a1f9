/*
 * Holds the outcome of a task query: a result code and message, a total count, and an array of
 * detail records. Each record carries float scores and weights, an int state, several int
 * identifiers and text fields. Both classes are plain Serializable holders whose getters and
 * setters only read or assign fields, with no conversion or checks. The record array starts empty,
 * so a fresh instance reports zero records rather than null.
 */
package com.milevex.QPMS.bean;

import java.io.Serializable;

public class TcTaskInfo implements Serializable {
  private String resultCode;
  private String resultMessage;

  public String getResultCode() {
    return resultCode;
  }

  public void setResultCode(String resultCode) {
    this.resultCode = resultCode;
  }

  public String getResultMessage() {
    return resultMessage;
  }

  public void setResultMessage(String resultMessage) {
    this.resultMessage = resultMessage;
  }

  /**
   * Returns the stored array itself, so changing its elements changes what this object holds.
   */
  public ResponseContent[] getResponseContent() {
    return responseContent;
  }

  public void setResponseContent(ResponseContent[] responseContent) {
    this.responseContent = responseContent;
  }

  /**
   * Kept apart from responseContent; no code keeps it equal to responseContent.length, so the two
   * can differ.
   */
  private int totalCount;

  public int getTotalCount() {
    return totalCount;
  }

  public void setTotalCount(int totalCount) {
    this.totalCount = totalCount;
  }

  /**
   * The empty default lets callers loop over getResponseContent() with no null check, unless
   * setResponseContent(null) replaced it.
   */
  private ResponseContent[] responseContent = new ResponseContent[]{};

  /**
   * Static nested class, so records can be built without an outer TcTaskInfo; each setter assigns
   * its uppercase-named field directly.
   */
  public static class ResponseContent implements Serializable {
    /**
     * Unset float and int fields read as 0, so a zero score or id cannot be told apart from one
     * that was never set.
     */
    private float ActualScore;
    private float InsectWeight;
    private int InspectState;
    private int InspectionDetailID;
    private int MaxTaskID;
    /**
     * Unset String fields stay null.
     */
    private String MinSubjectName;
    private String MinSubjectNo;
    private int MinTaskid;
    private String NoUnifyMatterDetail;
    private int ProjectID;
    private String Standards;
    private String SubjectName;
    private String UnifyMatterType;

    public float getActualScore() {
      return ActualScore;
    }

    public void setActualScore(float actualScore) {
      ActualScore = actualScore;
    }

    public float getInsectWeight() {
      return InsectWeight;
    }

    public void setInsectWeight(float insectWeight) {
      InsectWeight = insectWeight;
    }

    public int getInspectState() {
      return InspectState;
    }

    public void setInspectState(int inspectState) {
      InspectState = inspectState;
    }

    public int getInspectionDetailID() {
      return InspectionDetailID;
    }

    public void setInspectionDetailID(int inspectionDetailID) {
      InspectionDetailID = inspectionDetailID;
    }

    public int getMaxTaskID() {
      return MaxTaskID;
    }

    public void setMaxTaskID(int maxTaskID) {
      MaxTaskID = maxTaskID;
    }

    public String getMinSubjectName() {
      return MinSubjectName;
    }

    public void setMinSubjectName(String minSubjectName) {
      MinSubjectName = minSubjectName;
    }

    public String getMinSubjectNo() {
      return MinSubjectNo;
    }

    public void setMinSubjectNo(String minSubjectNo) {
      MinSubjectNo = minSubjectNo;
    }

    public int getMinTaskid() {
      return MinTaskid;
    }

    public void setMinTaskid(int minTaskid) {
      MinTaskid = minTaskid;
    }

    public String getNoUnifyMatterDetail() {
      return NoUnifyMatterDetail;
    }

    public void setNoUnifyMatterDetail(String noUnifyMatterDetail) {
      NoUnifyMatterDetail = noUnifyMatterDetail;
    }

    public int getProjectID() {
      return ProjectID;
    }

    public void setProjectID(int projectID) {
      ProjectID = projectID;
    }

    public String getStandards() {
      return Standards;
    }

    public void setStandards(String standards) {
      Standards = standards;
    }

    public String getSubjectName() {
      return SubjectName;
    }

    public void setSubjectName(String subjectName) {
      SubjectName = subjectName;
    }

    public String getUnifyMatterType() {
      return UnifyMatterType;
    }

    public void setUnifyMatterType(String unifyMatterType) {
      UnifyMatterType = unifyMatterType;
    }
  }



}

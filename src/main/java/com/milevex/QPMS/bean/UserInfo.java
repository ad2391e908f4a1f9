/*
 * Wraps a result code and message around one user record holding an account id, user name, real
 * name, email, password and four flag values. All nine record fields are Strings, including the
 * flags, so any text passes through unchanged and comparing it is left to callers. Unlike the
 * other result holders, the record reference starts null.
 */
package com.milevex.QPMS.bean;

import java.io.Serializable;

public class UserInfo implements Serializable {
  private String resultCode;
  private String resultMessage;
  /**
   * Starts null and stays null until setResponseContent is called, so callers must check it before
   * reading user fields.
   */
  private UserInfo.userInfoData responseContent;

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

  public userInfoData getResponseContent() {
    return responseContent;
  }

  public void setResponseContent(userInfoData responseContent) {
    this.responseContent = responseContent;
  }

  /**
   * Static nested class; every field is a String that its setter assigns as given.
   */
  public static class userInfoData implements Serializable{
    /**
     * Not transient, so it is written out along with the rest of the record when the object is
     * serialized.
     */
    private String Password;
    private String UserId;
    private String UserName;
    private String TrueName;
    private String Email;
    /**
     * The Is... flags are not parsed into booleans here; a caller tests them by comparing the
     * stored text.
     */
    private String IsQualityDepartment;
    private String IsHotel;
    private String IsManager;
    private String IsSearchPermission;

    public String getPassword() {
      return Password;
    }

    public void setPassword(String Password) {
      this.Password = Password;
    }

    public String getUserId() {
      return UserId;
    }

    public void setUserId(String UserId) {
      this.UserId = UserId;
    }

    public String getUserName() {
      return UserName;
    }

    public void setUserName(String UserName) {
      this.UserName = UserName;
    }

    public String getTrueName() {
      return TrueName;
    }

    public void setTrueName(String TrueName) {
      this.TrueName = TrueName;
    }

    public String getEmail() {
      return Email;
    }

    public void setEmail(String Email) {
      this.Email = Email;
    }

    public String getIsQualityDepartment() {
      return IsQualityDepartment;
    }

    public void setIsQualityDepartment(String IsQualityDepartment) {
      this.IsQualityDepartment = IsQualityDepartment;
    }

    public String getIsHotel() {
      return IsHotel;
    }

    public void setIsHotel(String IsHotel) {
      this.IsHotel = IsHotel;
    }

    public String getIsManager() {
      return IsManager;
    }

    public void setIsManager(String IsManager) {
      this.IsManager = IsManager;
    }

    public String getIsSearchPermission() {
      return IsSearchPermission;
    }

    public void setIsSearchPermission(String IsSearchPermission) {
      this.IsSearchPermission = IsSearchPermission;
    }
  }
}

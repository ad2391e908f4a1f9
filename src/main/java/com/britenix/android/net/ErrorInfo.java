/*
 * Error code and message passed to requestNetDataFail; only ERROR_CODE_SERVER displays errorMsg.
 */
package com.britenix.android.net;

public class ErrorInfo
{
  public int errorCode = DataRequestTask.NO_ERROR;

  public String errorMsg = "";

  public ErrorInfo(int errorCode)
  {
    this.errorCode = errorCode;
  }

  public ErrorInfo(int errorCode, String errorMsg)
  {
    this.errorCode = errorCode;
    this.errorMsg = errorMsg;
  }
}

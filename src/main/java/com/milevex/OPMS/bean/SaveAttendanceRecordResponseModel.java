package com.milevex.OPMS.bean;

/**
 * The reply to saving an attendance record: resultCode and resultMessage.
 */
public class SaveAttendanceRecordResponseModel extends com.milevex.QPMS.bean.CommonBean {
}

/*
 * Declares the two network operations the presenter needs: fetching a hotel's room list and
 * removing one room, each reporting back through a callback.
 */
package com.green.main.dnd_room.model;

import android.app.Activity;

public interface IDNDRoomModel {
    //获取DND房间列表
    void getDNDRoomList(String hotelCode, Activity activity, DNDRoomModelImpl.GetDNDRoomListCallback getDNDRoomListCallback);

    //删除dnd房间
    void deleteDNDRoom(String roomNo, String hotelCode,Activity activity, DNDRoomModelImpl.DNDCommonCallback0 dndCommonCallback0);
}

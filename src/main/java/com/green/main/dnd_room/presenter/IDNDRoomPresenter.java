/*
 * Operations the list screen calls: load the room list and remove one room.
 */
package com.green.main.dnd_room.presenter;

public interface IDNDRoomPresenter {

    void getDNDListFromNet();

    void deleteDNDRoom(String roomNo);

}

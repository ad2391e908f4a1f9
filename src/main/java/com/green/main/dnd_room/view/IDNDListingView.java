/*
 * Contract the DND listing fragment implements so list data and reload requests reach its view.
 */
package com.green.main.dnd_room.view;

import com.green.main.dnd_room.model.DNDRoomListResponseListModel;

public interface IDNDListingView {

    /**
     * 根据服务器返回的数据设置要显示的内容
     */
    void setData(DNDRoomListResponseListModel dndRoomListResponseListModel);

    /**
     * 刷新页面数据
     */
    void refresh();

}

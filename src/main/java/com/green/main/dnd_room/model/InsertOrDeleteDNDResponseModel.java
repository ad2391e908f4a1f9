package com.green.main.dnd_room.model;

import com.green.bean.CommBean;

/**
 * The reply to adding or removing a do-not-disturb room: result and message.
 */
public class InsertOrDeleteDNDResponseModel extends CommBean {
}

/*
 * Presenter contract for loading the programme list of a chosen hotel.
 */
package com.green.main.programme.presenter;

import com.green.bean.QuickLoginBean;

public interface IProgrammePresenter {
    void getProgrammeList(QuickLoginBean.ResponseData.HotelList hotelList);
}

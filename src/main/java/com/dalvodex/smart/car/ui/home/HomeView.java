package com.dalvodex.smart.car.ui.home;

import com.dalvodex.smart.car.entity.BannersDoc;
import com.dalvodex.smart.car.entity.NeedPayOrderResponse;
import com.dalvodex.smart.car.entity.Notice;

public interface HomeView {

    void showBanner(BannersDoc bannersDoc);

    void showNotice(Notice noticeList);

    /**
     * Receives null when the order request returns a code other than "000000" or no order.
     */
    void showOrder(NeedPayOrderResponse response);


}

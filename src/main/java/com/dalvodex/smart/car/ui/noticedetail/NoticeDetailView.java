/*
 * View contract adding the callback that receives a loaded notice's detail.
 */
package com.dalvodex.smart.car.ui.noticedetail;

import com.dalvodex.smart.car.entity.NoticeDetail;
import com.dalvodex.smart.car.mvp.IView;

public interface NoticeDetailView extends IView {

    void showDetail(NoticeDetail doc);
}

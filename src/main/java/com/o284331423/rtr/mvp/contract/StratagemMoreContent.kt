/*
 * Declares a contract whose model fetches the same HomeMidVideo result type as the home screen.
 * The view takes a list of StratagemMore items.
 */
package com.o284331423.rtr.mvp.contract

import com.o284331423.rtr.mvp.view.adapters.entity.StratagemMore
import com.o284331423.rtr.net.bean.HomeMidVideo

import io.reactivex.Observable

interface StratagemMoreContent {
    interface View:IView{
        fun setData(data:List<StratagemMore>)
    }
    interface Model:IModel{
        fun getVideoList(): Observable<HomeMidVideo>
    }
}

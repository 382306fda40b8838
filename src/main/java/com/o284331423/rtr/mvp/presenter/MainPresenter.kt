/*
 * Presenter for the main view that holds a MainModel and defines no methods of its own.
 */
package com.o284331423.rtr.mvp.presenter

import com.o284331423.rtr.mvp.contract.MainContract
import com.o284331423.rtr.mvp.model.MainModel

class MainPresenter : BasePresenter<MainContract.View>() {

    val model = MainModel()

}

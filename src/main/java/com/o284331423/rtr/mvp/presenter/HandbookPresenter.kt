/*
 * Declares a presenter for HandbookConteract.View that adds nothing to BasePresenter.
 */
package com.o284331423.rtr.mvp.presenter

import com.o284331423.rtr.mvp.contract.HandbookConteract

class HandbookPresenter:BasePresenter<HandbookConteract.View>()

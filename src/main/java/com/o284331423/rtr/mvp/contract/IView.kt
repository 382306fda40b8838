/*
 * Base view callbacks for a request's loading, success and failure states, inherited by the
 * feature views that extend it.
 */
package com.o284331423.rtr.mvp.contract

interface IView {
    fun showLiading()
    fun success()
    fun fail()
}

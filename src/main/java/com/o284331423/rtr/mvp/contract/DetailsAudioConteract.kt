/*
 * Declares empty View and Model interfaces that extend neither IView nor IModel.
 */
package com.o284331423.rtr.mvp.contract

interface DetailsAudioConteract {
    interface View
    interface Model
}

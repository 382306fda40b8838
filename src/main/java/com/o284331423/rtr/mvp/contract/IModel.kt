/*
 * Empty base interface that most feature Model interfaces here extend.
 */
package com.o284331423.rtr.mvp.contract

interface IModel {
    //公共Model
}

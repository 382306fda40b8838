/*
 * Declares empty View and Model interfaces with no members.
 */
package com.o284331423.rtr.mvp.contract

interface MainContract {
    interface View
    interface Model
}

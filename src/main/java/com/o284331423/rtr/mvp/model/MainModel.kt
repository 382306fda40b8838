/*
 * Implements the empty main Model; it has no members.
 */
package com.o284331423.rtr.mvp.model

import com.o284331423.rtr.mvp.contract.MainContract

class MainModel:MainContract.Model {
}

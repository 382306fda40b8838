/*
 * Implements the empty handbook Model; it has no members.
 */
package com.o284331423.rtr.mvp.model

import com.o284331423.rtr.mvp.contract.HandbookConteract

class HandbookModel:HandbookConteract.Model {
}

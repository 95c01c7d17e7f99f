/*
 * A named CentersData list; its superclass records the element type for reflection.
 */
package com.zalnerix.common.entities.api

class CentersDataList : ArrayList<CentersData>()

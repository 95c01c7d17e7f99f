/*
 * A named list of MeasurementsDataItem, one perimeter per body part and date.
 */
package com.zalnerix.common.entities.api.healthtest.measurements

class MeasurementsListData : ArrayList<MeasurementsDataItem>()
